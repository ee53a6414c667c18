/*
 * Checks the results overlay: what it stores and submits for a level, its title and message, and
 * its next, menu, retry, share and follow buttons, which are found by class. It uses the same
 * preference files, score rules and 5, 3, 2, 1 counts as the level complete overlay tests, with
 * the target fixed at 1000.
 */
package com.dalnera.levelcomplete;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnera.Play;
import com.dalnera.manager.GameApp;
import com.dalnera.scene.GameLevelScene;
import com.dalnera.scene.MenuScene;

import org.acybosbheesbfsurekn.R;
import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelResultsSceneTest {
    private final GameApp app = GameApp.getInstance();

    private LevelResultsScene show(GameLevelScene scene, int level, int score) {
        LevelResultsScene overlay = new LevelResultsScene(app.vbom);
        overlay.showResults(scene, app.camera, level, score, 1000, 5, 3, 2, 1);
        return overlay;
    }

    private static org.andengine.c.e.c button(GameLevelScene scene, Class<?> type) {
        for (org.andengine.c.c.d area : scene.getTouchAreas())
            if (type.isInstance(area)) return (org.andengine.c.e.c) area;
        // Fails, naming the class, when no registered touch area is of that type. When several
        // overlays were shown, the first match wins.
        throw new AssertionError(type + " is not registered");
    }

    private String levels() {
        // Reads points1, the entry string of world 1, where the level 21 runs of these tests land.
        return app.activity.getSharedPreferences("levels", 0).getString("points1", "");
    }

    @Test
    public void resultsAreStoredAndShownAndNextOpensTheFollowingLevel() {
        GameLevelScene scene = Play.launchLevel();
        LevelResultsScene overlay = show(scene, 1, 1000);

        assertEquals("1000,3;", app.activity.getSharedPreferences("levels", 0).getString("points0", ""));
        SharedPreferences totals = app.activity.getSharedPreferences("play_games", 0);
        assertEquals(1000, totals.getInt("totalScoreGP", 0));
        assertEquals(Long.valueOf(1000), app.googleApiClient.leaderboardScores.get(app.activity.getString(R.string.leaderboard_total_score)));
        // The last count, 1, becomes one step of the hidden blocks achievement.
        assertEquals(Integer.valueOf(1), app.googleApiClient.achievementSteps.get(app.activity.getString(R.string.achievement_5_hidden_blocks_found)));
        String texts = "";
        for (org.andengine.c.a child : overlay.getChildren())
            if (child instanceof b_2) texts += ((b_2) child).getText() + "|";
        // The texts are joined in child order, each followed by |, so the title and the message
        // are the only text children.
        assertEquals(app.activity.getString(R.string.game_finished_title) + "|" + app.activity.getString(R.string.game_finished) + "|", texts);

        // Pressed right after the show, with no wait, and the level still changes.
        Play.press(button(scene, LevelResultsScene.NextButton.class));
        assertEquals(2, ((GameLevelScene) app.engine.getScene()).levelNumber);
    }

    @Test
    public void savedEntryFollowsTheScoreRules() {
        GameLevelScene scene = Play.launchLevel();
        show(scene, 21, 590);
        assertEquals("590,1;", levels());
        show(scene, 21, 760);
        assertEquals("760,2;", levels());
        show(scene, 21, 760);
        show(scene, 21, 100);
        // Same rules as the other overlay: 590 stores one star, 760 replaces it with two, and an
        // equal 760 and a lower 100 keep it. Four shows with 5 coins each make the 20 checked
        // next.
        assertEquals("760,2;", levels());
        // Coins add up over the runs like the other totals.
        assertEquals(Long.valueOf(20), app.googleApiClient.leaderboardScores.get(app.activity.getString(R.string.leaderboard_collected_coins)));
    }

    @Test
    public void menuRetryShareAndFollowButtons() {
        GameLevelScene scene = Play.launchLevel();
        show(scene, 23, 100);
        Play.press(button(scene, LevelResultsScene.MenuButton.class));
        // Menu opens the menu on the level itself, 23, while retry below goes to the world's first
        // level.
        assertEquals(23, ((MenuScene) app.engine.getScene()).levelNumber);

        show(scene, 23, 100);
        Play.press(button(scene, LevelResultsScene.RetryButton.class));
        assertEquals(1, app.currentWorld);
        // Retry sets currentWorld to (23 - 1) / 20 = 1 and opens the menu on 1 * 20 + 1 = 21.
        assertEquals(21, ((MenuScene) app.engine.getScene()).levelNumber);

        show(scene, 23, 100);
        Play.press(button(scene, LevelResultsScene.ShareButton.class));
        Intent send = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.activity.getPackageName()));

        Play.press(button(scene, LevelResultsScene.FollowButton.class));
        Intent follow = shadowOf(app.activity).getNextStartedActivity();
        // The rate dialog's "more apps" button of the level complete overlay opens the same address.
        new LevelCompleteScene(app.vbom).showLevelComplete(scene, app.camera, 23, 100, 1000, 0, 0, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals(shadowOf(app.activity).getNextStartedActivity().getData(), follow.getData());

        app.hideShareButtons = true;
        scene.k();
        show(scene, 23, 100);
        // With hideShareButtons set, both buttons are placed at x -1000.
        assertEquals(-1000f, button(scene, LevelResultsScene.ShareButton.class).getX(), 0f);
        assertEquals(-1000f, button(scene, LevelResultsScene.FollowButton.class).getX(), 0f);
        // GameApp outlives this test, so the setting is restored.
        app.hideShareButtons = false;
    }
}

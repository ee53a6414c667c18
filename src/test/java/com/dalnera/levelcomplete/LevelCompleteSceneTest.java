/*
 * Checks the level complete overlay shown over a level: what it saves in the levels and play_games
 * preferences, what it submits to Play Games, its delayed score display, its buttons and the rate
 * dialog. Each test starts from Play.launchLevel, so a fresh GameActivity has rebuilt GameApp's
 * client and art. The tests then build overlays on that level scene. The overlay's buttons do
 * nothing before Play.run(3) and act after it.
 */
package com.dalnera.levelcomplete;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnera.Play;
import com.dalnera.manager.GameApp;
import com.dalnera.scene.GameLevelScene;
import com.dalnera.scene.MenuScene;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.acybosbheesbfsurekn.R;
import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteSceneTest {
    // The overlay registers its touch areas on the level scene in this order.
    private static final int CONTINUE = 0, EXIT = 1, NEXT = 2, LEADERBOARDS = 3, ACHIEVEMENTS = 4;

    private final GameApp app = GameApp.getInstance();

    private LevelCompleteScene show(GameLevelScene scene, int level, int score, int target) {
        LevelCompleteScene overlay = new LevelCompleteScene(app.vbom);
        // Going by the assertions in these tests, the 5 feeds the coin counts, the 3 the enemies
        // total, the 2 the destroyed blocks total and the 1 the hidden blocks achievement.
        overlay.showLevelComplete(scene, app.camera, level, score, target, 5, 3, 2, 1);
        return overlay;
    }

    private SharedPreferences levels() {
        // Mode 0 is Context.MODE_PRIVATE. The key pointsN holds world N as one score,stars; entry
        // per level, in level order.
        return app.activity.getSharedPreferences("levels", 0);
    }

    private static List<String> texts(LevelCompleteScene overlay) {
        List<String> texts = new ArrayList<String>();
        // Children keep their order, so index 1 is the score text and index 2 is the high score
        // line.
        for (org.andengine.c.a child : overlay.getChildren())
            if (child instanceof b_2) texts.add(((b_2) child).getText().toString());
        return texts;
    }

    /** The tiles the three stars show: 0 lit, 1 unlit. */
    private static String stars(LevelCompleteScene overlay) {
        String tiles = "";
        for (org.andengine.c.a child : overlay.getChildren())
            if (child instanceof org.andengine.c.e.f && !(child instanceof org.andengine.c.e.c))
                tiles += ((org.andengine.c.e.f) child).aM;
        // Three stars give a three-character string; for example, 011 means the first star is lit
        // and the other two are unlit.
        return tiles;
    }

    @Test
    public void firstPlayIsStoredSubmittedCountedAndNextOpensTheFollowingLevel() {
        GameLevelScene scene = Play.launchLevel();
        LevelCompleteScene overlay = show(scene, 1, 1000, 1000);

        // A score of 1000 against a target of 1000 is 100%, stored as 3 stars.
        assertEquals("1000,3;", levels().getString("points0", ""));
        SharedPreferences totals = app.activity.getSharedPreferences("play_games", 0);
        assertEquals(1000, totals.getInt("totalScoreGP", 0));
        assertEquals(3, totals.getInt("enemiesKilledGP", 0));
        assertEquals(Long.valueOf(1000), app.googleApiClient.leaderboardScores.get(app.activity.getString(R.string.leaderboard_total_score)));
        assertEquals(Integer.valueOf(5), app.googleApiClient.achievementSteps.get(app.activity.getString(R.string.achievement_100_coins_collected)));

        Play.press(scene.getTouchAreas().get(NEXT));
        // The first press comes before the wait, so the level stays.
        assertSame(scene, app.engine.getScene());

        Play.run(3);
        // Checked after the wait: one ad show and one new high score sound for this first result.
        assertEquals(1, app.activity.interstitialAd.getShows());
        assertEquals(1, app.newHighScoreSound.getPlays());
        assertEquals("000", stars(overlay));
        // The score line is the score label, three tabs, a newline and the number.
        assertEquals(app.activity.getString(R.string.score) + "\t\t\t\n1000", texts(overlay).get(1));
        assertEquals(app.activity.getString(R.string.newhigh), texts(overlay).get(2));

        Play.press(scene.getTouchAreas().get(NEXT));
        assertEquals(2, ((GameLevelScene) app.engine.getScene()).levelNumber);
        // Next goes through LevelManager.loadLevel, which loads the level art again, so starRegion
        // is set.
        assertNotNull(app.starRegion);
    }

    @Test
    public void savedEntryAndStarsFollowTheScoreRules() {
        GameLevelScene scene = Play.launchLevel();
        // First play: 2 stars from 60%, the counter's last step past 590 lights no second star.
        LevelCompleteScene overlay = show(scene, 1, 590, 1000);
        Play.run(3);
        // 590 of 1000 is 59%, below the two-star mark, so one star is stored and shown.
        assertEquals("590,1;", levels().getString("points0", ""));
        assertEquals("011", stars(overlay));

        // A better score replaces the entry, with 3 stars only from 80%, as on a first play.
        show(scene, 1, 760, 1000);
        assertEquals("760,2;", levels().getString("points0", ""));

        // An equal score keeps it and shows the best score.
        overlay = show(scene, 1, 760, 1000);
        Play.run(3);
        assertEquals("760,2;", levels().getString("points0", ""));
        // This is not a new high score, so the third text shows the best score after a space.
        assertEquals(app.activity.getString(R.string.highscore) + " 760", texts(overlay).get(2));

        show(scene, 1, 100, 1000);
        // A lower score leaves the entry as it was.
        assertEquals("760,2;", levels().getString("points0", ""));

        // The next level of the world is appended.
        show(scene, 2, 900, 1000);
        // Level 2 is in the same world, so its entry is appended to points0.
        assertEquals("760,2;900,3;", levels().getString("points0", ""));
    }

    @Test
    public void totalsAreKeptWhileDisconnectedAndSubmittedOnceConnected() {
        GameLevelScene scene = Play.launchLevel();
        GoogleApiClient connected = app.googleApiClient;
        // This client is never connected, so the overlay keeps the totals but submits nothing.
        app.googleApiClient = new GoogleApiClient.Builder(app.activity).build();
        show(scene, 1, 400, 1000);
        assertTrue(app.googleApiClient.leaderboardScores.isEmpty());
        assertTrue(app.googleApiClient.achievementSteps.isEmpty());

        app.googleApiClient = connected;
        show(scene, 1, 500, 1000);
        // 400 + 500 = 900: the total includes the run made while disconnected.
        assertEquals(900, app.activity.getSharedPreferences("play_games", 0).getInt("totalScoreGP", 0));
        assertEquals(Long.valueOf(900), connected.leaderboardScores.get(app.activity.getString(R.string.leaderboard_total_score)));
        // Two shows, each with 2 destroyed blocks and 5 coins, give 4 and 10.
        assertEquals(Long.valueOf(4), connected.leaderboardScores.get(app.activity.getString(R.string.leaderboard_destroyed_blocks)));
        assertEquals(Long.valueOf(10), connected.leaderboardScores.get(app.activity.getString(R.string.leaderboard_collected_coins)));
    }

    @Test
    public void continueAndExitActOnlyAfterTheTimerAndAPress() {
        GameLevelScene scene = Play.launchLevel();
        show(scene, 23, 100, 1000);
        Play.press(scene.getTouchAreas().get(CONTINUE));
        assertSame(scene, app.engine.getScene());

        Play.run(3);
        // A release with no press before it leaves the overlay inert.
        scene.getTouchAreas().get(EXIT).a(new org.andengine.e.b.a_2(android.view.MotionEvent.ACTION_UP), 0f, 0f);
        assertSame(scene, app.engine.getScene());

        Play.press(scene.getTouchAreas().get(CONTINUE));
        GameLevelScene replay = (GameLevelScene) app.engine.getScene();
        assertEquals(23, replay.levelNumber);
        // After continue, the old scene has no touch areas left, and the replay is a new scene for
        // the same level.
        assertTrue(scene.getTouchAreas().isEmpty());

        show(replay, 23, 100, 1000);
        Play.run(3);
        Play.press(replay.getTouchAreas().get(EXIT));
        // Level 23 is in world (23 - 1) / 20 = 1, the art is unloaded, and the menu opens on 1 *
        // 20 + 1 = 21.
        assertEquals(1, app.currentWorld);
        assertNull(app.starRegion);
        assertEquals(21, ((MenuScene) app.engine.getScene()).levelNumber);
    }

    @Test
    public void playGamesButtonsOpenTheirScreensOnlyWhileConnected() {
        GameLevelScene scene = Play.launchLevel();
        show(scene, 1, 100, 1000);
        Play.run(3);
        Play.press(scene.getTouchAreas().get(LEADERBOARDS));
        assertEquals(Games.Leaderboards.ACTION_SHOW, shadowOf(app.activity).getNextStartedActivity().getAction());
        Play.press(scene.getTouchAreas().get(ACHIEVEMENTS));
        assertEquals(Games.Achievements.ACTION_SHOW, shadowOf(app.activity).getNextStartedActivity().getAction());

        app.googleApiClient = new GoogleApiClient.Builder(app.activity).build();
        show(scene, 1, 100, 1000);
        Play.run(3);
        // Each overlay registers six touch areas on the scene, so the second overlay's
        // leaderboards button sits at 3 + 6 = 9.
        Play.press(scene.getTouchAreas().get(LEADERBOARDS + 6));
        // No intent is started while the client is not connected.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }

    private Intent clickRate(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each call sees only the intent
        // this click started, or null.
        return shadowOf(app.activity).getNextStartedActivity();
    }

    @Test
    public void rateDialogShowsUntilRatedByOkOrMoreApps() {
        GameLevelScene scene = Play.launchLevel();
        show(scene, 1, 100, 1000);
        assertEquals(app.activity.getString(R.string.rate), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Intent share = clickRate(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Negative only shares, so the rate flag stays unset and the dialog returns on the next
        // show.
        assertFalse(levels().getBoolean("gameRated", false));

        show(scene, 1, 100, 1000);
        Intent moreApps = clickRate(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // Unlike the notice's flag, this dialog keeps its flag in the levels preferences.
        assertTrue(levels().getBoolean("gameRated", false));

        // Clears the flag again so the positive button can be reached.
        levels().edit().putBoolean("gameRated", false).commit();
        show(scene, 1, 100, 1000);
        Intent ok = clickRate(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.activity.getPackageName(), ok.getDataString());
        assertTrue(levels().getBoolean("gameRated", false));

        ShadowAlertDialog.reset();
        show(scene, 1, 100, 1000);
        // Once the game is rated, no dialog is made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

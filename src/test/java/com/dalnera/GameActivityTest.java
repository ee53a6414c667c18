/*
 * Checks the first start end to end: the notice dialog is up, the menu is on level 1 with the
 * world 1 title, and pressing play switches to level 1.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dalnera.manager.GameApp;
import com.dalnera.scene.GameLevelScene;
import com.dalnera.scene.MenuScene;

import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startShowsTheNoticeAndTheMenuWhosePlayButtonLoadsTheFirstLevel() {
        GameActivity activity = Play.launch();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        MenuScene menu = (MenuScene) GameApp.getInstance().engine.getScene();
        assertEquals(1, menu.levelNumber);
        // The title is the menu's first child and the play button is its first touch area.
        assertEquals(activity.getString(org.acybosbheesbfsurekn.R.string.world, 1),
                ((b_2) menu.getChildren().get(0)).getText());

        Play.press(menu.getTouchAreas().get(0));
        Play.run(0.1);

        assertEquals(1, ((GameLevelScene) GameApp.getInstance().engine.getScene()).levelNumber);
        // One play only: the sound comes from the press, and the release only loads the level.
        assertEquals(1, GameApp.getInstance().clickSound.getPlays());
    }
}

/*
 * Builds the menu for one level: a centred title with the world number, and a play button whose
 * release, after a press, loads that level through LevelManager. Everything is read from GameApp,
 * so GameActivity must have filled it first.
 */
package com.dalnera.scene;

import com.dalnera.manager.GameApp;
import com.dalnera.manager.LevelManager;

import org.acybosbheesbfsurekn.R;

/**
 * The menu: a title naming the world of its level and a play button that loads that level.
 */
public class MenuScene extends org.andengine.c.c.e {
    public final int levelNumber;

    public MenuScene(final int levelNumber) {
        this.levelNumber = levelNumber;
        final GameApp gameApp = GameApp.getInstance();
        // 20 levels per world; the title counts worlds from 1.
        int world = (levelNumber - 1) / 20;
        // Example: level 21 gives (21 - 1) / 20 = 1, shown as world 2; level 20 gives 0, shown as
        // world 1.
        c(new org.andengine.c.f.b_2(gameApp.cameraWidth / 2, 500f, gameApp.font,
                gameApp.activity.getString(R.string.world, world + 1),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), gameApp.vbom));

        org.andengine.c.e.c playButton = new org.andengine.c.e.c(gameApp.cameraWidth / 2, 300f, gameApp.playButtonRegion, gameApp.vbom) {
            // Set on a press and never cleared, so once it is set, every later release loads the
            // level again.
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // Acts on release, and only after a press on this button.
                if (pTouchEvent.e()) {
                    if (gameApp.clickSound != null) gameApp.clickSound.e();
                    pressed = true;
                } else if (pTouchEvent.f() && pressed) {
                    LevelManager.getInstance().loadLevel(gameApp.engine, levelNumber);
                }
                // Reports every touch as handled, whatever its action.
                return true;
            }
        };
        c(playButton);
        a((org.andengine.c.c.d) playButton);
    }
}

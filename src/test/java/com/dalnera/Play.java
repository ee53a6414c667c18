/*
 * Drives the game from the tests as a player would. launch resets GameApp and builds GameActivity
 * through Robolectric, press sends a down and up pair to a touch area, and run advances the main
 * looper's clock.
 */
package com.dalnera;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.dalnera.manager.GameApp;
import com.dalnera.scene.GameLevelScene;

import org.robolectric.Robolectric;

import java.time.Duration;

/** What the tests do as a player: start the game, press, let the engine run. */
public final class Play {
    private Play() {
    }

    /** Launches GameActivity as a new start of the program (GameApp's world back to the first). */
    public static GameActivity launch() {
        // GameApp's instance lives on between tests in the same process, so the world and the
        // share setting are reset before onCreate runs.
        GameApp.getInstance().currentWorld = 0;
        GameApp.getInstance().hideShareButtons = false;
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Launches the game and presses play on its menu: the scene of the world's first level. */
    public static GameLevelScene launchLevel() {
        launch();
        // Index 0 is the menu's play button.
        press(GameApp.getInstance().engine.getScene().getTouchAreas().get(0));
        run(0.1);
        return (GameLevelScene) GameApp.getInstance().engine.getScene();
    }

    /** A press and then a release on the touch area. */
    public static void press(org.andengine.c.c.d touchArea) {
        touchArea.a(new org.andengine.e.b.a_2(MotionEvent.ACTION_DOWN), 0f, 0f);
        touchArea.a(new org.andengine.e.b.a_2(MotionEvent.ACTION_UP), 0f, 0f);
    }

    /** Lets the main looper, and with it the engine's loop, run for the seconds given. */
    public static void run(double seconds) {
        // The seconds become whole milliseconds, truncated: 0.1 gives 100 ms and 0.0005 gives 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }
}

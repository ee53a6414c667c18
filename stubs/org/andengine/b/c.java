package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the game engine: it holds the current scene and, once started, ticks it on the
 * main looper about 60 times a second. No renderer: nothing is drawn.
 */
public class c {
    private static final long TICK_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private long lastTick;

    /**
     * Ticks run on the main looper's thread, whereas AndEngine's engine runs updates on its own
     * update thread.
     */
    private final Runnable tick = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (scene != null) scene.onUpdate((now - lastTick) / 1000f);
            lastTick = now;
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public void setScene(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    /** Starts the update loop. */
    public void start() {
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MILLIS);
    }
}

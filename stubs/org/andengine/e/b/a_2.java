package org.andengine.e.b;

import android.view.MotionEvent;

/**
 * Stand-in for the game engine's touch event: a press or a release.
 */
public class a_2 {
    /**
     * Only the action is kept, with no touch coordinates, unlike AndEngine.
     */
    private final int action;

    /** The action is MotionEvent's ACTION_DOWN or ACTION_UP. */
    public a_2(int action) {
        this.action = action;
    }

    /** Whether it is a press. */
    public boolean e() {
        return action == MotionEvent.ACTION_DOWN;
    }

    /** Whether it is a release. */
    public boolean f() {
        return action == MotionEvent.ACTION_UP;
    }
}

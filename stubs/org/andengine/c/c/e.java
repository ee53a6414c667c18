package org.andengine.c.c;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's scene: the root entity the engine ticks, with its registered touch
 * areas in order.
 */
public class e extends org.andengine.c.a {
    private final ArrayList<d> touchAreas = new ArrayList<d>();

    public e() {
        super(0f, 0f, 0f, 0f);
    }

    /** Registers a touch area. */
    public void a(d touchArea) {
        touchAreas.add(touchArea);
    }

    public ArrayList<d> getTouchAreas() {
        return touchAreas;
    }

    /** Disposes the scene: its children, touch areas and update handlers are dropped. */
    public void k() {
        detachChildren();
        touchAreas.clear();
        Q();
    }
}

package org.andengine.c.f;

/**
 * Stand-in for the game engine's text options (the horizontal alignment). No renderer: it holds
 * nothing.
 */
public class c {
    /**
     * The alignment is dropped.
     */
    public c(org.andengine.g.a.a.a_2 horizontalAlign) {
    }
}

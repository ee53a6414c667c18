package org.andengine.c.c;

/**
 * Stand-in for the game engine's touch area: takes a touch event at a point local to the area.
 */
public interface d {
    /**
     * Only the touch callback is declared; AndEngine's touch area also declares contains and
     * coordinate conversions.
     */
    boolean a(org.andengine.e.b.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY);
}

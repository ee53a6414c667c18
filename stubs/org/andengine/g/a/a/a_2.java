package org.andengine.g.a.a;

/**
 * Stand-in for the game engine's horizontal alignment.
 */
public enum a_2 {
    /**
     * AndEngine's alignment also has RIGHT.
     */
    LEFT, CENTER
}

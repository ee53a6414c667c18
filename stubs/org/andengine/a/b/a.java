/*
 * e() only counts; no audio plays.
 */
package org.andengine.a.b;

/**
 * Stand-in for the game engine's sound: playing it only counts the plays.
 */
public class a {
    private int plays;

    /** Plays the sound. */
    public void e() {
        plays++;
    }

    public int getPlays() {
        return plays;
    }
}

package org.andengine.b.b;

/**
 * Stand-in for the game engine's update handler: called on every engine tick with the seconds
 * since the last one.
 */
public interface a {
    /**
     * Only this update method is declared; AndEngine's update handler also declares reset.
     */
    void onUpdate(float secondsElapsed);
}

package org.andengine.b.a.a;

/**
 * Stand-in for the game engine's HUD: a scene fixed to the camera.
 */
public class a_2 extends org.andengine.c.c.e {
}

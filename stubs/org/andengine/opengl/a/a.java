package org.andengine.opengl.a;

/**
 * Stand-in for the game engine's font. No renderer: it holds nothing.
 */
public class a {
}

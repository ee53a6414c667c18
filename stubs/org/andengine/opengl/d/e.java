package org.andengine.opengl.d;

/**
 * Stand-in for the game engine's vertex buffer object manager. No renderer: it holds nothing.
 */
public class e {
}

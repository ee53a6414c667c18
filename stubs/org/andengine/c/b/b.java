package org.andengine.c.b;

/**
 * Stand-in for the game engine's rectangle shape.
 */
public class b extends org.andengine.c.a {
    /**
     * The vertex buffer object manager is ignored.
     */
    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}

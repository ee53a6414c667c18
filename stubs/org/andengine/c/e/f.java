package org.andengine.c.e;

/**
 * Stand-in for the game engine's tiled sprite: a shape the size of one tile of its texture region,
 * showing the tile {@code aM}.
 */
public class f extends org.andengine.c.a {
    /** The tile shown. */
    public int aM = 0;

    /**
     * The vertex buffer object manager is ignored.
     */
    public f(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion.getWidth(), textureRegion.getHeight());
    }
}

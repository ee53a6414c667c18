package org.andengine.c.e;

/**
 * Stand-in for the game engine's button sprite: tile 0 is the normal state, tile 1 the pressed one.
 */
public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        // Any non-press action shows tile 0, and no click listener is called, unlike AndEngine.
        aM = touchEvent.e() ? 1 : 0;
        return true;
    }
}

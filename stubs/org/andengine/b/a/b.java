/*
 * Only stores what it is given; nothing here follows p or keeps the centre inside the bounds.
 */
package org.andengine.b.a;

/**
 * Stand-in for the game engine's camera: its centre, HUD, chased entity and bounds.
 */
public class b {
    /** The entity the camera chases. */
    public org.andengine.c.a p;
    private org.andengine.b.a.a.a_2 hud;
    private float centerX, centerY, boundsXMin, boundsXMax, boundsYMax;

    public b(float x, float y, float width, float height) {
        a(x + width / 2, y + height / 2);
    }

    /** The centre's x. */
    public float m() {
        return centerX;
    }

    /** The centre's y. */
    public float n() {
        return centerY;
    }

    /** Sets the centre. */
    public void a(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Sets the HUD. */
    public void a(org.andengine.b.a.a.a_2 hud) {
        this.hud = hud;
    }

    /** Sets the bounds. */
    public void a(float boundsXMin, float boundsXMax, float boundsYMax) {
        this.boundsXMin = boundsXMin;
        this.boundsXMax = boundsXMax;
        this.boundsYMax = boundsYMax;
    }
}

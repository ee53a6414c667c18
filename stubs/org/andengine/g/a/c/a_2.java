package org.andengine.g.a.c;

/**
 * Stand-in for the game engine's colour: red, green, blue and alpha from 0 to 1.
 */
public class a_2 {
    /** Black. */
    public static final a_2 b_3 = new a_2(0f, 0f, 0f, 1f);
    /** Transparent. */
    public static final a_2 i = new a_2(0f, 0f, 0f, 0f);

    /**
     * The fields are final, whereas AndEngine's colour is changed through setters.
     */
    public final float red, green, blue, alpha;

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}

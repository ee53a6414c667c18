package org.andengine.c.f;

/**
 * Stand-in for the game engine's text: an entity that holds the text it shows.
 */
public class b_2 extends org.andengine.c.a {
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text, c textOptions, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0f, 0f);
        this.text = text;
    }

    /** Sets the text. */
    public void a(CharSequence text) {
        // No length check, whereas AndEngine's text throws OutOfCharactersException past its
        // initial capacity.
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}

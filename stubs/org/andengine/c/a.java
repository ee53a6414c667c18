package org.andengine.c;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's entity (no renderer: nothing is drawn). An entity has a position,
 * size, scale, alpha and colour, child entities and update handlers; every shape is a touch area.
 */
public class a implements org.andengine.c.c.d {
    private float x, y, width, height, scale = 1f, alpha = 1f;
    private org.andengine.g.a.c.a_2 color;
    private final ArrayList<a> children = new ArrayList<a>();
    private final ArrayList<org.andengine.b.b.a> updateHandlers = new ArrayList<org.andengine.b.b.a>();

    public a(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Runs this entity's update handlers, then its children's. A handler may clear the list or register a new one. */
    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < updateHandlers.size(); i++) updateHandlers.get(i).onUpdate(secondsElapsed);
        for (int i = 0; i < children.size(); i++) children.get(i).onUpdate(secondsElapsed);
    }

    /** Touch area: the shape takes no action of its own. */
    public boolean a(org.andengine.e.b.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }

    /** Registers an update handler. */
    public void a(org.andengine.b.b.a updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** Clears the update handlers. */
    public void Q() {
        updateHandlers.clear();
    }

    /** Attaches a child. */
    public void c(a child) {
        // No parent check: AndEngine's entity throws IllegalStateException for a child that
        // already has a parent, while this stub adds it again.
        children.add(child);
    }

    /** Detaches every child. */
    public void detachChildren() {
        // This only empties the list, whereas AndEngine's entity also calls each child's
        // onDetached.
        children.clear();
    }

    /** Sets the position. */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the colour. */
    public void a(org.andengine.g.a.c.a_2 color) {
        this.color = color;
    }

    /** Sets the scale. */
    public void g(float scale) {
        this.scale = scale;
    }

    /** Sets the alpha. */
    public void h(float alpha) {
        this.alpha = alpha;
    }

    /** The width. */
    public float B() {
        return width;
    }

    /** The height. */
    public float D() {
        return height;
    }

    public float getX() {
        return x;
    }

    public ArrayList<a> getChildren() {
        return children;
    }
}

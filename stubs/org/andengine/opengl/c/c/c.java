package org.andengine.opengl.c.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine's tiled texture region: an asset image cut into tiles side by side.
 * Only the size is read; nothing is drawn.
 */
public class c {
    private final float width, height;

    /**
     * AndEngine builds tiled regions from a texture atlas, whereas this stub only decodes the
     * asset image's bounds.
     */
    public c(Context context, String assetPath, int tileCount) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException(assetPath, e);
        }
        this.width = (float) options.outWidth / tileCount;
        this.height = options.outHeight;
    }

    /** The width of one tile. */
    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}

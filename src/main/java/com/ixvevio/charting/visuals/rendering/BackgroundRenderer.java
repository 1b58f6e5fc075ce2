/*
 * Draws the surface's background Drawable into a full-size sprite and reuses that sprite on later
 * frames until a hash of the Drawable and the surface size changes. Each render call checks that
 * hash, disposes a stale sprite, builds a new one through the asset manager when none is cached,
 * and draws it at the origin. dispose releases the cached sprite.
 */
package com.ixvevio.charting.visuals.rendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ISprite2D;

final class BackgroundRenderer extends DisposableBase implements RenderLayer {

    private final IIxveVioSurface surface;

    private ISprite2D sprite;
    /**
     * Hash of the background and size the sprite was last checked against. It starts at 0 and is
     * only updated while a sprite exists.
     */
    private int cachedHash;

    public BackgroundRenderer(IIxveVioSurface surface) {
        this.surface = surface;
    }

    @Override
    public void render(IRenderContext2D renderContext, IAssetManager2D assetManager) {
        final Drawable background = surface.getBackground();

        final int width = surface.getWidth();
        final int height = surface.getHeight();

        if (hasChanged(background, width, height)) {
            // The stale sprite is disposed before it is replaced, so its resources are not held
            // next to the new one.
            sprite.dispose();
            sprite = null;
        }

        if (sprite == null) {
            sprite = renderBackground(assetManager, background, width, height);
        }

        renderContext.drawSprite(sprite, 0, 0);
    }

    private boolean hasChanged(final Drawable background, final int width, final int height) {
        boolean result = false;

        if (sprite != null) {
            final int hash = computeHash(background, width, height);
            if (cachedHash != hash) {
                result = true;
            }
            cachedHash = hash;
        }

        return result;
    }

    /**
     * Combines the background's hashCode with width and height using multiplier 31. For a null
     * background, width 100 and height 50 the result is 31 * (31 * 0 + 100) + 50 = 3150.
     */
    private static int computeHash(final Drawable background, final int width, final int height) {
        int result = background != null ? background.hashCode() : 0;

        result = 31 * result + width;
        result = 31 * result + height;

        return result;
    }

    private static ISprite2D renderBackground(final IAssetManager2D assetManager,
                                              final Drawable background,
                                              final int width,
                                              final int height) {
        final Bitmap bitmapBackground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            final Canvas canvas = new Canvas(bitmapBackground);
            if (background != null) {
                // A fresh copy built from the Drawable's constant state gets the bounds, so the
                // surface's own background keeps its bounds.
                final Drawable backgroundCopy = background.getConstantState().newDrawable().mutate();
                backgroundCopy.setBounds(0, 0, width, height);

                backgroundCopy.draw(canvas);
            }
            return assetManager.createSprite(bitmapBackground);

        } finally {
            // The temporary bitmap is recycled whether sprite creation returns or throws.
            bitmapBackground.recycle();
        }
    }

    @Override
    public void dispose() {
        if (sprite != null) {
            sprite.dispose();
            sprite = null;
        }
    }
}

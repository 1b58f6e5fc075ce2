/*
 * Draws point markers by stamping one bitmap sprite at each point instead of drawing shapes one by
 * one. The supplied drawer paints a single marker into a bitmap the size of the marker, the asset
 * manager turns it into a sprite, and the sprite is cached per pen and fill style pair.
 * Invalidation, size changes, render surface changes and detaching clear the cache and publish a
 * message through the series' event aggregator, whose action disposes the old sprites later with a
 * render context.
 */
package com.ixvevio.charting.visuals.pointmarkers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.rendering.PreRenderedActionMessage;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ISprite2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.ArrayList;

public class SpritePointMarker extends BasePointMarker {
    private final ISpritePointMarkerDrawer drawer;
    /**
     * Guarded by its own monitor, since onDraw fills it and releaseSprites empties it.
     */
    private final SparseArray<ISprite2D> spriteCache = new SparseArray<>();
    private final Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();

    /**
     * Negative half of the size of the last sprite created, used to center each sprite on its
     * point.
     */
    private float offsetX, offsetY;
    private IEventAggregator eventAggregator;

    public SpritePointMarker(final ISpritePointMarkerDrawer drawer) {
        Guard.notNull(drawer, "callback");
        this.drawer = drawer;
    }

    @Override
    public void attachTo(final IRenderableSeries renderableSeries) {
        super.attachTo(renderableSeries);
        eventAggregator = renderableSeries.getServices().getService(IEventAggregator.class);
    }

    @Override
    public void detach() {
        // Sprites are released before the aggregator is cleared, because releaseSprites does
        // nothing without an aggregator.
        releaseSprites();
        eventAggregator = null;
        super.detach();
    }

    @Override
    public void onRenderSurfaceChanged() {
        super.onRenderSurfaceChanged();
        releaseSprites();
    }

    private void releaseSprites() {
        // Without an aggregator, as before attachTo, the cache is left untouched.
        if (eventAggregator != null) {
            final ArrayList<ISprite2D> sprites;
            synchronized (spriteCache) {
                final int size = spriteCache.size();
                // The cache is copied and emptied under the lock, and disposal happens in the
                // published action's execute callback rather than here.
                sprites = new ArrayList<>(size);

                for (int i=0; i <size; i++) {
                    sprites.add(spriteCache.valueAt(i));
                }

                spriteCache.clear();
            }

            eventAggregator.publish(new PreRenderedActionMessage(this, new Action2<IRenderContext2D, IAssetManager2D>() {
                @Override
                public void execute(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
                    disposeSprites(renderContext, assetManager);
                }

                public void disposeSprites(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
                    DisposableBase.tryDispose(sprites);
                }
            }));
        }
    }

    @Override
    protected void onSizeChanged(final int width, final int height) {
        super.onSizeChanged(width, height);
        releaseSprites();
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final PenStyle penStyle, final BrushStyle fillStyle, final float[] points, final int offset, final int count) {
        // Sprites are looked up by style pair, with a key of 31 times the pen hash plus the fill
        // hash.
        int cacheKey = penStyle.hashCode();
        cacheKey = 31*cacheKey + fillStyle.hashCode();

        ISprite2D sprite;
        synchronized (spriteCache) {
            sprite = spriteCache.get(cacheKey);
            if (sprite == null) {
                sprite = createSprite(assetManager, penStyle, fillStyle);
                spriteCache.put(cacheKey, sprite);
            }
        }

        renderContext.save();
        // With a 10 by 8 marker the offset is (-5, -4), which puts each sprite's center on its
        // point.
        renderContext.translate(offsetX, offsetY);
        renderContext.drawSprites(points, offset, count, sprite);
        renderContext.restore();
    }

    private ISprite2D createSprite(final IAssetManager2D assetManager, final PenStyle penStyle, final BrushStyle fillStyle) {
        final int width = getWidth();
        final int height = getHeight();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            penStyle.initPaint(strokePaint);
            fillStyle.initPaint(fillPaint, 0, 0, width, height);

            drawer.onDraw(new Canvas(bitmap), strokePaint, fillPaint);

            final ISprite2D sprite = assetManager.createSprite(bitmap);
            offsetX = -width * 0.5f;
            offsetY = -height * 0.5f;

            return sprite;
        } finally {
            // The bitmap is recycled once the sprite is created, and also when drawing or sprite
            // creation throws.
            bitmap.recycle();
        }
    }

    @Override
    public void invalidateElement() {
        // Style changes reach here through the base listener, so sprites drawn with the old styles
        // are dropped before the series is invalidated.
        releaseSprites();
        super.invalidateElement();
    }

    public interface ISpritePointMarkerDrawer {
        void onDraw(Canvas canvas, Paint strokePaint, Paint fillPaint);
    }
}

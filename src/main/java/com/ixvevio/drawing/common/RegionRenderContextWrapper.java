/*
 * Lets code draw into part of another render context as if it were a context of its own.
 * onBeginDrawing records the target, saves its state and sets up a transform: a translation to a
 * rectangle with an optional clip, or a swap of the x and y axes for horizontal use. All drawing,
 * transform and state calls then go unchanged to the target, so the target's transform turns the
 * wrapper's local coordinates into target coordinates. getViewportWidth and getViewportHeight
 * report the region's size, not the target's. Each onBeginDrawing makes one save and onEndDrawing
 * makes one restore, so the two must be paired, and every other call must come between them.
 */
package com.ixvevio.drawing.common;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.DisposableBase;

public final class RegionRenderContextWrapper extends DisposableBase implements IRenderContext2D {

    /**
     * Set only between onBeginDrawing and onEndDrawing; null outside that span.
     */
    private IRenderContext2D target;
    /**
     * Size of the region as seen by callers; both are zero after onEndDrawing.
     */
    private int viewportWidth;
    private int viewportHeight;

    public void onBeginDrawing(final IRenderContext2D target, final Rect bounds, final boolean clipToBounds) {
        this.target = target;

        // For example, Rect(100, 50, 300, 150) gives a 200 by 100 viewport.
        viewportWidth = bounds.width();
        viewportHeight = bounds.height();

        // Saved before translating, so the matching restore undoes both the translation and the
        // clip.
        this.target.save();
        // After this, local (0, 0) lands on (bounds.left, bounds.top).
        this.target.translate(bounds.left, bounds.top);
        if (clipToBounds) {
            // The clip is set after the translation, so it is given in local coordinates and
            // covers exactly the bounds.
            this.target.setClipRect(0, 0, viewportWidth, viewportHeight);
        }
    }

    public void onBeginDrawing(final IRenderContext2D target, final boolean isHorizontal) {
        this.target = target;

        if (isHorizontal) {
            // Width and height are swapped, so the region is as wide as the target is tall.
            viewportWidth = target.getViewportHeight();
            viewportHeight = target.getViewportWidth();

            // These four steps send local (x, y) to target (y, x): scale gives (x, -y), the
            // translation gives (x, vh - y), rotating 90 gives (y - vh, x), and the first
            // translation gives (y, x). For an 800 by 600 target the wrapper reports 600 by 800,
            // and (10, 20) lands at (20, 10).
            this.target.save();
            this.target.translate(viewportHeight, 0);
            this.target.rotate(90);
            this.target.translate(0, viewportHeight);
            this.target.scale(1, -1);
        } else {
            this.viewportWidth = target.getViewportWidth();
            this.viewportHeight = target.getViewportHeight();

            // Saved even with no transform, so that onEndDrawing's single restore stays balanced.
            this.target.save();
        }
    }

    public void onEndDrawing() {
        // Undoes this wrapper's save; the target is then dropped and the size reset.
        target.restore();
        target = null;

        viewportHeight = 0;
        viewportWidth = 0;
    }

    @Override
    public int getViewportWidth() {
        // Reports the region's width, which differs from the target's when bounds or the axis swap
        // apply.
        return viewportWidth;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight;
    }

    @Override
    public void drawLine(final float x1, final float y1, final float x2, final float y2, final IPen2D pen) {
        // Coordinates are not changed here; the target's transform set up in onBeginDrawing maps
        // them into the region.
        target.drawLine(x1, y1, x2, y2, pen);
    }

    @Override
    public void drawRect(final float xL, final float yT, final float xR, final float yB, final IPen2D pen) {
        target.drawRect(xL, yT, xR, yB, pen);
    }

    @Override
    public void fillRect(final float xL, final float yT, final float xR, final float yB, final IBrush2D brush) {
        target.fillRect(xL, yT, xR, yB, brush);
    }

    @Override
    public void drawEllipse(final float xL, final float yT, final float xR, final float yB, final IPen2D pen, final IBrush2D brush) {
        target.drawEllipse(xL, yT, xR, yB, pen, brush);
    }

    @Override
    public void drawEllipse(final float xL, final float yT, final float xR, final float yB, final IPen2D pen) {
        target.drawEllipse(xL, yT, xR, yB, pen);
    }

    @Override
    public void drawEllipse(final float xL, final float yT, final float xR, final float yB, final IBrush2D brush) {
        target.drawEllipse(xL, yT, xR, yB, brush);
    }

    @Override
    public void drawSprite(final ISprite2D sprite, final float x, final float y) {
        target.drawSprite(sprite, x, y);
    }

    @Override
    public IPathDrawingContext beginLine(final IPen2D pen, final float xOffset, final float yOffset) {
        // The returned path context comes from the target, not the wrapper.
        return target.beginLine(pen, xOffset, yOffset);
    }

    @Override
    public IPathDrawingContext beginTrianglesStrip(final IBrush2D brush, final float xOffset, final float yOffset) {
        return target.beginTrianglesStrip(brush, xOffset, yOffset);
    }

    @Override
    public void drawLines(final float[] data, final int vertices, final int offset, final IPen2D pen) {
        target.drawLines(data, vertices, offset, pen);
    }

    @Override
    public void drawLinesStrip(final float[] data, final int vertices, final int offset, final IPen2D pen) {
        target.drawLinesStrip(data, vertices, offset, pen);
    }

    @Override
    public void drawTrianglesStrip(final float[] data, final int vertices, final int offset, final IBrush2D brush) {
        target.drawTrianglesStrip(data, vertices, offset, brush);
    }

    @Override
    public void drawSprites(final float[] data, final int sprites, final int offset, final ISprite2D sprite) {
        target.drawSprites(data, sprites, offset, sprite);
    }

    @Override
    public void drawRects(final float[] data, final int rects, final int offset, final IPen2D pen) {
        target.drawRects(data, rects, offset, pen);
    }

    @Override
    public void fillRects(final float[] data, final int rects, final int offset, final IBrush2D brush) {
        target.fillRects(data, rects, offset, brush);
    }

    @Override
    public void drawEllipses(final float[] data, final int ellipses, final int offset, final float w, final float h, final IPen2D pen, final IBrush2D brush) {
        target.drawEllipses(data, ellipses, offset, w, h, pen, brush);
    }

    @Override
    public void drawEllipses(final float[] data, final int ellipses, final int offset, final float w, final float h, final IPen2D pen) {
        target.drawEllipses(data, ellipses, offset, w, h, pen);
    }

    @Override
    public void drawEllipses(final float[] data, final int ellipses, final int offset, final float w, final float h, final IBrush2D brush) {
        target.drawEllipses(data, ellipses, offset, w, h, brush);
    }

    @Override
    public void drawTexture(final ITexture2D texture, final float left, final float top, final float right, final float bottom) {
        target.drawTexture(texture, left, top, right, bottom);
    }

    @Override
    public void drawTexture(final ITexture2D texture, final float[] rects, final int offset, final int count) {
        target.drawTexture(texture, rects, offset, count);
    }

    @Override
    public void setTexturePixels(final ITexture2D texture, final int[] pixels, final int textureId) {
        target.setTexturePixels(texture, pixels, textureId);
    }

    @Override
    public void setTexturePixels(final ITexture2D texture, final int x, final int y, final int width, final int height, final int[] pixels, final int textureId) {
        target.setTexturePixels(texture, x, y, width, height, pixels, textureId);
    }

    @Override
    public void drawCanvasTexture(final ITexture2D texture, final Action1<Canvas> updateCanvasFunc) {
        target.drawCanvasTexture(texture, updateCanvasFunc);
    }

    @Override
    public void clear() {
        target.clear();
    }

    @Override
    public void translate(final float x, final float y) {
        // Applies on top of the region transform; pair it with save and restore to undo it before
        // onEndDrawing.
        target.translate(x, y);
    }

    @Override
    public void scale(final float x, final float y) {
        target.scale(x, y);
    }

    @Override
    public void rotate(final float degrees) {
        target.rotate(degrees);
    }

    @Override
    public void setClipRect(final float xL, final float yT, final float xR, final float yB) {
        target.setClipRect(xL, yT, xR, yB);
    }

    @Override
    public void save() {
        // A save forwarded here must be matched by restore before onEndDrawing, whose single
        // restore pops only one level.
        target.save();
    }

    @Override
    public void restore() {
        target.restore();
    }

    @Override
    public void drawText(final IFont font, final float x, final float y, final int flags, final String text) {
        target.drawText(font, x, y, flags, text);
    }

    @Override
    public ITextDrawingContext beginTextDrawing(final IFont font, final int flags) {
        // The returned text context comes from the target, not the wrapper.
        return target.beginTextDrawing(font, flags);
    }

    /**
     * Nothing is owned here; the target belongs to the caller and is not disposed.
     */
    @Override
    public void dispose() {

    }
}

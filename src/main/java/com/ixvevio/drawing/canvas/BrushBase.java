/*
 * Holds the state shared by every canvas brush: a style, an opacity and a texture mapping mode,
 * all fixed at construction. These three values drive equals and hashCode, so brushes built from
 * equal inputs compare equal. Subclasses draw shapes through the inherited Paint and call
 * applyPaint first, so the style can configure the paint for either the shape's bounds or the
 * whole canvas.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.TextureMappingMode;
import com.ixvevio.drawing.utility.ColorUtil;

abstract class BrushBase<T extends BrushStyle> extends PaintBase implements IBrush2D {
    protected final T style;
    protected final float opacity;
    protected final TextureMappingMode mappingMode;
    private final boolean transparent;

    protected BrushBase(final T style, final float opacity, final TextureMappingMode mappingMode) {
        this.style = style;
        this.opacity = opacity;
        this.mappingMode = mappingMode;
        // A brush counts as transparent when its opacity is exactly zero or its style reports
        // itself invisible. This is computed once, since all inputs are final.
        this.transparent = opacity == 0f || !style.isVisible();
        paint.setAlpha(ColorUtil.getAlphaFromOpacity(opacity));
    }

    protected final void applyPaint(final Canvas canvas, final RectF bounds) {
        // PerPrimitive maps the style onto the shape's own bounds, truncated to ints: bounds
        // (10.7, 20.2, 110.7, 70.2) pass 10, 20, 100, 50. Any other mode maps it across the full
        // canvas from the origin.
        if (mappingMode == TextureMappingMode.PerPrimitive) {
            style.initPaint(
                    paint,
                    (int) bounds.left,
                    (int) bounds.top,
                    (int) bounds.width(),
                    (int) bounds.height());
        } else {
            style.initPaint(
                    paint,
                    0,
                    0,
                    canvas.getWidth(),
                    canvas.getHeight());
        }
    }

    @Override
    public final boolean isTransparent() {
        return transparent;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BrushBase that = (BrushBase)o;

        return Float.compare(that.opacity, opacity) == 0
                && style.equals(that.style)
                && mappingMode == that.mappingMode;

    }

    @Override
    public int hashCode() {
        int result = style.hashCode();
        // Positive zero hashes to 0. Float.compare in equals also tells -0.0 from +0.0, so equals
        // and hashCode stay consistent.
        result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
        result = 31 * result + mappingMode.hashCode();
        return result;
    }

    public abstract void drawPath(final Canvas canvas, final Path path);

    public abstract void drawRect(final Canvas canvas, final RectF bounds);

    public abstract void drawOval(final Canvas canvas, final RectF bounds);
}

// Stand-in for the charting library's LinearGradientBrush (com.ixvevio, outside this tree): the
// linear twin of RadialGradientBrush, fills with a LinearGradientBrushStyle.
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

/**
 * getColorCode gives only the first gradient color, and drawPath sizes the gradient to the whole
 * canvas rather than to the path.
 */
class LinearGradientBrush extends BrushBase<LinearGradientBrushStyle> {
    protected LinearGradientBrush(final LinearGradientBrushStyle style, final float opacity, final TextureMappingMode mappingMode) {
        super(style, opacity, mappingMode);
    }

    @Override
    public int getColorCode() {
        return style.colors[0];
    }

    @Override
    public void drawRect(final Canvas canvas, final RectF bounds) {
        applyPaint(canvas, bounds);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void drawOval(final Canvas canvas, final RectF bounds) {
        applyPaint(canvas, bounds);
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void drawPath(final Canvas canvas, final Path path) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        style.initPaint(paint, 0, 0, width, height);
        canvas.drawPath(path, paint);
    }
}

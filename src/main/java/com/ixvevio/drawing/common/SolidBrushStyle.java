/*
 * Brush style that fills with one ARGB color; equality and hash use only that color.
 */
package com.ixvevio.drawing.common;

import android.graphics.Paint;

import com.ixvevio.drawing.utility.ColorUtil;

public class SolidBrushStyle extends BrushStyle {

    public final int color;

    public SolidBrushStyle(final int color) {
        this.color = color;
    }

    @Override
    public boolean isVisible() {
        // A color with alpha 0 makes the brush invisible.
        return ColorUtil.alpha(color) > 0;
    }

    @Override
    public void initPaint(final Paint paint, final int x, final int y, final int w, final int h) {
        paint.setStyle(Paint.Style.FILL);
        // Clears any shader a gradient style left on a reused Paint, which would otherwise be
        // drawn instead of the color.
        paint.setShader(null);
        paint.setColor(color);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SolidBrushStyle that = (SolidBrushStyle) o;

        return color == that.color;

    }

    @Override
    public int hashCode() {
        // The hash is just the color, matching equals.
        int result = color;
        return result;
    }
}

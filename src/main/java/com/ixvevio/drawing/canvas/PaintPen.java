/*
 * Turns a PenStyle and an opacity into an immutable pen. The constructor copies the stroke
 * settings into final fields, lets the style configure the inherited Paint, and adds a dash effect
 * when the style has a usable dash pattern. The copied fields back the getters as well as equals
 * and hashCode, so pens built from equal styles and opacities compare equal.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.DashPathEffect;

import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenLineCap;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.ColorUtil;

import java.util.Arrays;

class PaintPen extends PaintBase implements IPen2D {
    private final int colorCode;
    private final boolean transparent;
    private final float thickness;
    private final boolean antialiased;
    private final float[] dashArray;
    private final boolean dashed;
    private final PenLineCap endLineCap;
    private double dashPhase;
    private int counter;

    public PaintPen(final PenStyle style, final float opacity) {
        // The colour code blends the opacity into the style colour. Transparent is derived from
        // the style colour's own alpha alone, independent of opacity.
        colorCode = ColorUtil.argb(style.color, opacity);
        transparent = ColorUtil.alpha(style.color) == 0;
        thickness = style.thickness;
        antialiased = style.antiAliasing;
        // The array reference is stored as is; equals compares its contents with Arrays.equals.
        dashArray =  style.strokeDashArray;
        // A dash pattern needs at least two entries, e.g. {4, 2} draws 4 on then 2 off. A null or
        // single-entry array leaves the line solid.
        dashed = style.strokeDashArray != null && style.strokeDashArray.length >= 2;
        endLineCap = style.strokeEndLineCap;
        dashPhase = 0;
        counter = 0;

        style.initPaint(paint);

        // Runs after initPaint, so the dash effect is applied on top of the style's configuration,
        // starting at phase 0.
        if (hasDashes()) {
            final DashPathEffect pathEffect = new DashPathEffect(style.strokeDashArray, 0.0f);
            paint.setPathEffect(pathEffect);
        }
    }

    @Override
    public final float getThickness() {
        return thickness;
    }

    @Override
    public final boolean getAntialised() {
        return antialiased;
    }

    @Override
    public final boolean isTransparent() {
        return transparent;
    }

    @Override
    public final int getColorCode() {
        return colorCode;
    }

    @Override
    public final PenLineCap getStrokeEndLineCap() {
        return endLineCap;
    }

    @Override
    public final boolean hasDashes() {
        return dashed;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaintPen paintPen = (PaintPen) o;

        return Float.compare(paintPen.thickness, thickness) == 0
                && antialiased == paintPen.antialiased
                && colorCode == paintPen.colorCode
                && Arrays.equals(dashArray, paintPen.dashArray)
                && endLineCap == paintPen.endLineCap;

    }

    @Override
    public int hashCode() {
        int result = (thickness != +0.0f ? Float.floatToIntBits(thickness) : 0);
        result = 31 * result + (antialiased ? 1 : 0);
        result = 31 * result + colorCode;
        result = 31 * result + (dashArray != null ? Arrays.hashCode(dashArray) : 0);
        result = 31 * result + endLineCap.hashCode();
        return result;
    }
}

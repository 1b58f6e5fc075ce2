/*
 * Describes how lines are stroked: color, anti-aliasing, thickness in pixels, an optional dash
 * pattern and the end cap, and copies them into a Paint. Value-based equals and hashCode let
 * AssetManagerBase reuse one pen for equal styles. The nested Builder starts from black,
 * anti-aliased, 1 pixel, solid and round caps. It can copy another style and converts thickness
 * from dp or other units to pixels with its display metrics.
 */
package com.ixvevio.drawing.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixvevio.drawing.utility.ColorUtil;

import java.util.Arrays;

public class PenStyle extends Style {
    /**
     * A null dash array means a solid line.
     */
    private static final float[] defaultDashArray = null;
    private static final PenLineCap defaultLineCap = PenLineCap.Round;

    public final int color;
    public final boolean antiAliasing;
    public final float thickness;
    public final float[] strokeDashArray;
    public final PenLineCap strokeEndLineCap;

    public PenStyle(final int color, final boolean antiAliasing, final float thickness, final float[] strokeDashArray,
                    final PenLineCap strokeEndLineCap) {
        this.color = color;
        this.antiAliasing = antiAliasing;
        this.thickness = thickness;
        this.strokeDashArray = strokeDashArray;
        this.strokeEndLineCap = strokeEndLineCap;
    }

    public PenStyle() {
        // Thickness 1 here is pixels; no unit conversion happens outside the Builder.
        this(Color.BLACK, true, 1, defaultDashArray, defaultLineCap);
    }

    public PenStyle(final int color, final boolean antiAliasing, final float thickness) {
        this(color, antiAliasing, thickness, defaultDashArray, defaultLineCap);
    }

    public PenStyle(final int color, final boolean antiAliasing, final float thickness, float[] strokeDashArray) {
        this(color, antiAliasing, thickness, strokeDashArray, defaultLineCap);
    }

    @Override
    public boolean isVisible() {
        // A fully transparent color (alpha 0) makes the pen invisible.
        return ColorUtil.alpha(color) > 0;
    }

    public void initPaint(Paint paint) {
        // STROKE makes shapes drawn with this paint outlined rather than filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(thickness);
        paint.setAntiAlias(antiAliasing);
        // strokeEndLineCap must be non-null; its paintCap gives the Paint cap.
        paint.setStrokeCap(strokeEndLineCap.paintCap);

        // When strokeDashArray is null, the paint's path effect is cleared so the line is solid.
        if (strokeDashArray != null) {
            // Android's DashPathEffect needs an even number of entries, at least two, alternating
            // on and off lengths; phase 0 starts at the beginning of the pattern.
            paint.setPathEffect(new DashPathEffect(strokeDashArray, 0));
        } else {
            paint.setPathEffect(null);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PenStyle penStyle = (PenStyle) o;

        // Dash arrays are compared by content, and two null arrays count as equal.
        return color == penStyle.color
                && antiAliasing == penStyle.antiAliasing
                && Float.compare(penStyle.thickness, thickness) == 0
                && Arrays.equals(strokeDashArray, penStyle.strokeDashArray)
                && strokeEndLineCap == penStyle.strokeEndLineCap;

    }

    @Override
    public int hashCode() {
        int result = color;
        result = 31 * result + (antiAliasing ? 1 : 0);
        result = 31 * result + (thickness != +0.0f ? Float.floatToIntBits(thickness) : 0);
        // A solid pen contributes 0 for the dash term.
        result = 31 * result + (strokeDashArray != null ? Arrays.hashCode(strokeDashArray) : 0);
        result = 31 * result + strokeEndLineCap.hashCode();
        return result;
    }

    public static class Builder {
        /**
         * Used only by withThickness to convert units to pixels.
         */
        private final DisplayMetrics displayMetrics;

        public Builder(final DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }

        public Builder(final Context context) {
            this(context.getResources().getDisplayMetrics());
        }

        private int color;
        private boolean antiAliasing;
        private float thickness;
        private float[] strokeDashArray;
        private PenLineCap strokeEndLineCap;

        {
            color = Color.BLACK;
            antiAliasing = true;
            // Set directly, so this is 1 pixel, not 1 dp.
            thickness = 1;
            strokeDashArray = defaultDashArray;
            strokeEndLineCap = defaultLineCap;
        }

        public PenStyle build() {
            return new PenStyle(color, antiAliasing, thickness, strokeDashArray, strokeEndLineCap);
        }

        public Builder withPenStyle(@NonNull final PenStyle copy) {
            color = copy.color;
            antiAliasing = copy.antiAliasing;
            thickness = copy.thickness;
            // The dash array reference is shared with the copied style, not cloned.
            strokeDashArray = copy.strokeDashArray;
            strokeEndLineCap = copy.strokeEndLineCap;

            return this;
        }

        public Builder withColor(final int color) {
            this.color = color;
            return this;
        }

        public Builder withAntiAliasing(final boolean antiAliasing) {
            this.antiAliasing = antiAliasing;
            return this;
        }

        public Builder withThickness(final float thickness, int unit) {
            // Stored in pixels; for example, 2 dp at density 1.5 gives 3.
            this.thickness = TypedValue.applyDimension(unit, thickness, displayMetrics);
            return this;
        }

        public Builder withThickness(final float thickness) {
            // Thickness with no unit is read as dp, while FontStyle.Builder defaults to sp.
            return withThickness(thickness, TypedValue.COMPLEX_UNIT_DIP);
        }

        public Builder withStrokeDashArray(final float[] strokeDashArray) {
            // Stored by reference here and again in each PenStyle built from it.
            this.strokeDashArray = strokeDashArray;
            return this;
        }

        public Builder withStrokeEndLineCap(final PenLineCap strokeEndLineCap) {
            this.strokeEndLineCap = strokeEndLineCap;
            return this;
        }
    }
}

/*
 * Brush style for a linear gradient whose start and end points are fractions of the area being
 * filled. initPaint scales those fractions by the area's width and height, builds a
 * LinearGradient, and moves it to the area's origin through a local matrix. equals and hashCode
 * cover the points, the color and stop arrays by content, and the tile mode, so equal styles give
 * the same brush cache key.
 */
package com.ixvevio.drawing.common;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Arrays;

public class LinearGradientBrushStyle extends BrushStyle {

    /**
     * One matrix is reused for every initPaint call; setTranslate resets it each time.
     */
    private final Matrix matrix = new Matrix();

    public final float x0;
    public final float y0;

    public final float x1;
    public final float y1;

    public final int[] colors;
    public final float[] stops;

    public final TileMode tileMode;

    public LinearGradientBrushStyle(final float x0, final float y0, final float x1, final float y1,
                                    final int[] colors, final float[] stops, final TileMode tileMode) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;

        this.colors = colors;
        this.stops = stops;

        this.tileMode = tileMode;
    }

    public LinearGradientBrushStyle(final float x0, final float y0, final float x1, final float y1, final int startColor,
                                    final int endColor, final TileMode tileMode) {
        // Stops 0 and 1 put the start color at (x0, y0) and the end color at (x1, y1).
        this(x0, y0, x1, y1, new int[] {startColor, endColor}, new float[] {0, 1}, tileMode);
    }

    @Override
    public boolean isVisible() {
        // Reported visible whatever the alpha of the colors.
        return true;
    }

    @Override
    public void initPaint(final Paint paint, final int x, final int y, final int w, final int h) {
        // Points are relative to the area; for example, x0 = 0 and x1 = 1 with w = 200 span 0 to
        // 200 before the translation.
        final float fx0 = x0 * w;
        final float fy0 = y0 * h;

        final float fx1 = x1 * w;
        final float fy1 = y1 * h;

        final LinearGradient gradient = new LinearGradient(fx0, fy0, fx1, fy1, colors, stops, tileMode.shaderTileMode);
        // Moves the gradient from local (0, 0) to (x, y); with x = 50 the example above runs from
        // 50 to 250.
        matrix.setTranslate(x, y);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LinearGradientBrushStyle that = (LinearGradientBrushStyle) o;

        return Float.compare(that.x0, x0) == 0
                && Float.compare(that.x1, x1) == 0
                && Float.compare(that.y0, y0) == 0
                && Float.compare(that.y1, y1) == 0
                && Arrays.equals(colors, that.colors)
                && Arrays.equals(stops, that.stops)
                && tileMode == that.tileMode;
    }

    @Override
    public int hashCode() {
        int result = (x0 != +0.0f ? Float.floatToIntBits(x0) : 0);
        result = 31 * result + (x1 != +0.0f ? Float.floatToIntBits(x1) : 0);
        result = 31 * result + (y0 != +0.0f ? Float.floatToIntBits(y0) : 0);
        result = 31 * result + (y1 != +0.0f ? Float.floatToIntBits(y1) : 0);
        // Arrays are hashed by content, consistent with Arrays.equals in equals.
        result = 31 * result + Arrays.hashCode(colors);
        result = 31 * result + Arrays.hashCode(stops);
        result = 31 * result + tileMode.hashCode();

        return result;
    }
}

/*
 * Brush style for a radial gradient whose centre and radii are fractions of the area being filled.
 * initPaint turns them into pixels, builds a circular RadialGradient using the horizontal radius,
 * and stretches it vertically with a local matrix to form an ellipse. equals and hashCode cover
 * the geometry, the color and stop arrays by content, and the tile mode, so equal styles give the
 * same brush cache key.
 */
package com.ixvevio.drawing.common;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;

import java.util.Arrays;

public class RadialGradientBrushStyle extends BrushStyle {

    /**
     * One matrix is reused for every initPaint call; setScale resets it each time.
     */
    private final Matrix matrix = new Matrix();

    public final float centerX;
    public final float centerY;

    public final float radiusX;
    public final float radiusY;

    public final int[] colors;
    public final float[] stops;

    public final TileMode tileMode;

    public RadialGradientBrushStyle(final float centerX, final float centerY, final float radiusX, final float radiusY,
                                    final int[] colors, final float[] stops, final TileMode tileMode) {
        this.centerX = centerX;
        this.centerY = centerY;

        this.radiusX = radiusX;
        this.radiusY = radiusY;

        this.colors = colors;
        this.stops = stops;

        this.tileMode = tileMode;
    }

    public RadialGradientBrushStyle(final float centerX, final float centerY, final float radiusX, final float radiusY,
                                    final int startColor, final int endColor, final TileMode tileMode) {
        // Stops 0 and 1 put the start color at the centre and the end color at the radius.
        this(centerX, centerY, radiusX, radiusY, new int[] {startColor, endColor}, new float[] {0, 1}, tileMode);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void initPaint(final Paint paint, final int x, final int y, final int w, final int h) {
        // Unlike the linear style, the area offset is added here; for example, x = 10, w = 200 and
        // centerX = 0.5 give cx = 110.
        final float cx = x + centerX * w;
        final float cy = y + centerY * h;

        // Radii scale separately; radiusX = radiusY = 0.5 with w = 200 and h = 100 give rx = 100
        // and ry = 50.
        final float rx = radiusX * w;
        final float ry = radiusY * h;

        // Android's RadialGradient needs a positive radius, so rx must be above zero; rx is also
        // the divisor in the scale below.
        final RadialGradient gradient = new RadialGradient(cx, cy, rx, colors, stops, tileMode.shaderTileMode);

        // Scaling y by ry/rx turns the circle into an ellipse. For example, rx = 100 and ry = 50
        // give a scale of 0.5. The pivot is the gradient centre, so the gradient centre stays at cy.
        matrix.setScale(1, ry / rx, cx, cy);
        // The local matrix holds only the scale, because the offset is already in cx and cy.
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final RadialGradientBrushStyle that = (RadialGradientBrushStyle) o;

        return Float.compare(that.centerX, centerX) == 0
                && Float.compare(that.centerY, centerY) == 0
                && Float.compare(that.radiusX, radiusX) == 0
                && Float.compare(that.radiusY, radiusY) == 0
                && Arrays.equals(colors, that.colors)
                && Arrays.equals(stops, that.stops)
                && tileMode == that.tileMode;
    }

    @Override
    public int hashCode() {
        int result = (centerX != +0.0f ? Float.floatToIntBits(centerX) : 0);
        result = 31 * result + (centerY != +0.0f ? Float.floatToIntBits(centerY) : 0);
        result = 31 * result + (radiusX != +0.0f ? Float.floatToIntBits(radiusX) : 0);
        result = 31 * result + (radiusY != +0.0f ? Float.floatToIntBits(radiusY) : 0);
        // Arrays are hashed by content, matching Arrays.equals in equals.
        result = 31 * result + Arrays.hashCode(colors);
        result = 31 * result + Arrays.hashCode(stops);
        result = 31 * result + tileMode.hashCode();

        return result;
    }
}

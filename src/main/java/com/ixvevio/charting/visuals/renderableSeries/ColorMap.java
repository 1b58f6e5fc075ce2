/*
 * Pairs gradient colours with their positions and renders them into a bitmap whose colour changes
 * only from left to right. The colour and stop arrays are kept as given and read directly by
 * createColorMapBitmap.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.ixvevio.core.utility.Guard;

public class ColorMap {

    public final int[] colors;
    public final float[] stops;

    public ColorMap(final int[] colors, final float[] stops) {
        // Each colour needs a stop at the same index, so unequal lengths fail the guard.
        Guard.isTrue(
                colors.length == stops.length,
                "Colors and Stops should have same length");

        this.colors = colors;
        this.stops = stops;
    }

    public ColorMap(final int beginColor, final int endColor) {
        colors = new int[] {beginColor, endColor};
        stops = new float[] {0f, 1f};
    }

    public static Bitmap createColorMapBitmap(final ColorMap colorMap, final int width, final int height) {
        final Bitmap colorMapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(colorMapBitmap);

        final Paint sharedPaint = new Paint();
        // The gradient runs from x=0 to x=width and clamps beyond, so every row is the same; a
        // stop of 0.5 in a 200-pixel-wide bitmap puts its colour at x=100.
        sharedPaint.setShader(new LinearGradient(0, 0, width, 0, colorMap.colors, colorMap.stops, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, sharedPaint);

        return colorMapBitmap;
    }
}

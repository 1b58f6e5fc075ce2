// Stand-in for the charting library's DrawingHelper (com.ixvevio, outside this tree): point
// spacing, index and heatmap helpers of the series.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.drawing.common.IPen2D;

import java.util.TreeSet;

final class DrawingHelper {
    private DrawingHelper() {
    }

    /**
     * The smallest distance between neighbouring points, or the viewport when there is one point.
     */
    static float computeDataPointSpacing(FloatValues xCoords, int viewportDimension) {
        float spacing = viewportDimension;
        for (int i = 1; i < xCoords.size(); i++) {
            spacing = Math.min(spacing, Math.abs(xCoords.get(i) - xCoords.get(i - 1)));
        }
        return spacing;
    }

    static float computeDataPointWidth(FloatValues xCoords, int viewportDimension) {
        return computeDataPointSpacing(xCoords, viewportDimension);
    }

    static float getXPointWidth(FloatValues xCoords, int viewportDimension) {
        return computeDataPointSpacing(xCoords, viewportDimension);
    }

    static void fillWithIndices(DoubleValues values, IntegerValues indices) {
        values.setSize(indices.size());
        for (int i = 0; i < indices.size(); i++) {
            values.set(i, indices.get(i));
        }
    }

    static void mergeIndices(IntegerValues first, IntegerValues second, IntegerValues result) {
        final TreeSet<Integer> merged = new TreeSet<>();
        for (int i = 0; i < first.size(); i++) {
            merged.add(first.get(i));
        }
        for (int i = 0; i < second.size(); i++) {
            merged.add(second.get(i));
        }
        result.clear();
        for (int index : merged) {
            result.add(index);
        }
    }

    static int[] createColorMapArray(ColorMap colorMap) {
        final int[] result = new int[256];
        final int[] colors = colorMap.colors;
        final float[] stops = colorMap.stops;
        for (int i = 0; i < result.length; i++) {
            final float position = i / 255f;
            int stop = 0;
            while (stop < stops.length - 2 && position > stops[stop + 1]) {
                stop++;
            }
            final float span = stops[stop + 1] - stops[stop];
            final float fraction = span > 0 ? Math.max(0f, Math.min(1f, (position - stops[stop]) / span)) : 0f;
            result[i] = blend(colors[stop], colors[stop + 1], fraction);
        }
        return result;
    }

    private static int blend(int from, int to, float fraction) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    /**
     * The indices of the visible cells, row by row.
     */
    static void fillHeatmapIndices(IntegerValues indices, IndexRange xRange, IndexRange yRange, int xSize, int ySize) {
        indices.clear();
        for (int y = Math.max(yRange.getMin(), 0); y <= Math.min(yRange.getMax(), ySize - 1); y++) {
            for (int x = Math.max(xRange.getMin(), 0); x <= Math.min(xRange.getMax(), xSize - 1); x++) {
                indices.add(y * xSize + x);
            }
        }
    }

    /**
     * Replaces each value's slot of colors by its colour on the colour map between min and max.
     */
    static void fillHeatmapColors(IntegerValues colors, DoubleValues values, double min, double max, int[] colorMap) {
        colors.setSize(values.size());
        for (int i = 0; i < values.size(); i++) {
            final double fraction = max > min ? (values.get(i) - min) / (max - min) : 0;
            final int index = (int) Math.max(0, Math.min(colorMap.length - 1, fraction * (colorMap.length - 1)));
            colors.set(i, colorMap[index]);
        }
    }

    static void drawErrorBars(HlRenderPassData renderPassData, ISeriesDrawingManager drawingManager, IPen2D lowPen, IPen2D highPen) {
        for (int i = 0; i < renderPassData.xCoords.size(); i++) {
            final float x = renderPassData.xCoords.get(i);
            final float y = renderPassData.yCoords.get(i);
            drawingManager.drawLine(x, y, x, renderPassData.lowCoords.get(i), lowPen);
            drawingManager.drawLine(x, y, x, renderPassData.highCoords.get(i), highPen);
        }
    }
}

/*
 * Computes and draws an axis's major and minor tick lines. measure checks the tick provider and
 * the axis flags to decide whether each kind is drawn, and stores its length, which is 0 when that
 * kind is off. The subclass then reports the space needed, which is the longer of the two lengths.
 * arrange reads the pen styles and turns each tick coordinate into a segment of four floats (x1,
 * y1, x2, y2) using the stored lengths, and onDraw passes these buffers to drawLines. The four
 * subclasses differ only in which edge the lines start from.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.tickCoordinatesProviders.TickCoordinates;
import com.ixvevio.charting.numerics.tickProviders.AxisTicks;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.Style;

abstract class AxisTicksRendererComponent extends AxisRendererComponent
{
    private final FloatValues majorTickValues = new FloatValues();
    private final FloatValues minorTickValues = new FloatValues();

    private PenStyle majorTickLineStyle;
    private PenStyle minorTickLineStyle;

    private float minorTickLength;
    private float majorTickLength;

    public void measure(final IAxis axis)
    {
        final AxisTicks axisTicks = axis.getTickProvider().getTicks();

        // A kind counts only when the provider has ticks of that kind and the axis enables it.
        // Otherwise its length is 0, and arrange still builds its segments but with zero length.
        boolean hasMajorTicks = axisTicks.getMajorTicks().size() > 0 && axis.getDrawMajorTicks();
        boolean hasMinorTicks = axisTicks.getMinorTicks().size() > 0 && axis.getDrawMinorTicks();

        minorTickLength = hasMinorTicks ? axis.getMinorTickLineLength() : 0;
        majorTickLength = hasMajorTicks ? axis.getMajorTickLineLength() : 0;

        // For example, minor 4 and major 8 reserve 8 px. The subclasses truncate this to an int,
        // so 7.6 reserves 7.
        final float maxTickLineSize = Math.max(minorTickLength, majorTickLength);

        internalMeasure(maxTickLineSize);
    }

    public void arrange(final int width, final int height, final IAxis axis)
    {
        majorTickLineStyle = axis.getMajorTickLineStyle();
        minorTickLineStyle = axis.getMinorTickLineStyle();

        final TickCoordinates tickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates();
        final FloatValues majorTickCoordinates = tickCoordinates.getMajorTickCoordinates();
        final FloatValues minorTickCoordinates = tickCoordinates.getMinorTickCoordinates();

        final float axisOffset = axis.getAxisOffset();

        majorTickValues.clear();
        minorTickValues.clear();

        // The lengths come from the last measure; before any measure they are 0.
        updateTicks(majorTickValues, majorTickCoordinates, majorTickLength, width, height, axisOffset);
        updateTicks(minorTickValues, minorTickCoordinates, minorTickLength, width, height, axisOffset);
    }

    protected abstract void internalMeasure(final float maxTickLineSize);

    protected abstract void updateTicks(final FloatValues ticksToUpdate, final FloatValues coordinates, final float tickLength, final int width, final int height, final float axisOffset);

    /**
     * Builds vertical segments for a horizontal axis, one per coordinate, each running from y1 to
     * y2. Coordinate 50 with offset 10, y1 0 and y2 6 gives [40, 0, 40, 6].
     */
    protected static void updateHorizontalTicks(final FloatValues valuesToUpdate, final FloatValues coordinates, final float y1, final float y2, float axisOffset)
    {
        final int coordinatesCount = coordinates.size();

        valuesToUpdate.setSize(coordinatesCount << 2);
        final float[] coordinatesItems = coordinates.getItemsArray();
        final float[] ticksItems = valuesToUpdate.getItemsArray();

        int index = 0;

        for (int i = 0; i < coordinatesCount; i++)
        {
            final float currentCoordinate = coordinatesItems[i] - axisOffset;

            ticksItems[index++] = currentCoordinate;
            ticksItems[index++] = y1;
            ticksItems[index++] = currentCoordinate;
            ticksItems[index++] = y2;
        }
    }

    /**
     * Builds horizontal segments for a vertical axis, each running from x1 to x2 at the shifted y
     * coordinate.
     */
    protected static void updateVerticalTicks(final FloatValues valuesToUpdate, final FloatValues coordinates, final float x1, final float x2, float axisOffset)
    {
        final int coordinatesCount = coordinates.size();

        valuesToUpdate.setSize(coordinatesCount << 2);

        final float[] coordinatesItems = coordinates.getItemsArray();
        final float[] ticksItems = valuesToUpdate.getItemsArray();

        int index = 0;

        for (int i = 0; i < coordinatesCount; i++)
        {
            final float currentCoordinate = coordinatesItems[i] - axisOffset;

            ticksItems[index++] = x1;
            ticksItems[index++] = currentCoordinate;
            ticksItems[index++] = x2;
            ticksItems[index++] = currentCoordinate;
        }
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assets)
    {
        // Minor lines are drawn first, so major lines paint over them where they overlap.
        drawLines(renderContext, assets, minorTickValues, minorTickLineStyle);
        drawLines(renderContext, assets, majorTickValues, majorTickLineStyle);
    }

    private static void drawLines(final IRenderContext2D renderContext, final IAssetManager2D assets, final FloatValues coordinates, final PenStyle penStyle)
    {
        if (hasVisibleLines(coordinates, penStyle))
        {
            // The whole buffer, from index 0 to its size, is passed, and a pen is requested from
            // the assets on each draw.
            renderContext.drawLines(coordinates.getItemsArray(), 0, coordinates.size(), assets.createPen(penStyle));
        }
    }

    private static boolean hasVisibleLines(final FloatValues coordinates, final Style style)
    {
        // Drawing needs a style, so onDraw relies on arrange having set both pen styles first.
        return coordinates.size() > 0 && style.isVisible();
    }

    @Override
    public void dispose()
    {
        majorTickValues.disposeItems();
        minorTickValues.disposeItems();

        majorTickLineStyle = null;
        minorTickLineStyle = null;
    }

    public static class TopAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent
    {
        @Override
        protected void internalMeasure(final float maxTickLineSize)
        {
            // Top-aligned: lines run from y = 0 down to the tick length.
            setMeasuredDimensions(0, (int) maxTickLineSize);
        }

        @Override
        protected void updateTicks(final FloatValues ticksToUpdate, final FloatValues coordinates, final float tickLength, final int width, final int height, final float axisOffset)
        {
            updateHorizontalTicks(ticksToUpdate, coordinates, 0, tickLength, axisOffset);
        }
    }

    public static class BottomAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent
    {
        @Override
        protected void internalMeasure(final float maxTickLineSize)
        {
            setMeasuredDimensions(0, (int) maxTickLineSize);
        }

        @Override
        protected void updateTicks(final FloatValues ticksToUpdate, final FloatValues coordinates, final float tickLength, final int width, final int height, final float axisOffset)
        {
            // Bottom-aligned: lines run from the bottom edge upward; height 30 and length 8 give y
            // from 30 to 22.
            updateHorizontalTicks(ticksToUpdate, coordinates, height, height - tickLength, axisOffset);
        }
    }

    public static class RightAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent
    {
        @Override
        protected void internalMeasure(final float maxTickLineSize)
        {
            setMeasuredDimensions((int) maxTickLineSize, 0);
        }

        @Override
        protected void updateTicks(final FloatValues ticksToUpdate, final FloatValues coordinates, final float tickLength, final int width, final int height, final float axisOffset)
        {
            // Right-aligned: lines run from the right edge leftward, from width to width minus the
            // length.
            updateVerticalTicks(ticksToUpdate, coordinates, width, width - tickLength, axisOffset);
        }
    }

    public static class LeftAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent
    {
        @Override
        protected void internalMeasure(final float maxTickLineSize)
        {
            setMeasuredDimensions((int) maxTickLineSize, 0);
        }

        @Override
        protected void updateTicks(final FloatValues ticksToUpdate, final FloatValues coordinates, final float tickLength, final int width, final int height, final float axisOffset)
        {
            // Left-aligned: lines run from x = 0 to the tick length.
            updateVerticalTicks(ticksToUpdate, coordinates, 0, tickLength, axisOffset);
        }
    }
}

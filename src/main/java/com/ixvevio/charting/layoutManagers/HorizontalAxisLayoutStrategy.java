/*
 * Places horizontal axes (top and bottom) by stacking them vertically inside a band. An axis needs
 * its axisSize plus its additional top and bottom sizes. Measuring adds those up into one band
 * height on the ChartLayoutState, and widens the left and right outer area sizes to fit each
 * axis's additional left and right sizes; the inner subclasses do this too. In the outer
 * subclasses the first axis in the list sits at the edge nearest the chart area, and later axes
 * stack outward. In the inner subclasses the first axis sits at the center area's edge, and later
 * axes stack inward.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.List;

public abstract class HorizontalAxisLayoutStrategy extends AxisLayoutStrategyBase {
    @Override
    public void addAxis(IAxis axis) {
        // The axis is registered with the base first, then set to orientation 0.
        super.addAxis(axis);
        // horizontal orientation
        axis.setOrientation(0);
    }

    /**
     * For example, axisSize 30 with 5 extra on top and 2 below needs 37.
     */
    protected static int getRequiredAxisSize(AxisLayoutState axisLayoutState) {
        return axisLayoutState.axisSize + axisLayoutState.additionalTopSize + axisLayoutState.additionalBottomSize;
    }

    /**
     * Stacks the axes downward from top, one slot per axis, and gives each axis only its axisSize,
     * leaving its extra margins empty. For example, with top 100 and an axis of 30/5/2, the axis
     * gets 105 to 135 and the next axis starts at 137. The band's bottom is not passed in, so
     * placement depends only on the measured sizes.
     */
    protected static void layoutFromTopToBottom(final int left, final int top, final int right, final List<IAxis> axes) {
        final int count = axes.size();
        int currentTop = top;
        for (int i = 0; i < count; i++) {
            final IAxis axis = axes.get(i);
            final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();

            final int axisSize = axisLayoutState.axisSize;
            final int additionalTopSize = axisLayoutState.additionalTopSize;
            final int additionalBottomSize = axisLayoutState.additionalBottomSize;

            final int nextTop = currentTop + axisSize + additionalBottomSize + additionalTopSize;
            axis.layoutArea(left, currentTop + additionalTopSize, right, nextTop - additionalBottomSize);

            currentTop = nextTop;
        }
    }

    /**
     * Mirror of layoutFromTopToBottom, stacking upward from bottom. For example, with bottom 400
     * and an axis of 30/5/2, nextBottom is 363, the axis gets 368 to 398, and the next axis ends
     * at 363.
     */
    protected static void layoutFromBottomToTop(final int left, final int bottom, final int right, final List<IAxis> axes) {
        final int count = axes.size();
        int currentBottom = bottom;
        for (int i = 0; i < count; i++) {
            final IAxis axis = axes.get(i);
            final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();

            final int axisSize = axisLayoutState.axisSize;
            final int additionalTopSize = axisLayoutState.additionalTopSize;
            final int additionalBottomSize = axisLayoutState.additionalBottomSize;

            final int nextBottom = currentBottom - axisSize - additionalBottomSize - additionalTopSize;
            axis.layoutArea(left, nextBottom + additionalTopSize, right, currentBottom - additionalBottomSize);

            currentBottom = nextBottom;
        }
    }

    /**
     * The band sits above the chart, and its bottom edge is the chart's top edge. Laying out from
     * the bottom puts the first axis right against the chart.
     */
    public static class TopAlignmentOuterAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
        @Override
        public void measureAxes(int totalWidth, int totalHeight, ChartLayoutState layoutState) {
            final int count = axes.size();
            int axisSize = 0;
            for (int i = 0; i < count; i++) {
                final IAxis axis = axes.get(i);
                // Measurements are refreshed before the layout state is read, so the sums reflect
                // this pass.
                axis.updateAxisMeasurements();

                final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
                axisSize += getRequiredAxisSize(axisLayoutState);
                layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
                layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
            }

            // Math.max keeps any larger value already stored for this side. An empty axis list
            // adds 0 and leaves the stored value as it is.
            layoutState.topOuterAreaSize = Math.max(layoutState.topOuterAreaSize, axisSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            layoutFromBottomToTop(left, bottom, right, axes);
        }
    }

    /**
     * Top inner axes stack downward from the center area's top edge, into the chart.
     */
    public static class TopAlignmentInnerAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
        @Override
        public void measureAxes(int totalWidth, int totalHeight, ChartLayoutState layoutState) {
            final int count = axes.size();
            int axisSize = 0;
            for (int i = 0; i < count; i++) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();

                final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
                axisSize += getRequiredAxisSize(axisLayoutState);
                layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
                layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
            }

            // Only the top inner size is stored here; the left and right sizes it widens above are
            // the outer ones.
            layoutState.topInnerAreaSize = Math.max(layoutState.topInnerAreaSize, axisSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            layoutFromTopToBottom(left, top, right, axes);
        }
    }

    /**
     * The band starts at the chart's bottom edge, so stacking downward puts the first axis right
     * against the chart.
     */
    public static class BottomAlignmentOuterAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
        @Override
        public void measureAxes(int totalWidth, int totalHeight, ChartLayoutState layoutState) {
            final int count = axes.size();
            int axisSize = 0;
            for (int i = 0; i < count; i++) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();

                final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
                axisSize += getRequiredAxisSize(axisLayoutState);
                layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
                layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
            }

            layoutState.bottomOuterAreaSize = Math.max(layoutState.bottomOuterAreaSize, axisSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            layoutFromTopToBottom(left, top, right, axes);
        }
    }

    /**
     * Bottom inner axes stack upward from the center area's bottom edge, into the chart.
     */
    public static class BottomAlignmentInnerAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
        @Override
        public void measureAxes(int totalWidth, int totalHeight, ChartLayoutState layoutState) {
            final int count = axes.size();
            int axisSize = 0;
            for (int i = 0; i < count; i++) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();

                final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
                axisSize += getRequiredAxisSize(axisLayoutState);
                layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
                layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
            }

            layoutState.bottomInnerAreaSize = Math.max(layoutState.bottomInnerAreaSize, axisSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            layoutFromBottomToTop(left, bottom, right, axes);
        }
    }
}

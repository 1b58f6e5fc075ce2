/*
 * Measures and positions stacks of vertical axes beside the plot area. The four nested strategies
 * share the same measuring loop and differ only in which side field of ChartLayoutState they
 * enlarge and in the direction they stack axes. measureAxes must run before layoutAxes: it calls
 * updateAxisMeasurements on each axis, and the layout helpers then read the AxisLayoutState those
 * calls filled. Each axis takes a band as wide as axisSize plus its left and right extras, while
 * its top and bottom extras widen the outer top and bottom areas that all axes share.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.List;

public abstract class VerticalAxisLayoutStrategy extends AxisLayoutStrategyBase {
    public static class LeftAlignmentInnerAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
        @Override
        public void measureAxes(int parentWidth, int parentHeight, ChartLayoutState chartLayoutState) {
            final List<IAxis> axes = this.axes;
            int requiredSize = 0;
            for (int i = 0, size = axes.size(); i < size; ++i) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();
                final AxisLayoutState state = axis.getAxisLayoutState();

                // Widths add up because the axes sit side by side, while the top and bottom extras
                // take the maximum because every axis spans the same vertical range.
                requiredSize += getRequiredAxisSize(state);
                chartLayoutState.topOuterAreaSize = Math.max(chartLayoutState.topOuterAreaSize, state.additionalTopSize);
                chartLayoutState.bottomOuterAreaSize = Math.max(chartLayoutState.bottomOuterAreaSize, state.additionalBottomSize);
            }
            // Math.max keeps any larger value already stored in this field of chartLayoutState
            // rather than shrinking it.
            chartLayoutState.leftInnerAreaSize = Math.max(chartLayoutState.leftInnerAreaSize, requiredSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            // The first axis takes the band at the left edge of the given area, and each later
            // axis sits to its right.
            layoutFromLeftToRight(left, top, bottom, axes);
        }
    }

    public static class LeftAlignmentOuterAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
        @Override
        public void measureAxes(int parentWidth, int parentHeight, ChartLayoutState chartLayoutState) {
            final List<IAxis> axes = this.axes;
            int requiredSize = 0;
            for (int i = 0, size = axes.size(); i < size; ++i) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();
                final AxisLayoutState state = axis.getAxisLayoutState();

                requiredSize += getRequiredAxisSize(state);
                chartLayoutState.topOuterAreaSize = Math.max(chartLayoutState.topOuterAreaSize, state.additionalTopSize);
                chartLayoutState.bottomOuterAreaSize = Math.max(chartLayoutState.bottomOuterAreaSize, state.additionalBottomSize);
            }
            chartLayoutState.leftOuterAreaSize = Math.max(chartLayoutState.leftOuterAreaSize, requiredSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            // The first axis takes the band at the right edge of the given area, and each later
            // axis moves further left.
            layoutFromRightToLeft(right, top, bottom, axes);
        }
    }

    public static class RightAlignmentInnerAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
        @Override
        public void measureAxes(int parentWidth, int parentHeight, ChartLayoutState chartLayoutState) {
            final List<IAxis> axes = this.axes;
            int requiredSize = 0;
            for (int i = 0, size = axes.size(); i < size; ++i) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();
                final AxisLayoutState state = axis.getAxisLayoutState();

                requiredSize += getRequiredAxisSize(state);
                chartLayoutState.topOuterAreaSize = Math.max(chartLayoutState.topOuterAreaSize, state.additionalTopSize);
                chartLayoutState.bottomOuterAreaSize = Math.max(chartLayoutState.bottomOuterAreaSize, state.additionalBottomSize);
            }
            chartLayoutState.rightInnerAreaSize = Math.max(chartLayoutState.rightInnerAreaSize, requiredSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            // The first axis takes the band at the right edge, so this mirrors the left inner
            // strategy.
            layoutFromRightToLeft(right, top, bottom, axes);
        }
    }

    public static class RightAlignmentOuterAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
        @Override
        public void measureAxes(int parentWidth, int parentHeight, ChartLayoutState chartLayoutState) {
            final List<IAxis> axes = this.axes;
            int requiredSize = 0;
            for (int i = 0, size = axes.size(); i < size; ++i) {
                final IAxis axis = axes.get(i);
                axis.updateAxisMeasurements();
                final AxisLayoutState state = axis.getAxisLayoutState();

                requiredSize += getRequiredAxisSize(state);
                chartLayoutState.topOuterAreaSize = Math.max(chartLayoutState.topOuterAreaSize, state.additionalTopSize);
                chartLayoutState.bottomOuterAreaSize = Math.max(chartLayoutState.bottomOuterAreaSize, state.additionalBottomSize);
            }
            chartLayoutState.rightOuterAreaSize = Math.max(chartLayoutState.rightOuterAreaSize, requiredSize);
        }

        @Override
        public void layoutAxes(int left, int top, int right, int bottom) {
            // The first axis takes the band at the left edge, and each later axis moves rightward.
            layoutFromLeftToRight(left, top, bottom, axes);
        }
    }

    /**
     * Every axis added here is forced to vertical orientation after the base class stores it.
     */
    @Override
    public void addAxis(IAxis axis) {
        super.addAxis(axis);

        // 1 = vertical orientation
        axis.setOrientation(1);
    }

    /**
     * Full band width of one axis. For example, axisSize 40 with additionalLeftSize 5 and
     * additionalRightSize 3 gives 48.
     */
    protected static int getRequiredAxisSize(AxisLayoutState state) {
        return state.axisSize + state.additionalLeftSize + state.additionalRightSize;
    }

    /**
     * The extras are padding outside the axis's own area. For left=0 and the 40/5/3 axis,
     * layoutArea gets x from 5 to 45 and the next axis starts at 48.
     */
    protected static void layoutFromLeftToRight(int left, int top, int bottom, List<IAxis> axes) {
        for (int i = 0; i < axes.size(); ++i) {
            IAxis axis = axes.get(i);
            AxisLayoutState state = axis.getAxisLayoutState();

            final int axisSize = state.axisSize;
            final int additionalLeftSize = state.additionalLeftSize;
            final int additionalRightSize = state.additionalRightSize;

            final int newLeft = left + axisSize + additionalLeftSize + additionalRightSize;

            axis.layoutArea(left + additionalLeftSize, top, newLeft - additionalRightSize, bottom);

            left = newLeft;
        }
    }

    /**
     * This mirrors the left-to-right helper. For right=200 and the 40/5/3 axis, newRight is 152,
     * layoutArea gets x from 157 to 197, and the next axis ends at 152.
     */
    protected static void layoutFromRightToLeft(int right, int top, int bottom, List<IAxis> axes) {
        for (int i = 0; i < axes.size(); ++i) {
            IAxis axis = axes.get(i);
            AxisLayoutState state = axis.getAxisLayoutState();

            final int axisSize = state.axisSize;
            final int additionalLeftSize = state.additionalLeftSize;
            final int additionalRightSize = state.additionalRightSize;

            final int newRight = right - axisSize - additionalLeftSize - additionalRightSize;

            axis.layoutArea(newRight + additionalLeftSize, top, right - additionalRightSize, bottom);

            right = newRight;
        }
    }
}

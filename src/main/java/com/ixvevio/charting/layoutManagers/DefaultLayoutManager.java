/*
 * Lays out a chart surface by routing each axis to one of eight axis layout strategies, picked by
 * the side it is aligned to and by whether it is a center axis (inner slot) or not (outer slot).
 * The Builder fills every slot with a default strategy, and any slot can be replaced before build.
 * Attaching, detaching and placement changes all resolve the slot through findStrategy, which
 * returns null while no parent surface is set. In that case an axis attached before the manager is
 * registered with no strategy. onLayoutChart runs two passes: every strategy first measures into
 * one shared ChartLayoutState, then the resulting rectangles go to the center layers and to each
 * strategy.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.IxveVioDebugLogger;

public class DefaultLayoutManager extends LayoutManagerBase {
    /**
     * Collects the eight strategies; each setter returns the builder for chaining, and build
     * passes whatever is currently set straight to the constructor. Every slot must hold a
     * non-null strategy, because onLayoutChart calls all eight without checks. Calling build twice
     * hands the same strategy instances, and so the same axis lists, to both managers.
     */
    public static final class Builder {
        private IAxisLayoutStrategy leftOuterAxesLayoutStrategy = new VerticalAxisLayoutStrategy.LeftAlignmentOuterAxisLayoutStrategy();
        private IAxisLayoutStrategy rightOuterAxesLayoutStrategy = new VerticalAxisLayoutStrategy.RightAlignmentOuterAxisLayoutStrategy();
        private IAxisLayoutStrategy topOuterAxesLayoutStrategy = new HorizontalAxisLayoutStrategy.TopAlignmentOuterAxisLayoutStrategy();
        private IAxisLayoutStrategy bottomOuterAxesLayoutStrategy = new HorizontalAxisLayoutStrategy.BottomAlignmentOuterAxisLayoutStrategy();

        private IAxisLayoutStrategy leftInnerAxesLayoutStrategy = new VerticalAxisLayoutStrategy.LeftAlignmentInnerAxisLayoutStrategy();
        private IAxisLayoutStrategy rightInnerAxesLayoutStrategy = new VerticalAxisLayoutStrategy.RightAlignmentInnerAxisLayoutStrategy();
        private IAxisLayoutStrategy topInnerAxesLayoutStrategy = new HorizontalAxisLayoutStrategy.TopAlignmentInnerAxisLayoutStrategy();
        private IAxisLayoutStrategy bottomInnerLayoutStrategy = new HorizontalAxisLayoutStrategy.BottomAlignmentInnerAxisLayoutStrategy();

        public DefaultLayoutManager build() {
            return new DefaultLayoutManager(
                    leftOuterAxesLayoutStrategy, rightOuterAxesLayoutStrategy, topOuterAxesLayoutStrategy, bottomOuterAxesLayoutStrategy,
                    leftInnerAxesLayoutStrategy, rightInnerAxesLayoutStrategy, topInnerAxesLayoutStrategy, bottomInnerLayoutStrategy
            );
        }

        public Builder setLeftOuterAxesLayoutStrategy(IAxisLayoutStrategy leftOuterAxesLayoutStrategy) {
            this.leftOuterAxesLayoutStrategy = leftOuterAxesLayoutStrategy;
            return this;
        }

        public Builder setRightOuterAxesLayoutStrategy(IAxisLayoutStrategy rightOuterAxesLayoutStrategy) {
            this.rightOuterAxesLayoutStrategy = rightOuterAxesLayoutStrategy;
            return this;
        }

        public Builder setTopOuterAxesLayoutStrategy(IAxisLayoutStrategy topOuterAxesLayoutStrategy) {
            this.topOuterAxesLayoutStrategy = topOuterAxesLayoutStrategy;
            return this;
        }

        public Builder setBottomOuterAxesLayoutStrategy(IAxisLayoutStrategy bottomOuterAxesLayoutStrategy) {
            this.bottomOuterAxesLayoutStrategy = bottomOuterAxesLayoutStrategy;
            return this;
        }

        public Builder setLeftInnerAxesLayoutStrategy(IAxisLayoutStrategy leftInnerAxesLayoutStrategy) {
            this.leftInnerAxesLayoutStrategy = leftInnerAxesLayoutStrategy;
            return this;
        }

        public Builder setRightInnerAxesLayoutStrategy(IAxisLayoutStrategy rightInnerAxesLayoutStrategy) {
            this.rightInnerAxesLayoutStrategy = rightInnerAxesLayoutStrategy;
            return this;
        }

        public Builder setTopInnerAxesLayoutStrategy(IAxisLayoutStrategy topInnerAxesLayoutStrategy) {
            this.topInnerAxesLayoutStrategy = topInnerAxesLayoutStrategy;
            return this;
        }

        public Builder setBottomInnerLayoutStrategy(IAxisLayoutStrategy bottomInnerLayoutStrategy) {
            this.bottomInnerLayoutStrategy = bottomInnerLayoutStrategy;
            return this;
        }
    }

    /**
     * Scratch accumulator shared by all eight strategies during one layout pass. Strategies only
     * ever raise its area sizes with Math.max, so it is cleared at the end of each pass so that
     * the next pass does not start from old sizes.
     */
    private final ChartLayoutState layoutState = new ChartLayoutState();

    /**
     * Outer strategies hold non-center axes and are laid out in bands around the chart area; inner
     * strategies hold center axes and are laid out in bands inside it.
     */
    public final IAxisLayoutStrategy leftOuterAxesLayoutStrategy;
    public final IAxisLayoutStrategy rightOuterAxesLayoutStrategy;
    public final IAxisLayoutStrategy topOuterAxesLayoutStrategy;
    public final IAxisLayoutStrategy bottomOuterAxesLayoutStrategy;

    public final IAxisLayoutStrategy leftInnerAxesLayoutStrategy;
    public final IAxisLayoutStrategy rightInnerAxesLayoutStrategy;
    public final IAxisLayoutStrategy topInnerAxesLayoutStrategy;
    public final IAxisLayoutStrategy bottomInnerLayoutStrategy;

    public DefaultLayoutManager(IAxisLayoutStrategy leftOuterAxesLayoutStrategy,
                                IAxisLayoutStrategy rightOuterAxesLayoutStrategy,
                                IAxisLayoutStrategy topOuterAxesLayoutStrategy,
                                IAxisLayoutStrategy bottomOuterAxesLayoutStrategy,
                                IAxisLayoutStrategy leftInnerAxesLayoutStrategy,
                                IAxisLayoutStrategy rightInnerAxesLayoutStrategy,
                                IAxisLayoutStrategy topInnerAxesLayoutStrategy,
                                IAxisLayoutStrategy bottomInnerLayoutStrategy) {
        this.leftOuterAxesLayoutStrategy = leftOuterAxesLayoutStrategy;
        this.rightOuterAxesLayoutStrategy = rightOuterAxesLayoutStrategy;
        this.topOuterAxesLayoutStrategy = topOuterAxesLayoutStrategy;
        this.bottomOuterAxesLayoutStrategy = bottomOuterAxesLayoutStrategy;

        this.leftInnerAxesLayoutStrategy = leftInnerAxesLayoutStrategy;
        this.rightInnerAxesLayoutStrategy = rightInnerAxesLayoutStrategy;
        this.topInnerAxesLayoutStrategy = topInnerAxesLayoutStrategy;
        this.bottomInnerLayoutStrategy = bottomInnerLayoutStrategy;
    }

    /**
     * The slot is resolved from the isXAxis argument, so it does not matter that setIsXAxis runs
     * afterwards. detachAxis later reads the flag back from the axis to resolve Auto alignment, so
     * the flag recorded here must match the one used to register.
     */
    @Override
    public void attachAxis(IAxis axis, boolean isXAxis) {
        final AxisAlignment alignment = axis.getAxisAlignment();
        final boolean centerAxis = axis.isCenterAxis();

        addAxisToStrategy(axis, alignment, centerAxis, isXAxis);
        axis.attachTo(this.parentSurface);
        axis.setIsXAxis(isXAxis);
    }

    private void addAxisToStrategy(IAxis axis, AxisAlignment alignment, boolean centerAxis, boolean isXAxis) {
        final IAxisLayoutStrategy strategy = findStrategy(alignment, centerAxis, isXAxis);

        if (strategy != null) {
            strategy.addAxis(axis);
        }
    }

    /**
     * Maps alignment plus center flag to a slot. For example, an Auto, non-center X axis goes to
     * bottom outer and an Auto, non-center Y axis goes to right outer. Centre axes go to the inner
     * slot of the same side. The result stays null when no surface is attached or when no case
     * matches.
     */
    private IAxisLayoutStrategy findStrategy(AxisAlignment alignment, boolean centerAxis, boolean isXAxis) {
        IAxisLayoutStrategy strategy = null;

        if (this.parentSurface != null) {
            if (centerAxis) {
                switch (alignment) {
                    case Left:
                        strategy = leftInnerAxesLayoutStrategy;
                        break;
                    case Right:
                        strategy = rightInnerAxesLayoutStrategy;
                        break;
                    case Top:
                        strategy = topInnerAxesLayoutStrategy;
                        break;
                    case Bottom:
                        strategy = bottomInnerLayoutStrategy;
                        break;
                    case Auto:
                        strategy = isXAxis ? bottomInnerLayoutStrategy : rightInnerAxesLayoutStrategy;
                        break;
                }
            } else {
                switch (alignment) {
                    case Left:
                        strategy = leftOuterAxesLayoutStrategy;
                        break;
                    case Right:
                        strategy = rightOuterAxesLayoutStrategy;
                        break;
                    case Top:
                        strategy = topOuterAxesLayoutStrategy;
                        break;
                    case Bottom:
                        strategy = bottomOuterAxesLayoutStrategy;
                        break;
                    case Auto:
                        strategy = isXAxis ? bottomOuterAxesLayoutStrategy : rightOuterAxesLayoutStrategy;
                        break;
                }
            }
        }

        return strategy;
    }


    /**
     * Removal uses the axis's current alignment and center flag, so it finds the right strategy
     * only if every earlier placement change went through onAxisPlacementChanged.
     */
    @Override
    public void detachAxis(IAxis axis) {
        removeAxisFromStrategy(axis, axis.getAxisAlignment(), axis.isCenterAxis(), axis.isXAxis());
        axis.detach();
    }

    private void removeAxisFromStrategy(IAxis axis, AxisAlignment alignment, boolean centerAxis, boolean isXAxis) {
        final IAxisLayoutStrategy strategy = findStrategy(alignment, centerAxis, isXAxis);

        if (strategy != null) {
            strategy.removeAxis(axis);
        }
    }

    /**
     * Moves the axis from the strategy for its old placement to the one for its new placement
     * while its updates are suspended. Annotations bound to the axis are then notified. The X flag
     * is unchanged, so Auto resolves by the same axis kind on both sides. try-with-resources
     * closes the suspender even on failure, and any exception goes to the debug logger instead of
     * propagating.
     */
    @Override
    public void onAxisPlacementChanged(IAxis axis,
                                       AxisAlignment oldAlignment, boolean oldCenterAxis,
                                       AxisAlignment newAlignment, boolean newCenterAxis) {
        try (IUpdateSuspender ignored = axis.suspendUpdates()) {
            final boolean xAxis = axis.isXAxis();

            removeAxisFromStrategy(axis, oldAlignment, oldCenterAxis, xAxis);
            addAxisToStrategy(axis, newAlignment, newCenterAxis, xAxis);

            notifyOnAxisAlignmentChanged(axis, oldAlignment, newAlignment);
        } catch (Exception e) {
            IxveVioDebugLogger.instance().handleException(e);
        }
    }

    /**
     * Returns the size of the center (series) area, or Size.Empty when the manager is not attached
     * to a surface.
     */
    @Override
    public Size onLayoutChart(int width, int height) {
        if (isAttached()) {
            final int paddingRight = this.parentSurface.getPaddingRight();
            final int paddingLeft = this.parentSurface.getPaddingLeft();
            final int paddingTop = this.parentSurface.getPaddingTop();
            final int paddingBottom = this.parentSurface.getPaddingBottom();

            final int totalWidth = width - paddingLeft - paddingRight;
            final int totalHeight = height - paddingTop - paddingBottom;

            // All eight measurements must finish before any position is computed, because each
            // strategy can raise the shared sizes used below. The horizontal strategies also widen
            // the left and right outer sizes.
            try {
                topOuterAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                bottomOuterAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                leftOuterAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                rightOuterAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);

                leftInnerAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                rightInnerAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                topInnerAxesLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);
                bottomInnerLayoutStrategy.measureAxes(totalWidth, totalHeight, layoutState);

                // The minimum is the sum of the opposing inner bands, but never below 10. For
                // example, a left inner size of 30 and a right inner size of 0 give 30, and no
                // inner axes give 10.
                int minChartAreaWidth = Math.max(layoutState.leftInnerAreaSize + layoutState.rightInnerAreaSize, 10);
                int minChartAreaHeight = Math.max(layoutState.topInnerAreaSize + layoutState.bottomInnerAreaSize, 10);

                int chartAreaWidth = totalWidth - layoutState.leftOuterAreaSize - layoutState.rightOuterAreaSize;
                int chartAreaHeight = totalHeight - layoutState.topOuterAreaSize - layoutState.bottomOuterAreaSize;

                final int centerAreaLeft = paddingLeft + layoutState.leftOuterAreaSize;
                // Worked example: width 500 with padding 10 on each side gives a totalWidth of
                // 480. Outer left 50 and outer right 40 give a chartAreaWidth of 390, so
                // centerAreaLeft is 60, centerAreaRight is 450 and outerRightAreaLeft is 490. If
                // chartAreaWidth fell below the minimum, the minimum would be used even though the
                // right band then extends past totalWidth.
                final int centerAreaRight = centerAreaLeft + (chartAreaWidth >= minChartAreaWidth ?
                        chartAreaWidth :
                        minChartAreaWidth);
                final int outerRightAreaLeft = centerAreaRight + layoutState.rightOuterAreaSize;

                // The vertical bounds follow the same rule as the horizontal ones, using the top
                // and bottom outer sizes and the inner-height minimum.
                final int centerAreaTop = paddingTop + layoutState.topOuterAreaSize;
                final int centerAreaBottom = centerAreaTop + (chartAreaHeight >= minChartAreaHeight ?
                        chartAreaHeight :
                        minChartAreaHeight);
                final int outerBottomAreaTop = centerAreaBottom + layoutState.bottomOuterAreaSize;

                // The series, annotation and modifier layers receive exactly the center rectangle
                // computed above.
                layoutChartCenter(centerAreaLeft, centerAreaTop, centerAreaRight, centerAreaBottom);

                // Left and right outer bands span only the center area's height, and top and
                // bottom outer bands span only its width, so the corner regions are given to no
                // strategy.
                leftOuterAxesLayoutStrategy.layoutAxes(paddingLeft, centerAreaTop, centerAreaLeft, centerAreaBottom);
                rightOuterAxesLayoutStrategy.layoutAxes(centerAreaRight, centerAreaTop, outerRightAreaLeft, centerAreaBottom);
                topOuterAxesLayoutStrategy.layoutAxes(centerAreaLeft, paddingTop, centerAreaRight, centerAreaTop);
                bottomOuterAxesLayoutStrategy.layoutAxes(centerAreaLeft, centerAreaBottom, centerAreaRight, outerBottomAreaTop);


                // Inner bands are measured inward from the center edges. For example, with
                // centerAreaRight 450 and a right inner size of 30, the right inner band runs from
                // 420 to 450.
                final int centerLeftAreaRight = centerAreaLeft + layoutState.leftInnerAreaSize;
                final int centerRightAreaLeft = centerAreaRight - layoutState.rightInnerAreaSize;

                final int centerTopAreaBottom = centerAreaTop + layoutState.topInnerAreaSize;
                final int centerBottomAreaTop = centerAreaBottom - layoutState.bottomInnerAreaSize;

                leftInnerAxesLayoutStrategy.layoutAxes(centerAreaLeft, centerAreaTop, centerLeftAreaRight, centerAreaBottom);
                rightInnerAxesLayoutStrategy.layoutAxes(centerRightAreaLeft, centerAreaTop, centerAreaRight, centerAreaBottom);
                topInnerAxesLayoutStrategy.layoutAxes(centerAreaLeft, centerAreaTop, centerAreaRight, centerTopAreaBottom);
                bottomInnerLayoutStrategy.layoutAxes(centerAreaLeft, centerBottomAreaTop, centerAreaRight, centerAreaBottom);

                // With the example above, the width returned is 390.
                return new Size(centerAreaRight - centerAreaLeft, centerAreaBottom - centerAreaTop);
            } finally {
                // Runs even if a strategy throws, so a failed pass cannot leave sizes behind for
                // the next one.
                layoutState.clear();
            }
        }

        return Size.Empty;
    }
}

/*
 * Positions axis tooltips at the point of a touch update. For each tooltip that the base class
 * hands over, the update point is copied into a reused scratch point and translated for the
 * tooltip's axis. The coordinate along that axis then picks both the data value shown and where
 * the tooltip sits. When the coordinate falls outside the axis layout, the tooltip is taken off
 * the axis modifier surface instead. Placement goes through one shared TooltipLayoutUpdater: it is
 * armed with the axis and coordinate before the tooltip is updated and disposed right after, so
 * its state only holds for a single call.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.Guard;

public class AxisTooltipsBehavior<T extends IChartModifier> extends AxisTooltipsBehaviorBase<T>
        implements Func1<IAxis, IAxisTooltip> {

    /**
     * Reused for every update, so the caller's point is left untouched and no PointF is allocated
     * per touch event.
     */
    private final PointF scratchPoint = new PointF();
    private final TooltipLayoutUpdater tooltipUpdater = new TooltipLayoutUpdater();

    public AxisTooltipsBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    protected void updateXAxisTooltip(IAxisTooltip xAxisTooltip, PointF updatePoint) {
        updateAxisTooltip(xAxisTooltip, updatePoint);
    }

    @Override
    protected void updateYAxisTooltip(IAxisTooltip yAxisTooltip, PointF updatePoint) {
        updateAxisTooltip(yAxisTooltip, updatePoint);
    }

    /**
     * translatePoint gets the copy and the axis, and the copy is read afterwards, so it must
     * change the point in place. A horizontal-axis calculator reads x and any other calculator
     * reads y.
     */
    private void updateAxisTooltip(IAxisTooltip axisTooltip, PointF updatePoint) {
        final IAxis axis = axisTooltip.getAxis();
        final PointF scratchPoint = this.scratchPoint;
        scratchPoint.set(updatePoint);
        modifier.getModifierSurface().translatePoint(scratchPoint, axis);

        final ICoordinateCalculator coordinateCalculator = axis.getCurrentCoordinateCalculator();
        final float coordinate = coordinateCalculator.isHorizontalAxisCalculator() ? scratchPoint.x : scratchPoint.y;

        // Example: on a horizontal axis 400 wide, coordinate 120 shows the data value at 120 and
        // places the tooltip there, while -5 or 401 removes the tooltip.
        if (isCoordinateVisible(axis, coordinate)) {
            Comparable dataValue = coordinateCalculator.getDataValue(coordinate);

            axisTooltip.update(dataValue);
            tryAddTooltip(axisTooltip);

            // The finally block clears the updater's axis even when updateTooltip throws, so the
            // updater never keeps an axis from an earlier call.
            try {
                tooltipUpdater.setTarget(axis, coordinate);
                axisTooltip.updateTooltip(tooltipUpdater);
            } finally {
                tooltipUpdater.dispose();
            }
        } else {
            axisTooltip.removeFrom(axis.getAxisModifierSurface());
        }
    }

    /**
     * The range is inclusive at both ends: [0, layout width] for horizontal axes and [0, layout
     * height] otherwise, so 0 and exactly the width or height still count as visible.
     */
    private static boolean isCoordinateVisible(IAxis axis, float axisCoordinate) {
        if (axis.isHorizontalAxis()) {
            return axisCoordinate <= axis.getLayoutWidth() && axisCoordinate >= 0;
        } else {
            return axisCoordinate <= axis.getLayoutHeight() && axisCoordinate >= 0;
        }
    }

    /**
     * A horizontal axis pins the tooltip to one edge: top 0 when the axis is bottom-aligned,
     * bottom 0 for any other alignment. A vertical axis follows the coordinate, truncated to int,
     * so 120.7 becomes 120.
     */
    private static void placeVertically(IAxis axis, CanvasLayout.LayoutParams layoutParams, float coordinate) {
        if (axis.isHorizontalAxis()) {
            if (axis.getAxisAlignment() == AxisAlignment.Bottom) {
                layoutParams.setTop(0);
            } else {
                layoutParams.setBottom(0);
            }
        } else {
            layoutParams.setTopWithAlignment((int) coordinate, 4);
        }
    }

    /**
     * Mirror of placeVertically: a horizontal axis follows the truncated coordinate, while a
     * vertical axis is pinned to left 0 when right-aligned and to right 0 for any other alignment.
     */
    private static void placeHorizontally(IAxis axis, CanvasLayout.LayoutParams layoutParams, float coordinate) {
        if (axis.isHorizontalAxis()) {
            layoutParams.setLeftWithAlignment((int) coordinate, 1);
        } else {
            if (axis.getAxisAlignment() == AxisAlignment.Right) {
                layoutParams.setLeft(0);
            } else {
                layoutParams.setRight(0);
            }
        }
    }

    /**
     * Action handed to IAxisTooltip.updateTooltip. execute expects the tooltip's View as its
     * argument and places that view using the axis and coordinate set by setTarget.
     */
    private static final class TooltipLayoutUpdater extends DisposableBase implements Action1 {

        private IAxis axis;
        private float coordinate;

        @Override
        public void execute(Object argument) {
            applyLayout((View) argument);
        }

        public void setTarget(IAxis axis, float coordinate) {
            this.axis = axis;
            this.coordinate = coordinate;
        }

        /**
         * Missing params, or params of another type, are replaced by new CanvasLayout params that
         * setLayoutParams applies. Existing CanvasLayout params are changed in place, so the view
         * has to be asked for a new layout and a redraw explicitly.
         */
        public void applyLayout(View view) {
            final CanvasLayout.LayoutParams layoutParams = Guard.as(view.getLayoutParams(), CanvasLayout.LayoutParams.class);
            if (layoutParams == null) {
                final CanvasLayout.LayoutParams newLayoutParams = new CanvasLayout.LayoutParams(-2, -2);
                applyPlacement(newLayoutParams);
                view.setLayoutParams(newLayoutParams);
            } else {
                applyPlacement(layoutParams);
                view.requestLayout();
                view.invalidate();
            }
        }

        private void applyPlacement(CanvasLayout.LayoutParams layoutParams) {
            placeHorizontally(axis, layoutParams, coordinate);
            placeVertically(axis, layoutParams, coordinate);
        }

        /**
         * Only the axis is cleared; the coordinate keeps its last value until the next setTarget.
         */
        @Override
        public void dispose() {
            axis = null;
        }
    }
}

/*
 * Keeps a single slice, registered with the base in the constructor, at the touch coordinate along
 * the X axis direction.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.visuals.axes.IAxis;

public class RolloverBehavior<T extends IChartModifier> extends VerticalSliceBehaviorBase<T> {

    private final Slice slice = new Slice();

    public RolloverBehavior(Class<T> modifierType) {
        super(modifierType);
        this.slices.add(slice);
    }

    /**
     * The slice takes y when the modifier's X axis exists and is vertical, and x otherwise,
     * including when there is no X axis. It is set before super runs, so the base already has the
     * new slice position.
     */
    @Override
    public void onBeginUpdate(PointF updatePoint) {
        slice.setCoordToSlice(updateSlices() ? updatePoint.y : updatePoint.x);
        super.onBeginUpdate(updatePoint);
    }

    @Override
    public void onUpdate(PointF updatePoint) {
        slice.setCoordToSlice(updateSlices() ? updatePoint.y : updatePoint.x);
        super.onUpdate(updatePoint);
    }

    private boolean updateSlices() {
        final IAxis modifierXAxis = modifier.getXAxis();
        return modifierXAxis != null && !modifierXAxis.isHorizontalAxis();
    }
}

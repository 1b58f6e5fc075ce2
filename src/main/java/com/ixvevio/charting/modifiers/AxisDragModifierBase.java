/*
 * Lets a touch drag on an axis either rescale or pan that axis. onDown hit-tests the touch against
 * each applicable axis, remembering the axis that was hit and which half of it was touched;
 * onScroll then applies a scale or a pan to that axis while its updates are suspended, and onUp
 * clears the axis so that scrolls do nothing until the next successful down. A modifier that is
 * not the master in a group copies the hit result from its master. Subclasses supply the axes and
 * the scale and pan arithmetic.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.utility.PointUtil;

import java.util.Objects;

public abstract class AxisDragModifierBase extends GestureModifierBase<AxisDragModifierBase> {
    /**
     * Axis grabbed by the last successful hit test; null makes onScroll return false without
     * changing anything.
     */
    private IAxis hitAxis;
    /**
     * True when the touch lies outside the left half of a horizontal axis or the top half of a
     * vertical one, as decided by getIsSecondHalf.
     */
    private boolean secondHalf;
    @NonNull
    private AxisDragMode dragMode = AxisDragMode.Scale;
    /**
     * Minimum thickness of an axis hit area across its length; at 0 the axis bounds are used
     * unchanged.
     */
    private float minTouchArea = 0f;
    /**
     * Scratch rectangle reused for every axis in hitTest and then passed to getIsSecondHalf, so it
     * holds only the last tested axis.
     */
    private final RectF bounds = new RectF();

    @NonNull
    public final AxisDragMode getDragMode() {
        return dragMode;
    }

    public final void setDragMode(@NonNull AxisDragMode dragMode) {
        if(!Objects.equals(this.dragMode, dragMode)){
            this.dragMode = dragMode;
        }
    }

    public final float getMinTouchArea() {
        return minTouchArea;
    }

    public final void setMinTouchArea(float value) {
        if (minTouchArea != value) {
            minTouchArea = value;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        final ModifierTouchEventArgs origArgs = getOriginalTouchEvent();
        final boolean isMaster = origArgs.isMaster;

        final float x = e.getX();
        final float y = e.getY();
        // For a non-master event the master modifier of the same class and group tag runs the hit
        // test, which sets the master's own hitAxis and secondHalf.
        final AxisDragModifierBase thisOrMaster = isMaster ? this : getMasterModifier(this, origArgs.source);

        boolean hitTest = thisOrMaster.hitTest(x, y);
        if (!isMaster && hitTest) {
            // ... copy the hit test results of the master modifier
            secondHalf = thisOrMaster.secondHalf;
            // NOTE: make an assumption that there's only a single axis is in a group hierarchy of this modifier
            hitAxis = getApplicableAxes().iterator().next();
        }
        return hitTest;
    }

    /**
     * The first axis whose widened bounds contain the point wins and the loop stops; with no hit,
     * false is returned and hitAxis and secondHalf keep their previous values.
     */
    private boolean hitTest(float x, float y) {
        boolean hitTest = false;

        for (IAxis axis : getApplicableAxes()) {
            axis.getBoundsRelativeTo(bounds, getParentSurface());

            final boolean isX = axis.isHorizontalAxis();
            float axisAreaSize;

            // Only the thickness across the axis is widened, centred on the axis: a horizontal
            // axis 10 high with minTouchArea 30 has its top moved up by 10 and its bottom set to
            // top + 30, so it grows 10 on each side.
            axisAreaSize = bounds.height();
            if (isX && axisAreaSize < minTouchArea) {
                bounds.top = bounds.top - (minTouchArea - axisAreaSize) / 2;
                bounds.bottom = bounds.top + minTouchArea;
            }

            axisAreaSize = bounds.width();
            if (!isX && axisAreaSize < minTouchArea) {
                bounds.left = bounds.left - (minTouchArea - axisAreaSize) / 2;
                bounds.right = bounds.left + minTouchArea;
            }

            hitTest = bounds.contains(x, y);

            if (hitTest) {
                hitAxis = axis;
                secondHalf = getIsSecondHalf(x, y, bounds, isX);
                break;
            }
        }
        return hitTest;
    }

    @Override
    protected void onUp(MotionEvent e) {
        super.onUp(e);
        hitAxis = null;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (hitAxis == null) {
            return false;
        }

        // Updates are held off while the range changes, and the finally block disposes the
        // suspender even if scaling or panning throws.
        final IUpdateSuspender suspender = hitAxis.suspendUpdates();
        try {
            if (dragMode == AxisDragMode.Scale) {
                performScale(distanceX, distanceY, secondHalf, hitAxis);
            } else {
                performPan(distanceX, distanceY, secondHalf, hitAxis);
            }
        } finally {
            suspender.dispose();
        }

        // Returns true to consume the scroll whenever an axis is grabbed.
        return true;
    }

    protected abstract Iterable<IAxis> getApplicableAxes();

    protected abstract void applyScaleToRange(IRange range, float dX, float dY, boolean usingSecondHalf, IAxis targetAxis);

    /**
     * With AutoRange.Always the visible range is not edited: the scale is applied to a clone,
     * turned into grow-by fractions and set on the axis; otherwise the axis's visible range object
     * is passed to applyScaleToRange.
     */
    protected void performScale(float dX, float dY, boolean usingSecondHalf, IAxis targetAxis) {
        if (targetAxis.getAutoRange() == AutoRange.Always) {
            IRange oldRange = RangeFactory.clone(targetAxis.getVisibleRange());
            applyScaleToRange(oldRange, dX, dY, usingSecondHalf, targetAxis);
            // Without a grow-by a new one is set, as applyRelativeScaleToRange treats null as zero.
            final IRange growBy = targetAxis.getGrowBy() != null ? targetAxis.getGrowBy() : new DoubleRange(0d, 0d);
            applyRelativeScaleToRange(growBy, oldRange, targetAxis);
            targetAxis.setGrowBy(growBy);
        } else {
            applyScaleToRange(targetAxis.getVisibleRange(), dX, dY, usingSecondHalf, targetAxis);
        }
    }

    /**
     * Expresses the scaled range as grow-by fractions of the current span. With no grow-by, v1 and
     * v2 are the current min and max: current 0..10 and scaled -2..12 give vMin = (-2 - 0) / (0 -
     * 10) = 0.2 and vMax = (12 - 10) / (10 - 0) = 0.2.
     */
    protected void applyRelativeScaleToRange(IRange toUpdate, IRange source, IAxis axis) {
        double sMin = source.getMinAsDouble();
        double sMax = source.getMaxAsDouble();

        double minCurrent = axis.getVisibleRange().getMinAsDouble();
        double maxCurrent = axis.getVisibleRange().getMaxAsDouble();

        IRange<Double> gbRange = axis.getGrowBy();
        double gbMax = gbRange != null ? gbRange.getMax() : 0.0;
        double gbMin = gbRange != null ? gbRange.getMin() : 0.0;

        double v1 = (minCurrent + minCurrent * gbMax + maxCurrent * gbMin) / (1.0 + gbMin + gbMax);
        double v2 = (minCurrent * gbMax + maxCurrent) / (1.0 + gbMax);

        double vMin = (sMin - v1) / (v1 - v2);
        double vMax = (sMax - v2) / (v2 - v1);

        toUpdate.setMinMaxDouble(vMin, vMax);
    }

    /**
     * Splits horizontal bounds at their horizontal midpoint and vertical bounds at their vertical
     * midpoint; bounds with left 0 and width 100 and a touch at x 70 give true.
     */
    protected boolean getIsSecondHalf(float x, float y, RectF bounds, boolean isX) {
        boolean firstHalf;
        float bX = bounds.left;
        float bY = bounds.top;
        if (isX) {
            firstHalf = PointUtil.isInBounds(x, y, bX, bY, bX + bounds.width() / 2, bounds.bottom);
        } else {
            firstHalf = PointUtil.isInBounds(x, y, bX, bY, bounds.right, bY + bounds.height() / 2);
        }
        return !firstHalf;
    }

    protected abstract void performPan(float dX, float dY, boolean usingSecondHalf, IAxis targetAxis);

    /**
     * Scale makes onScroll call performScale; any other mode goes to performPan.
     */
    public enum AxisDragMode {
        Scale,
        Pan
    }
}

/*
 * Zooms chart axes with a pinch gesture. onScaleBegin stores the gesture's focus point, and every
 * onScale call turns the detector's scale factor into a zoom amount. performZoom multiplies that
 * amount by scaleFactor and applies it to the X axes, the Y axes or both, as xyDirection picks.
 * Each axis splits its zoom between its two ends in proportion to where the focus lies along it,
 * swapping the two parts when the axis direction is flipped.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ixvevio.charting.XyDirection;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.Collection;

public class PinchZoomModifier extends ScaleModifierBase {

    /**
     * Multiplies each zoom amount; the default is 2.
     */
    private float scaleFactor = 2.0f;
    private XyDirection xyDirection = XyDirection.XyDirection;

    /**
     * Set once at the start of a gesture and used by every onScale call in that gesture.
     */
    private final PointF focusPoint;

    public PinchZoomModifier() {
        super();

        this.focusPoint = new PointF();
    }

    public final float getScaleFactor() {
        return this.scaleFactor;
    }

    public final void setScaleFactor(final float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final XyDirection getXyDirection() {
        return this.xyDirection;
    }

    public final void setXyDirection(final XyDirection xyDirection) {
        this.xyDirection = xyDirection;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        // A detector factor of 1.1 (fingers spreading) gives 0.1 here and -0.1 to performZoom; 0.9
        // gives +0.1. The same amount goes to both directions.
        final float zoomMin = detector.getScaleFactor() - 1f;
        performZoom(this.focusPoint, -zoomMin, -zoomMin);

        return true;
    }

    @Override
    public boolean onScaleBegin(final ScaleGestureDetector detector) {
        final float focusX = detector.getFocusX();
        final float focusY = detector.getFocusY();
        this.focusPoint.set(focusX, focusY);

        return true;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
    }

    /**
     * With the default scaleFactor of 2, an amount of -0.1 becomes -0.2 for each axis chosen.
     */
    protected void performZoom(final PointF focusPoint, final double zoomMin, final double zoomMax) {
        if (this.xyDirection == XyDirection.XDirection || this.xyDirection == XyDirection.XyDirection) {
            zoomAxes(this.scaleFactor * zoomMin, focusPoint, getXAxes());
        }

        if (this.xyDirection == XyDirection.YDirection || this.xyDirection == XyDirection.XyDirection) {
            zoomAxes(this.scaleFactor * zoomMax, focusPoint, getYAxes());
        }
    }

    private void zoomAxes(final double zoomFactor, final PointF point, final Collection<IAxis> axes) {
        for (final IAxis axis : axes) {
            zoomAxis(point, axis, zoomFactor);
        }
    }

    /**
     * Example: a horizontal axis 400 wide with focus x 100 and zoom -0.2 gives -0.05 for the min
     * side and -0.15 for the max side. Vertical axes measure from the bottom, so y 100 on a height
     * of 300 gives a coordinate of 200.
     */
    private void zoomAxis(final PointF point, final IAxis axis, final double zoom) {
        final int axisSize = getAxisSize(axis);
        final float pointCoordinate;
        if (axis.isHorizontalAxis()) {
            pointCoordinate = (float) point.x;
        } else {
            pointCoordinate = axisSize - (float) point.y;
        }
        final boolean isReverseDirection;
        // The direction is reversed when a horizontal axis is not an X axis or a vertical axis is
        // an X axis.
        if ((axis.isHorizontalAxis() && !axis.isXAxis()) || (!axis.isHorizontalAxis() && axis.isXAxis())) {
            isReverseDirection = true;
        } else {
            isReverseDirection = false;
        }

        final boolean isFlipCoordinates;
        // True when exactly one of reversed direction and the axis's flip setting holds; then the
        // min and max parts are swapped.
        if ((isReverseDirection && !axis.getFlipCoordinates()) || (!isReverseDirection && axis.getFlipCoordinates())) {
            isFlipCoordinates = true;
        } else {
            isFlipCoordinates = false;
        }

        final double zoomMin = pointCoordinate / axisSize * zoom;
        final double zoomMax = (1f - pointCoordinate / axisSize) * zoom;
        if (isFlipCoordinates) {
            axis.zoomBy(zoomMax, zoomMin);
        } else {
            axis.zoomBy(zoomMin, zoomMax);
        }
    }

    /**
     * Uses the axis's own width or height; a GONE axis has not been measured, so the parent
     * surface's size is used, if there is a parent.
     */
    private int getAxisSize(final IAxis axis) {
        int result = axis.isHorizontalAxis() ? axis.getLayoutWidth() : axis.getLayoutHeight();
        //if not measured
        if (axis.getVisibility() == View.GONE) {
            final IIxveVioSurface parentSurface = getParentSurface();
            if (parentSurface != null) {
                result = axis.isHorizontalAxis() ? parentSurface.getWidth() : parentSurface.getHeight();
            }
        }

        return result;
    }

}

/*
 * Draws a line from pt1 to pt2 that ends in a filled triangular head at pt2.
 * updateAnnotationCoordinates does the geometry on each coordinate update: it clips the segment to
 * the surface, computes the two wing points of the head, and finds where the line through the
 * wings crosses the clipped segment, storing every result in fields. internalDraw then draws the
 * shaft from the clipped start to that crossing, followed by the head triangle, so it relies on
 * updateAnnotationCoordinates having run for the current points. Hit testing accepts points near
 * the line or inside the head triangle.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.CohenSutherlandLineClipper;
import com.ixvevio.drawing.utility.PointUtil;

/**
 * Represents a line annotation with arrow head.
 */
public class LineArrowAnnotation extends LineAnnotationBase
{
    /**
     * Shared by both head properties, so changing either the head length or the head width calls
     * refresh.
     */
    private final SmartPropertyFloat.IPropertyChangeListener  refreshListener2 = new SmartPropertyFloat.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(float oldValue, float newValue)
        {
            refresh();
        }
    };
    /**
     * Defines the arrow head line length.
     */
    protected final SmartPropertyFloat headLength = new SmartPropertyFloat(refreshListener2, 8f);

    /**
     * Defines the arrow head width.
     */
    protected final SmartPropertyFloat headWidth = new SmartPropertyFloat(refreshListener2, 16f);

    private final Path arrowPath = new Path();
    private final Paint headPaint = new Paint();
    private final Paint linePaint = new Paint();
    /**
     * Clipped copies of pt1 and pt2; clipping them leaves the annotation's own points untouched.
     */
    private final PointF clippedStart = new PointF();
    private final PointF clippedEnd = new PointF();
    /**
     * Cached by updateAnnotationCoordinates and reused by isPointWithinBounds for the head hit
     * test.
     */
    private final PointF leftWingPoint = new PointF();
    private final PointF rightWingPoint = new PointF();

    // the line point at which the head of the arrow is attached
    private final PointF shaftEndPoint = new PointF();
    private final CohenSutherlandLineClipper lineClipper = new CohenSutherlandLineClipper(new RectF());

    public LineArrowAnnotation(Context context)
    {
        super(context);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gets the arrow head line length.
     * @return the arrow head line length.
     */
    public final float getHeadLength()
    {
        return headLength.getValue();
    }

    /**
     * Sets the arrow head line length.
     *
     * @param value the arrow head line length.
     */
    public final void setHeadLength(float value)
    {
        headLength.setStrongValue(value);
    }

    /**
     * Gets the arrow head width.
     *
     * @return the arrow head width.
     */
    public final float getHeadWidth()
    {
        return headWidth.getValue();
    }

    /**
     * Sets the arrow head width.
     *
     * @param value the arrow head width.
     */
    public final void setHeadWidth(float value)
    {
        headWidth.setStrongValue(value);
    }

    @Override
    protected void onStrokeChanged(PenStyle strokeStyle)
    {
        if (strokeStyle != null)
        {
            strokeStyle.initPaint(headPaint);
            strokeStyle.initPaint(linePaint);
            // The head paint is switched to FILL so the triangle is solid; the line paint keeps
            // the stroke's own style.
            headPaint.setStyle(Paint.Style.FILL);
        }
        else
        {
            // fully transparent white
            linePaint.setColor(0x00FFFFFF);
            headPaint.setColor(0x00FFFFFF);
        }
    }

    @Override
    protected void updateAnnotationCoordinates(AnnotationCoordinates annotationCoordinates, IAnnotationSurface annotationSurface,
                                               ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator)
    {
        super.updateAnnotationCoordinates(annotationCoordinates, annotationSurface, xCoordinateCalculator, yCoordinateCalculator);

        final PointF startPoint = annotationCoordinates.pt1;
        final PointF endPoint = annotationCoordinates.pt2;

        //crop line to canvas
        clippedStart.set(startPoint);
        clippedEnd.set(endPoint);
        // Clipping uses the surface's layout size; because the view fills the surface, this
        // matches the area that gets drawn.
        lineClipper.clipBounds.set(0, 0, annotationSurface.getLayoutWidth(), annotationSurface.getLayoutHeight());
        lineClipper.clip(clippedStart, clippedEnd);

        // The angle runs from the end back toward the start, so (cx, sx) is a unit vector pointing
        // along the shaft away from the head.
        final double angle = Math.atan2(startPoint.y - endPoint.y, startPoint.x - endPoint.x);
        final float sx = (float) Math.sin(angle);
        final float cx = (float) Math.cos(angle);

        final float ll = getHeadLength();
        final float lw = getHeadWidth();

        // For pt1 (0,0) and pt2 (100,0), the angle is pi, so cx = -1 and sx = 0; with the defaults
        // lw = 16 and ll = 8 the wings land at (84,-8) and (84,8). headWidth therefore sets how
        // far the head reaches back along the shaft, and headLength sets how far each wing sits to
        // the side.
        final float tx = endPoint.x + (cx * lw - sx * ll);
        final float ty = endPoint.y + (sx * lw + cx * ll);

        final float bx = endPoint.x + (cx * lw + sx * ll);
        final float by = endPoint.y + (sx * lw - cx * ll);

        leftWingPoint.set(tx, ty);
        rightWingPoint.set(bx, by);
        // shaftEndPoint is where the clipped segment meets the line through the wings, (84,0) in
        // the example above, so the shaft stops at the base of the head instead of running under
        // its tip.
        PointUtil.lineIntersection2D(shaftEndPoint, clippedStart, clippedEnd, leftWingPoint, rightWingPoint);
    }

    @Override
    protected void internalDraw(Canvas canvas, PointF startPoint, PointF endPoint)
    {
        // The wing math is repeated on the points passed in, so the head is built from the
        // unclipped end point.
        final double angle = Math.atan2(startPoint.y - endPoint.y, startPoint.x - endPoint.x);
        final float sx = (float) Math.sin(angle);
        final float cx = (float) Math.cos(angle);

        final float ll = getHeadLength();
        final float lw = getHeadWidth();

        final float tx = endPoint.x + (cx * lw - sx * ll);
        final float ty = endPoint.y + (sx * lw + cx * ll);

        final float bx = endPoint.x + (cx * lw + sx * ll);
        final float by = endPoint.y + (sx * lw - cx * ll);

        arrowPath.moveTo(endPoint.x, endPoint.y);
        arrowPath.lineTo(tx, ty);
        arrowPath.lineTo(bx, by);
        arrowPath.close();

        // clippedStart and shaftEndPoint come from the last updateAnnotationCoordinates call, not
        // from the startPoint argument.
        canvas.drawLine(clippedStart.x, clippedStart.y, shaftEndPoint.x, shaftEndPoint.y, linePaint);
        canvas.drawPath(arrowPath, headPaint);

        // Rewinding empties the reused path, so the next draw does not add a second triangle to
        // it.
        arrowPath.rewind();
    }

    @Override
    public boolean isPointWithinBounds(float xSurface, float ySurface)
    {
        // The triangle uses pt2 and the cached wing points, so a point on the head counts as a hit
        // even when it lies outside the 14-unit band around the line.
        return super.isPointWithinBounds(xSurface, ySurface) || PointUtil.isPointInTriangle(new PointF(xSurface, ySurface),
                annotationCoordinates.pt2, leftWingPoint, rightWingPoint);
    }
}

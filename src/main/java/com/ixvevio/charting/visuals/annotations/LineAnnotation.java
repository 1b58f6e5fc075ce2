/*
 * Draws a plain straight segment between the annotation's two points with one stroke paint. The
 * paint is rebuilt in onStrokeChanged on every stroke change, and internalDraw clips copies of the
 * endpoints to the canvas before drawing, so the annotation's own points are left untouched.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.CohenSutherlandLineClipper;

public class LineAnnotation extends LineAnnotationBase
{
    private final Paint strokePaint = new Paint();
    private final PointF clippedStart = new PointF();
    private final PointF clippedEnd = new PointF();
    private final CohenSutherlandLineClipper lineClipper = new CohenSutherlandLineClipper(new RectF());

    public LineAnnotation(Context context)
    {
        super(context);
    }

    public LineAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LineAnnotation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public LineAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onStrokeChanged(PenStyle strokeStyle)
    {
        // A null stroke leaves the line drawn but invisible instead of keeping the old paint
        // settings.
        if (strokeStyle != null)
        {
            strokeStyle.initPaint(strokePaint);
        }
        else
        {
            // fully transparent white
            strokePaint.setColor(0x00FFFFFF);
        }
    }

    @Override
    protected void internalDraw(Canvas canvas, PointF start, PointF end)
    {
        //crop line to canvas
        clippedStart.set(start);
        clippedEnd.set(end);
        // The clip box is the canvas size; the placement strategy makes this view fill its parent
        // surface, so that is the visible area.
        lineClipper.clipBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        lineClipper.clip(clippedStart, clippedEnd);

        canvas.drawLine(clippedStart.x, clippedStart.y,
                clippedEnd.x, clippedEnd.y, strokePaint);
    }
}

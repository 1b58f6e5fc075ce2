/*
 * Shared base for annotations drawn as a segment between two points, pt1 and pt2. It holds the
 * stroke style, passes each change to the subclass hook onStrokeChanged and asks for a redraw, and
 * in onDraw hands both points to the subclass's internalDraw. Its placement strategy stretches the
 * view over the whole surface from its top-left corner, which is what lets surface coordinates
 * serve as view coordinates when drawing and hit testing. A point counts as on the line when it
 * lies within 14 units of it, and the strategy draws and tests one resizing grip per endpoint.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.PointUtil;

public abstract class LineAnnotationBase extends AnnotationBase
{
    /**
     * Starts as null until a theme or setStroke supplies a style; each change runs onStrokeChanged
     * before postInvalidate, so subclass paints are updated before the redraw happens.
     */
    private final SmartProperty<PenStyle> stroke = new SmartProperty<PenStyle>(new SmartProperty.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            onStrokeChanged(Guard.as(newValue, PenStyle.class));
            postInvalidate();
        }
    }, null);

    protected LineAnnotationBase(Context context)
    {
        super(context);
        initialize();
    }

    protected LineAnnotationBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    protected LineAnnotationBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    protected LineAnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Every constructor calls this after super; clearing willNotDraw keeps Android from skipping
     * onDraw, without which the line would never appear.
     */
    private void initialize()
    {
        //We need onDraw.
        setWillNotDraw(false);
    }

    /**
     * Gets the annotation line stroke style.
     *
     * @return the line annotation line stroke style.
     */
    public final PenStyle getStroke()
    {
        return stroke.getValue();
    }

    /**
     * Sets the annotation line stroke style.
     *
     * @param value the line annotation line stroke style.
     */
    public final void setStroke(PenStyle value)
    {
        stroke.setStrongValue(value);
    }

    /**
     * Receives the new stroke on every change, possibly null; subclasses copy it into their own
     * paints.
     */
    protected abstract void onStrokeChanged(PenStyle strokeStyle);

    /**
     * start and end are pt1 and pt2 from annotationCoordinates, already in this view's
     * coordinates.
     */
    protected abstract void internalDraw(Canvas canvas, PointF start, PointF end);

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        //The coordinates of the annotation are relative to its bounds.
        //We don't need annotationCoordinates.annotationBounds and annotationCoordinates.annotationsSurfaceBounds
        internalDraw(canvas, annotationCoordinates.pt1, annotationCoordinates.pt2);
    }

    @Override
    public boolean isPointWithinBounds(float x, float y, IHitTestable translatePoint)
    {
        // The point is mapped into this view's coordinates through the given hit-testable, then
        // the two-argument test below is reused.
        final PointF testPoint = new PointF(x, y);
        translatePoint.translatePoint(testPoint, this);

        return isPointWithinBounds(testPoint.x, testPoint.y);
    }

    @Override
    public boolean isPointWithinBounds(float xSurface, float ySurface)
    {
        // A band 14 units wide on each side of the line: for a line from (0,0) to (100,0), (50,10)
        // is inside and (50,20) is not.
        return PointUtil.distanceFromLine(
                xSurface, ySurface,
                annotationCoordinates.pt1.x, annotationCoordinates.pt1.y,
                annotationCoordinates.pt2.x, annotationCoordinates.pt2.y) < 14f;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);

        // The theme's style is stored as a weak value, whereas setStroke stores a strong one.
        stroke.setWeakValue(themeProvider.getDefaultLineAnnotationStyle());
    }

    @Override
    protected void setXYPropertiesFromIndex(Comparable x, Comparable y, int index)
    {
        // Index 0 moves the first point; any other index, not only 1, moves the second.
        if (index == 0)
        {
            setX1(x);
            setY1(y);
        } else
        {
            setX2(x);
            setY2(y);
        }
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        return new CartesianAnnotationPlacementStrategy<>(this);
    }

    protected static class CartesianAnnotationPlacementStrategy<T extends LineAnnotationBase> extends CartesianAnnotationPlacementStrategyBase<T>
    {
        public CartesianAnnotationPlacementStrategy(T annotation)
        {
            super(annotation);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates annotationCoordinates, CanvasLayout.LayoutParams annotationPlacementParams)
        {
            // Pinning the view to the surface's top-left corner at full size is what lets onDraw
            // and the hit tests use pt1 and pt2 without any offset.
            annotationPlacementParams.setLeft(0);
            annotationPlacementParams.setTop(0);
            annotationPlacementParams.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            annotationPlacementParams.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates)
        {
            // The surface's left and top are added for drawing only; getResizingGripHitIndex
            // compares the raw point coordinates.
            Rect annotationsSurfaceBounds = coordinates.annotationsSurfaceBounds;

            int left = annotationsSurfaceBounds.left;
            int top = annotationsSurfaceBounds.top;

            float x1 = left + coordinates.pt1.x;
            float x2 = left + coordinates.pt2.x;
            float y1 = top + coordinates.pt1.y;
            float y2 = top + coordinates.pt2.y;

            IResizingGrip resizingGrip = annotation.getResizingGrip();

            resizingGrip.onDraw(canvas, x1, y1);
            resizingGrip.onDraw(canvas, x2, y2);
        }

        @Override
        protected int getResizingGripHitIndex(float x, float y, AnnotationCoordinates coordinates)
        {
            float x1 = coordinates.pt1.x;
            float x2 = coordinates.pt2.x;
            float y1 = coordinates.pt1.y;
            float y2 = coordinates.pt2.y;

            IResizingGrip resizingGrip = annotation.getResizingGrip();

            // pt1 is tested first, so when both grips overlap the hit is reported as index 0.
            if (resizingGrip.isHit(x, y, x1, y1))
            {
                return 0;
            } else if (resizingGrip.isHit(x, y, x2, y2))
            {
                return 1;
            }

            return -1;
        }
    }
}

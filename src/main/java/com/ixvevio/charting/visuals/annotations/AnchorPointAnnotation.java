/*
 * Positions single-point annotations at pt1, with a horizontal and a vertical anchor deciding
 * which side of the view sits on that point. The two anchors are SmartProperty fields that the
 * nested Cartesian placement strategy reads each time it lays the annotation out. The same
 * strategy handles dragging by shifting pt1 and keeping it inside the annotation surface. It also
 * draws and hit-tests one resizing grip located at pt1.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.SmartProperty;

public abstract class AnchorPointAnnotation extends AnnotationBase
{
    /**
     * Shared by both anchor properties, so changing an anchor does nothing immediately. The new
     * value takes effect only the next time placeAnnotation reads it.
     */
    private final SmartProperty.IPropertyChangeListener noOpListener = new SmartProperty.IPropertyChangeListener() {
        @Override public void onPropertyChanged(Object oldValue, Object newValue) {}
    };

    /**
     * Defaults to Left. The public setter stores values with setStrongValue, while
     * AxisMarkerAnnotation overrides this default with setWeakValue.
     */
    protected final SmartProperty<HorizontalAnchorPoint> horizontalAnchorPoint =
            new SmartProperty<HorizontalAnchorPoint>(noOpListener, HorizontalAnchorPoint.Left);

    /**
     * Defaults to Top and follows the same strong/weak pattern as the horizontal anchor.
     */
    protected final SmartProperty<VerticalAnchorPoint> verticalAnchorPoint =
            new SmartProperty<VerticalAnchorPoint>(noOpListener, VerticalAnchorPoint.Top);

    protected AnchorPointAnnotation(Context context)
    {
        super(context);
    }

    protected AnchorPointAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    protected AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    protected AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gets horizontal anchor point
     */
    public final HorizontalAnchorPoint getHorizontalAnchorPoint()
    {
        return horizontalAnchorPoint.getValue();
    }

    /**
     * Sets horizontal anchor point
     */
    public final void setHorizontalAnchorPoint(HorizontalAnchorPoint horizontalAnchorPoint)
    {
        this.horizontalAnchorPoint.setStrongValue(horizontalAnchorPoint);
    }

    /**
     * Gets vertical anchor point
     */
    public final VerticalAnchorPoint getVerticalAnchorPoint()
    {
        return verticalAnchorPoint.getValue();
    }

    /**
     * Sets vertical anchor point
     */
    public final void setVerticalAnchorPoint(VerticalAnchorPoint verticalAnchorPoint)
    {
        this.verticalAnchorPoint.setStrongValue(verticalAnchorPoint);
    }

    /**
     * Places the view from pt1 alone and never reads pt2.
     */
    protected static abstract class CartesianAnchorPointAnnotationPlacementStrategyBase<T extends AnchorPointAnnotation> extends CartesianAnnotationPlacementStrategyBase<T>
    {
        protected CartesianAnchorPointAnnotationPlacementStrategyBase(T annotation)
        {
            super(annotation);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams)
        {
            // The int cast truncates toward zero, so 12.9 becomes 12.
            int left = (int) coordinates.pt1.x;
            int top = (int) coordinates.pt1.y;

            HorizontalAnchorPoint horizontalAnchorPoint = annotation.getHorizontalAnchorPoint();
            // Left sets the left edge at the point. Center and Right pass the point to
            // setLeftWithAlignment with different alignment values, so CanvasLayout offsets the
            // view from that point. An anchor not listed here leaves the horizontal layout param
            // untouched.
            switch (horizontalAnchorPoint)
            {
                case Left:
                    layoutParams.setLeft(left);
                    break;
                case Center:
                    layoutParams.setLeftWithAlignment(left, 1);
                    break;
                case Right:
                    layoutParams.setLeftWithAlignment(left, 2);
                    break;
            }

            VerticalAnchorPoint verticalAnchorPoint = annotation.getVerticalAnchorPoint();
            // Mirrors the horizontal switch. Top sets the top edge, while Center and Bottom pass
            // distinct alignment values to setTopWithAlignment.
            switch (verticalAnchorPoint)
            {
                case Top:
                    layoutParams.setTop(top);
                    break;
                case Center:
                    layoutParams.setTopWithAlignment(top, 4);
                    break;
                case Bottom:
                    layoutParams.setTopWithAlignment(top, 8);
                    break;
            }
        }

        /**
         * Moves pt1 by the drag offset, cutting the offset back when the result would leave the
         * surface. Example with width 100: x 90 and offsetX 20 gives newX1 110, offsetX shrinks by
         * 11 to 9, and the point ends at 99. Starting from x 5 with offsetX -10, offsetX becomes
         * -5 and the point ends at 0.
         */
        @Override
        protected void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float offsetX, float offsetY, IAnnotationSurface annotationsSurface)
        {
            float x1 = coordinates.pt1.x;
            float y1 = coordinates.pt1.y;

            float newX1 = x1 + offsetX;
            float newY1 = y1 + offsetY;

            int canvasHeight = annotationsSurface.getLayoutHeight();
            int canvasWidth = annotationsSurface.getLayoutWidth();

            boolean xInvalid = !isCoordinateValid(newX1, canvasWidth);
            boolean yInvalid = !isCoordinateValid(newY1, canvasHeight);

            if (xInvalid || yInvalid)
            {
                // NaN fails every comparison, so it is mapped to 0 first. As a result, the offset
                // on that axis is left unchanged.
                newX1 = Float.isNaN(newX1) ? 0 : newX1;
                newY1 = Float.isNaN(newY1) ? 0 : newY1;

                if (newX1 < 0)
                {
                    offsetX -= newX1;
                }

                if (newX1 > canvasWidth)
                {
                    // Targets canvasWidth - 1, keeping the point on the last pixel rather than one
                    // past it.
                    offsetX -=  newX1 - (canvasWidth - 1);
                }

                if (newY1 < 0)
                {
                    offsetY -= newY1;
                }

                if (newY1 > canvasHeight)
                {
                    offsetY -= newY1 - (canvasHeight - 1);
                }
            }

            x1 += offsetX;
            y1 += offsetY;

            IAxis xAxis = annotation.getXAxis();
            IAxis yAxis = annotation.getYAxis();

            annotation.moveBasePointTo(x1, y1, 0, xAxis, yAxis);
        }

        @Override
        protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates)
        {
            // pt1 is relative to the annotation surface. Adding the surface bounds' left and top
            // converts it to the canvas position where the grip is drawn.
            float gripX = coordinates.pt1.x + coordinates.annotationsSurfaceBounds.left;
            float gripY = coordinates.pt1.y + coordinates.annotationsSurfaceBounds.top;

            annotation.getResizingGrip().onDraw(canvas, gripX, gripY);
        }

        @Override
        protected int getResizingGripHitIndex(float x, float y, AnnotationCoordinates coordinates)
        {
            // Unlike drawing, the hit test uses pt1 without the surface offset, so x and y must
            // already be surface-relative. The only grip has index 0, and -1 means no hit.
            float gripX = coordinates.pt1.x;
            float gripY = coordinates.pt1.y;

            boolean hit = annotation.getResizingGrip().isHit(x, y, gripX, gripY);

            return hit ? 0 : -1;
        }
    }
}

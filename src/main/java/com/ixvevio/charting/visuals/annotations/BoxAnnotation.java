/*
 * Draws a rectangle spanning the annotation's two points. The placement strategy turns pt1 and pt2
 * into a top-left position plus a width and height in the surface layout params.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

/**
 * Represents a BoxAnnotation - a type of annotation which draws a box between two points
 */
public class BoxAnnotation extends AnnotationBase {
    public BoxAnnotation(Context context) {
        super(context);
    }

    public BoxAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxAnnotation(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public BoxAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        // Returns the Cartesian strategy whatever coordinateSystem is passed.
        return new CartesianAnnotationPlacementStrategy(this);
    }

    protected static class CartesianAnnotationPlacementStrategy extends CartesianAnnotationPlacementStrategyBase<BoxAnnotation>
    {
        public CartesianAnnotationPlacementStrategy(BoxAnnotation annotation)
        {
            super(annotation);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams)
        {
            float x1 = coordinates.pt1.x;
            float x2 = coordinates.pt2.x;

            float y1 = coordinates.pt1.y;
            float y2 = coordinates.pt2.y;

            // The points are swapped on each axis so either corner order yields a positive size.
            // Example: x1 40 and x2 10 become 10 and 40, giving a width of 31.
            if (x2 < x1)
            {
                float temp = x1;
                x1 = x2;
                x2 = temp;
            }

            if (y2 < y1)
            {
                float temp = y1;
                y1 = y2;
                y2 = temp;
            }

            // Inclusive coordinates: the box covers both edge pixels
            float width = x2 - x1 + 1;
            float height = y2 - y1 + 1;

            // Size is computed on floats before the int casts truncate. Example: x1 10.5 and x2
            // 20.2 give left 10 and width 10.7, which truncates to 10.
            layoutParams.setTop((int) y1);
            layoutParams.setLeft((int) x1);
            layoutParams.setWidth((int) width);
            layoutParams.setHeight((int) height);
        }
    }
}

package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevio.charting.strategyManager.CoordinateSystem;

/**
 * Defines an annotation with any child View added to it.
 */
public class CustomAnnotation extends AnchorPointAnnotation
{
    public CustomAnnotation(final Context context)
    {
        super(context);
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        return new CartesianAnnotationPlacementStrategy(this);
    }

    /**
     * Sets the annotation content view.
     *
     * @param view The annotation view.
     */
    public void setContentView(View view)
    {
        // Nothing here removes an earlier child, so a second call adds a second view next to the
        // first.
        addView(view);
    }

    /**
     * Sets the annotation content view by its resource id.
     *
     * @param contentId the annotation view id.
     */
    public void setContentId(@LayoutRes final int contentId)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root means the layout's own root layout params are not resolved
        // against a parent; setContentView attaches the view afterwards.
        View view = inflater.inflate(contentId, null, false);
        setContentView(view);
    }

    protected static class CartesianAnnotationPlacementStrategy extends CartesianAnchorPointAnnotationPlacementStrategyBase<CustomAnnotation>
    {
        protected CartesianAnnotationPlacementStrategy(CustomAnnotation annotation)
        {
            super(annotation);
        }

        @Override
        public boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface annotationSurface)
        {
            float x = coordinates.pt1.x;
            float y = coordinates.pt1.y;

            // Only pt1 is tested, and the edges count as inside. A NaN coordinate fails every
            // comparison, so it counts as in bounds.
            boolean isInBounds = !(x < 0) && !(x > annotationSurface.getLayoutWidth()) && !(y < 0) && !(y > annotationSurface.getLayoutHeight());

            return isInBounds;
        }
    }
}

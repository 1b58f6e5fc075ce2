/*
 * Draws a horizontal line whose height comes from the first anchor point and whose horizontal
 * extent is chosen by a gravity value, which defaults to FILL_HORIZONTAL. After the base class
 * computes the two points, updateAnnotationCoordinates copies pt1's y onto pt2 and rewrites both x
 * values from the masked gravity, using the surface's layout width for the right edge. The nested
 * placement strategy reads the same masked gravity to decide which resizing grips it draws and
 * hit-tests, so the grips follow the extent that was chosen. Only the four horizontal gravities
 * are accepted; any other masked value makes the coordinate update throw.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.core.framework.SmartPropertyInteger;

/**
 * Represents a horizontal line annotation.
 * Y coordinates of the points constructing the annotation will be the same.
 * Supported gravity values are Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL and Gravity.FILL_HORIZONTAL.
 */
public class HorizontalLineAnnotation extends LineAnnotation
{
    /**
     * Defines the horizontal gravity applied to this annotation.
     */
    protected final SmartPropertyInteger horizontalGravity = new SmartPropertyInteger(new SmartPropertyInteger.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(int oldValue, int newValue)
        {
        }
    }, Gravity.FILL_HORIZONTAL);

    public HorizontalLineAnnotation(Context context)
    {
        super(context);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps only the horizontal bits, so Gravity.CENTER resolves to CENTER_HORIZONTAL and LEFT
     * combined with a vertical flag resolves to LEFT.
     */
    private int getHorizontalGravityMasked()
    {
        int horizontalGravity = getHorizontalGravity();

        return horizontalGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Sets the horizontal gravity applied to this annotation.
     */
    public final void setHorizontalGravity(int horizontalGravity)
    {
        // Any int is stored here; an unsupported horizontal part is only rejected later, when
        // updateAnnotationCoordinates reaches the default case.
        this.horizontalGravity.setStrongValue(horizontalGravity);
    }

    /**
     * Gets the horizontal gravity applied to this annotation.
     *
     * @return the horizontal gravity applied to this annotation.
     */
    public final int getHorizontalGravity()
    {
        return horizontalGravity.getValue();
    }

    @Override
    protected void updateAnnotationCoordinates(AnnotationCoordinates annotationCoordinates, IAnnotationSurface annotationSurface, ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator)
    {
        super.updateAnnotationCoordinates(annotationCoordinates, annotationSurface, xCoordinateCalculator, yCoordinateCalculator);

        // Forces the line to be horizontal: pt2 takes pt1's y, so Y2 never affects where the line
        // is drawn.
        annotationCoordinates.pt2.y = annotationCoordinates.pt1.y;

        float x1;
        float x2;

        // With pt1.x = 120 on a surface 400 wide, LEFT gives 0..120, RIGHT gives 120..400 and
        // FILL_HORIZONTAL gives 0..400, while CENTER_HORIZONTAL keeps both computed x values, so
        // it is the only case in which X2 matters.
        switch (getHorizontalGravityMasked())
        {
            case Gravity.LEFT:
            {
                x1 = 0;
                x2 = annotationCoordinates.pt1.x;
                break;
            }
            case Gravity.RIGHT:
            {
                x1 = annotationCoordinates.pt1.x;
                x2 = annotationSurface.getLayoutWidth();
                break;
            }
            case Gravity.CENTER_HORIZONTAL:
            {
                x1 = annotationCoordinates.pt1.x;
                x2 = annotationCoordinates.pt2.x;
                break;
            }
            case Gravity.FILL_HORIZONTAL:
            {
                x1 = 0;
                x2 = annotationSurface.getLayoutWidth();
                break;
            }
            default:
            {
                // Reached for NO_GRAVITY (0) and for any masked value outside the four cases
                // above.
                throw new UnsupportedOperationException("The only supported gravity is " +
                        "Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL and Gravity.FILL_HORIZONTAL");
            }
        }

        // Both x values are written only after the switch, because each case reads pt1.x or pt2.x
        // and must see them before they change.
        annotationCoordinates.pt1.x = x1;
        annotationCoordinates.pt2.x = x2;
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        // Swaps in the gravity-aware strategy below; placement still comes from the inherited
        // placeAnnotation, which fills the surface.
        return new CartesianAnnotationPlacementStrategy(this);
    }

    protected static class CartesianAnnotationPlacementStrategy extends LineAnnotationBase.CartesianAnnotationPlacementStrategy<HorizontalLineAnnotation>
    {
        public CartesianAnnotationPlacementStrategy(HorizontalLineAnnotation annotation)
        {
            super(annotation);
        }

        @Override
        protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates)
        {
            // CENTER_HORIZONTAL gets both endpoint grips from the base class and FILL_HORIZONTAL
            // gets none. LEFT gets a single grip at its end point pt2, RIGHT at pt1.
            int horizontalGravityMasked = annotation.getHorizontalGravityMasked();

            switch (horizontalGravityMasked)
            {
                case Gravity.CENTER_HORIZONTAL:
                {
                    super.drawResizingGrips(canvas, coordinates);
                    break;
                }
                case Gravity.FILL_HORIZONTAL:
                {
                    break;
                }
                // For LEFT the anchor x was moved into pt2 by updateAnnotationCoordinates, and for
                // RIGHT it stays in pt1, so the single grip sits at the anchor end rather than at
                // the surface edge.
                default:
                {
                    // The surface origin is added for drawing only. The hit test below compares
                    // against the raw point, in surface coordinates.
                    float x = coordinates.annotationsSurfaceBounds.left + (horizontalGravityMasked == Gravity.LEFT ? coordinates.pt2.x : coordinates.pt1.x);
                    float y = coordinates.annotationsSurfaceBounds.top + coordinates.pt1.y;

                    IResizingGrip resizingGrip = annotation.getResizingGrip();

                    resizingGrip.onDraw(canvas, x, y);

                    break;
                }
            }
        }

        @Override
        protected int getResizingGripHitIndex(float x, float y, AnnotationCoordinates coordinates)
        {
            int horizontalGravityMasked = annotation.getHorizontalGravityMasked();

            switch (horizontalGravityMasked)
            {
                case Gravity.CENTER_HORIZONTAL:
                {
                    // CENTER_HORIZONTAL keeps both endpoints, so the base test applies: 0 for a
                    // hit on pt1, 1 for pt2.
                    return super.getResizingGripHitIndex(x, y, coordinates);
                }
                case Gravity.FILL_HORIZONTAL:
                {
                    // FILL_HORIZONTAL draws no grips, so no point can hit one.
                    return -1;
                }
                default:
                {
                    float x1 = horizontalGravityMasked == Gravity.LEFT ? coordinates.pt2.x : coordinates.pt1.x;
                    float y1 = coordinates.pt1.y;

                    IResizingGrip resizingGrip = annotation.getResizingGrip();

                    // A hit returns 0, the index that setXYPropertiesFromIndex maps to X1 and Y1,
                    // which is the anchor this line is built from; -1 means no grip was hit.
                    return resizingGrip.isHit(x, y, x1, y1) ? 0 : -1;
                }
            }
        }
    }
}

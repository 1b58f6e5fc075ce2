/*
 * Makes a line annotation vertical: after the base class maps the annotation's points to pixels,
 * the second point takes the first point's x, and a gravity value decides where the two y ends go.
 * Changing the gravity property schedules a redraw. The nested placement strategy reads the same
 * masked gravity to choose whether resize grips are drawn and hit-tested through the base
 * strategy, at the first point only, or not at all. updateAnnotationCoordinates must run after the
 * base mapping, because it overwrites part of that result.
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
 *  Represents an {@link com.ixvevio.charting.visuals.annotations.LineAnnotation}
 *  with Y1 and Y2 coordinates bound directly to parent {@link com.ixvevio.charting.visuals.IxveVioSurface} bounds
 *  resulting in a vertical line occupying space
 *  between the top and bottom of X1 and X2 point on that surface.
 */
public class VerticalLineAnnotation extends LineAnnotation {
    //region /// Fields

    protected final SmartPropertyInteger verticalGravity = new SmartPropertyInteger(new SmartPropertyInteger.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(int oldValue, int newValue) {
            // postInvalidate schedules a redraw and, unlike invalidate, may be called from a
            // thread other than the UI thread.
            VerticalLineAnnotation.this.postInvalidate();
        }
    }, Gravity.FILL_VERTICAL);
    //endregion

    //region /// Constructors ///
    public VerticalLineAnnotation(final Context context) {
        super(context);
    }

    public VerticalLineAnnotation(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLineAnnotation(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalLineAnnotation(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any int is accepted here. Later only its vertical bits are used, and a vertical part outside
     * the four handled values makes updateAnnotationCoordinates throw.
     */
    public final void setVerticalGravity(final int gravity) {
        verticalGravity.setStrongValue(gravity);
    }

    public final int getVerticalGravity() {
        return verticalGravity.getValue();
    }

    @Override
    protected void updateAnnotationCoordinates(final AnnotationCoordinates coordinates,
                                               final IAnnotationSurface surface,
                                               final ICoordinateCalculator xCalculator,
                                               final ICoordinateCalculator yCalculator) {
        super.updateAnnotationCoordinates(coordinates, surface, xCalculator, yCalculator);

        // Copying x is what makes the line vertical; the x mapped from X2 is discarded.
        coordinates.pt2.x = coordinates.pt1.x;
        final float y1, y2;
        // For example, Gravity.FILL_VERTICAL | Gravity.LEFT is 0x73, and masking gives 0x70, so
        // the line still fills the full height.
        switch (getVerticalGravityMasked()) {
            case Gravity.FILL_VERTICAL: {
                // The ends go to the surface's top edge (0) and bottom edge (layout height), so
                // the annotation's Y values have no effect.
                y1 = 0f;
                y2 = surface.getLayoutHeight();
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                // Both mapped y values are kept, so the line runs between Y1 and Y2.
                y1 = coordinates.pt1.y;
                y2 = coordinates.pt2.y;
                break;
            }
            case Gravity.BOTTOM: {
                y1 = coordinates.pt1.y;
                // The line runs from Y1 down to the bottom edge of the surface.
                y2 = surface.getLayoutHeight();
                break;
            }
            case Gravity.TOP: {
                y1 = coordinates.pt1.y;
                // The line runs from Y1 up to the top edge of the surface.
                y2 = 0f;
                break;
            }
            default:
                // A gravity with no vertical bits, such as Gravity.LEFT alone, masks to 0 and
                // reaches this case.
                throw new UnsupportedOperationException("The only supported gravity is Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL and Gravity.FILL_VERTICAL");
        }

        // The results are written only after the switch, because the cases read pt1.y and pt2.y
        // before they are replaced.
        coordinates.pt1.y = y1;
        coordinates.pt2.y = y2;
    }

    private int getVerticalGravityMasked() {
        // 0x70 keeps only the vertical-gravity bits of Android's Gravity flags and drops the
        // horizontal ones.
        return getVerticalGravity() & 0x70;
    }
    //endregion

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(final CoordinateSystem coordinateSystem) {
        // The coordinate system argument is ignored, and this Cartesian strategy is returned in
        // every case.
        return new CartesianAnnotationPlacementStrategy(this);
    }

    protected static class CartesianAnnotationPlacementStrategy extends LineAnnotationBase.CartesianAnnotationPlacementStrategy<VerticalLineAnnotation> {

        public CartesianAnnotationPlacementStrategy(final VerticalLineAnnotation annotation) {
            super(annotation);
        }

        @Override
        protected void drawResizingGrips(final Canvas canvas, final AnnotationCoordinates coordinates) {
            // FILL_VERTICAL draws no grips, since both ends are pinned to the surface edges.
            switch (annotation.getVerticalGravityMasked()) {
                case Gravity.FILL_VERTICAL:
                    break;
                case Gravity.CENTER_VERTICAL:
                    super.drawResizingGrips(canvas, coordinates);
                    break;
                case Gravity.BOTTOM:
                case Gravity.TOP:
                default:
                    // The coordinates are local to the surface, so the surface's left and top
                    // offsets are added to place the grip on the canvas.
                    final float x = coordinates.pt1.x + coordinates.annotationsSurfaceBounds.left;
                    final float y = coordinates.pt1.y + coordinates.annotationsSurfaceBounds.top;
                    annotation.getResizingGrip().onDraw(canvas, x, y);
                    break;
            }
        }

        @Override
        protected int getResizingGripHitIndex(final float x, final float y, final AnnotationCoordinates coordinates) {
            // -1 means no grip was hit; 0 is the index of the single grip at pt1.
            int hit = -1;
            switch (annotation.getVerticalGravityMasked()) {
                case Gravity.FILL_VERTICAL:
                    break;
                case Gravity.CENTER_VERTICAL:
                    hit = super.getResizingGripHitIndex(x, y, coordinates);
                    break;
                case Gravity.BOTTOM:
                case Gravity.TOP:
                default: {
                    hit = annotation.getResizingGrip().isHit(x, y, coordinates.pt1.x, coordinates.pt1.y) ? 0 : -1;
                    break;
                }
            }

            return hit;
        }
    }
}

/*
 * Shows a text label for the annotation's X1 or Y1 value on the axis it is attached to, with a
 * pointed edge facing the plot. On each update, the code refreshes a cached AxisInfo for that
 * value and formats it through a pluggable provider. The resulting string goes into a property
 * whose listener posts setText to the UI thread. setLayoutFlags then derives the padding and
 * rotation from the axis alignment, and draw clips the view to an arrow-shaped path built from
 * that padding. The nested placement strategy pins the label to the plot-facing edge of the
 * surface and lets dragging move it only along the axis.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.XyDirection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.AxisInfo;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.RotateLinearLayout;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.drawing.common.FontStyle;

/**
 * Represents an AxisMarkerAnnotation, a type of annotation which can render {@link IAxis} values.
 */
public class AxisMarkerAnnotation extends AnchorPointAnnotation
{
    /**
     * Both views are found in the layout inflated by initViews. The property listeners below write
     * to textView.
     */
    private TextView textView;
    private RotateLinearLayout rotateLayout;

    /**
     * Holds the AxisInfo from the last update and stays null until the first one. It is reused
     * while it belongs to the same axis instance.
     */
    private AxisInfo axisInfo;
    /**
     * Set by setLayoutFlags and pushed to rotateLayout at the end of update.
     */
    private boolean shouldRotate;
    /**
     * Reused on every draw and rewound after each clipped draw, so the next applyClipPath starts
     * from an empty path.
     */
    private final Path clipPath = new Path();

    protected final SmartProperty<IFormattedValueProvider> formattedValueProvider =
            new SmartProperty<IFormattedValueProvider>(new SmartProperty.IPropertyChangeListener()
            {
                @Override
                public void onPropertyChanged(Object oldValue, Object newValue)
                {
                    // A non-null provider immediately reformats the current axisInfo. Setting null
                    // keeps the previous text.
                    if (newValue != null)
                    {
                        IFormattedValueProvider provider = (IFormattedValueProvider) newValue;
                        updateFormattedValue(provider);
                    }
                }
            }, new DefaultFormattedValueProvider());

    protected final SmartProperty<String> formattedValue =
            new SmartProperty<String>(new SmartProperty.IPropertyChangeListener()
            {
                @Override
                public void onPropertyChanged(Object oldValue, Object newValue)
                {
                    // The text change is posted to the UI thread rather than applied on the thread
                    // that set the value.
                    Dispatcher.postOnUiThread(new Runnable()
                    {
                        @Override public void run() { textView.setText((String) newValue); }
                    });
                }
            });

    protected final SmartProperty<FontStyle> fontStyle =
            new SmartProperty<FontStyle>(new SmartProperty.IPropertyChangeListener()
            {
                @Override
                public void onPropertyChanged(Object oldValue, Object newValue)
                {
                    // Only a non-null FontStyle is applied to the text view. Otherwise the current
                    // styling stays.
                    FontStyle fontStyle = Guard.as(newValue, FontStyle.class);

                    if (fontStyle != null)
                    {
                        fontStyle.initTextView(textView);
                    }
                }
            });

    /**
     * Defaults to 8. This width becomes the padding on the plot-facing side in setLayoutFlags, and
     * clipping only happens when it is above 0.
     */
    protected final SmartPropertyInteger markerPointWidth =
            new SmartPropertyInteger(new SmartPropertyInteger.IPropertyChangeListener()
            {
                @Override
                public void onPropertyChanged(int oldValue, int newValue)
                {
                    Dispatcher.postOnUiThread(invalidateRunnable);
                }
            }, 8);

    protected static class CartesianAnnotationPlacementStrategy<T extends AxisMarkerAnnotation> extends CartesianAnchorPointAnnotationPlacementStrategyBase<T>
    {
        protected CartesianAnnotationPlacementStrategy(T axisMarkerAnnotation)
        {
            super(axisMarkerAnnotation);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams)
        {
            // After the anchor-based placement, the edge facing the plot is set to 0. Auto treats
            // an X axis like Bottom and any other axis like Right.
            super.placeAnnotation(coordinates, layoutParams);

            IAxis axis = annotation.getAxis();

            AxisAlignment axisAlignment = axis.getAxisAlignment();
            switch (axisAlignment)
            {
                case Left:
                    layoutParams.setRight(0);
                    break;
                case Top:
                    layoutParams.setBottom(0);
                    break;
                case Bottom:
                    layoutParams.setTop(0);
                    break;
                case Right:
                    layoutParams.setLeft(0);
                    break;
                case Auto:
                    if (axis.isXAxis())
                    {
                        layoutParams.setTop(0);
                    }
                    else
                    {
                        layoutParams.setLeft(0);
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface annotationsSurface)
        {
            // Only the coordinate along the axis is checked, inclusive at both ends. A horizontal
            // axis tests x against the width, and a vertical one tests y against the height.
            IAxis axis = annotation.getAxis();

            if (axis.isHorizontalAxis())
            {
                float x = coordinates.pt1.x;
                return x >= 0 && x <= annotationsSurface.getLayoutWidth();
            }
            else
            {
                float y = coordinates.pt1.y;
                return y >= 0 && y <= annotationsSurface.getLayoutHeight();
            }
        }

        @Override
        protected void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float offsetX, float offsetY, IAnnotationSurface annotationsSurface)
        {
            IAxis axis = annotation.getAxis();

            Comparable newValue;
            // The offset across the axis is ignored, so the marker only slides along its axis. The
            // clamped pixel value is converted back to a data value.
            if (axis.isHorizontalAxis())
            {
                float x1 = constrainCoordinate(annotation, coordinates.pt1.x, offsetX, annotationsSurface.getLayoutWidth());
                newValue = annotation.fromCoordinate(x1, axis);
            }
            else
            {
                float y1 = constrainCoordinate(annotation, coordinates.pt1.y, offsetY, annotationsSurface.getLayoutHeight());
                newValue = annotation.fromCoordinate(y1, axis);
            }

            // Whether X1 or Y1 is written depends on isXAxis, not on orientation. This means a
            // vertically drawn X axis still updates X1.
            if (axis.isXAxis())
            {
                annotation.setX1(newValue);
            }
            else
            {
                annotation.setY1(newValue);
            }
        }

        @Override
        protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates)
        {
            // Starts from pt1 in canvas coordinates, then moves the cross-axis coordinate onto the
            // surface edge facing the plot. This matches the edge chosen in placeAnnotation.
            Rect bounds = coordinates.annotationsSurfaceBounds;
            float gripX = coordinates.pt1.x + bounds.left;
            float gripY = coordinates.pt1.y + bounds.top;

            IAxis axis = annotation.getAxis();
            AxisAlignment axisAlignment = axis.getAxisAlignment();
            switch (axisAlignment)
            {
                case Left:
                    gripX = bounds.right;
                    break;
                case Top:
                    gripY = bounds.bottom;
                    break;
                case Bottom:
                    gripY = bounds.top;
                    break;
                case Right:
                    gripX = bounds.left;
                    break;
                case Auto:
                    if (axis.isXAxis())
                    {
                        gripY = bounds.top;
                    }
                    else
                    {
                        gripX = bounds.left;
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            annotation.getResizingGrip().onDraw(canvas, gripX, gripY);
        }

        @Override
        public IAnnotationAdornerAction selectAdornerActionForPoint(float x, float y, IAdornerLayer adornerLayer)
        {
            AnnotationCoordinates coordinates = annotation.annotationCoordinates;
            Rect bounds = coordinates.annotationsSurfaceBounds;
            // Converts the touch point to surface-relative coordinates, because
            // getResizingGripHitIndex works in that space. isPointWithinBounds still receives the
            // original x and y.
            float x1 = -bounds.left + x;
            float y1 = -bounds.top + y;

            int resizeGripHit = getResizingGripHitIndex(x1, y1, coordinates);
            // Both a grip hit and a hit on the body return a drag adorner. A point that hits
            // neither returns null.
            if (resizeGripHit != -1)
            {
                return new AnnotationDragAdorner(annotation);
            }
            else if (annotation.isPointWithinBounds(x, y, adornerLayer))
            {
                return new AnnotationDragAdorner(annotation);
            }

            return null;
        }

        @Override
        protected int getResizingGripHitIndex(float x, float y, AnnotationCoordinates coordinates)
        {
            // Same edge choice as drawResizingGrips but in surface-relative units. Example: bounds
            // with left 50 and right 110 put the drawn grip at x 110 but the hit-tested grip at
            // width 60, which is the same spot.
            Rect bounds = coordinates.annotationsSurfaceBounds;
            float gripX = coordinates.pt1.x;
            float gripY = coordinates.pt1.y;

            IAxis axis = annotation.getAxis();
            AxisAlignment axisAlignment = axis.getAxisAlignment();
            switch (axisAlignment)
            {
                case Left:
                    gripX = bounds.width();
                    break;
                case Top:
                    gripY = bounds.height();
                    break;
                case Bottom:
                    gripY = 0;
                    break;
                case Right:
                    gripX = 0;
                    break;
                case Auto:
                    if (axis.isXAxis())
                    {
                        gripY = 0;
                    }
                    else
                    {
                        gripX = 0;
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            boolean hit = annotation.getResizingGrip().isHit(x, y, gripX, gripY);

            return hit ? 0 : -1;
        }

        @Override
        public void drawAdorner(Canvas canvas)
        {
            drawResizingGrips(canvas, annotation.annotationCoordinates);
        }
    }

    /**
     * Adds the offset and clamps the result to 0..max-1 only when isCoordinateValid rejects it.
     * Example: coordinate 95, offset 10 and max 100 give 105, which is clamped to 99.
     */
    private static float constrainCoordinate(AxisMarkerAnnotation annotation, float coordinatePoint, float offset, int max)
    {
        float sum = coordinatePoint + offset;
        if (!annotation.isCoordinateValid(sum, max))
        {
            sum = NumberUtil.constrain(sum, 0, max - 1);
        }

        return sum;
    }

    public AxisMarkerAnnotation(Context context)
    {
        super(context);
        initViews(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * All four constructors call this after super. It inflates the label layout into this view and
     * sets weak defaults: the YAxis surface and centered anchors.
     */
    private void initViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.axis_marker_annotation_layout, this, true);
        textView = (TextView) findViewById(R.id.text);
        rotateLayout = (RotateLinearLayout) findViewById(R.id.rotateLayout);
        annotationsSurface.setWeakValue(AnnotationSurfaceEnum.YAxis);

        horizontalAnchorPoint.setWeakValue(HorizontalAnchorPoint.Center);
        verticalAnchorPoint.setWeakValue(VerticalAnchorPoint.Center);
    }

    public final String getFormattedValue()
    {
        return formattedValue.getValue();
    }

    public final void setFormattedValue(String formattedValue)
    {
        this.formattedValue.setStrongValue(formattedValue);
    }

    public final IFormattedValueProvider getFormattedValueProvider()
    {
        return formattedValueProvider.getValue();
    }

    public final void setFormattedValueProvider(IFormattedValueProvider formattedValueProvider)
    {
        this.formattedValueProvider.setStrongValue(formattedValueProvider);
    }

    public final FontStyle getFontStyle()
    {
        return fontStyle.getValue();
    }

    public final void setFontStyle(FontStyle fontStyle)
    {
        this.fontStyle.setStrongValue(fontStyle);
    }

    public final int getMarkerPointWidth()
    {
        return markerPointWidth.getValue();
    }

    public final void setMarkerPointWidth(int markerPointWidth)
    {
        this.markerPointWidth.setStrongValue(markerPointWidth);
    }

    /**
     * Gets the axis linked to this annotation.
     */
    public final IAxis getAxis()
    {
        // A YAxis surface selects the Y axis, and any other surface selects the X axis.
        return getAnnotationSurface() == AnnotationSurfaceEnum.YAxis ? getYAxis() : getXAxis();
    }

    /**
     * Gets the AxisInfo - used internally to render the annotation's text
     */
    public final AxisInfo getAxisInfo()
    {
        return axisInfo;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);

        // The theme's rubber band stroke color is used only when no background has been set, so an
        // explicit background survives theme changes.
        if (getBackground() == null)
        {
            setBackgroundColor(themeProvider.getRubberBandStrokeStyle().color);
        }
    }

    @Override
    protected void tryUpdate(ICoordinateCalculator xAxisCalculator, ICoordinateCalculator yAxisCalculator)
    {
        // Only the calculator for the linked axis is required, so the other one may be null.
        boolean ready = getAxis().isXAxis() ? xAxisCalculator != null : yAxisCalculator != null;

        if (ready)
        {
            update(xAxisCalculator, yAxisCalculator);
        }
    }

    @Override
    protected void update(ICoordinateCalculator xAxisCalculator, ICoordinateCalculator yAxisCalculator)
    {
        // Order matters here. axisInfo must be refreshed before formatting, because the provider
        // reads it. setLayoutFlags must also run before shouldRotate is pushed to rotateLayout.
        super.update(xAxisCalculator, yAxisCalculator);

        IAxis axis = getAxis();
        updateAxisInfo(axis);
        updateFormattedValue(getFormattedValueProvider());
        setLayoutFlags(axis);

        rotateLayout.setShouldRotate(shouldRotate);
    }

    private void updateAxisInfo(IAxis axis)
    {
        // Uses X1 for an X axis and Y1 otherwise. A cached info belonging to the same axis
        // instance is updated in place, while a different axis gets a fresh AxisInfo from hitTest.
        Comparable dataValue = axis.isXAxis() ? getX1() : getY1();

        if (axisInfo != null && axisInfo.getAxis() == axis)
        {
            axisInfo.update(dataValue);
        }
        else
        {
            axisInfo = axis.hitTest(dataValue);
        }
    }

    private void updateFormattedValue(IFormattedValueProvider formattedValueProvider)
    {
        if (formattedValueProvider != null)
        {
            // Stored with setWeakValue, whereas setFormattedValue stores with setStrongValue.
            formattedValue.setWeakValue(formattedValueProvider.formatValue(axisInfo));
        }
    }

    private void setLayoutFlags(IAxis axis)
    {
        // The marker width is put as padding on the side facing the plot, leaving room for the
        // point. Top, Bottom and Auto on an X axis rotate the text; Left, Right and Auto on other
        // axes do not.
        AxisAlignment axisAlignment = axis.getAxisAlignment();
        switch (axisAlignment)
        {
            case Left:
                shouldRotate = false;
                setPadding(0, 0, getMarkerPointWidth(), 0);
                break;
            case Top:
                shouldRotate = true;
                setPadding(0, 0, 0, getMarkerPointWidth());
                break;
            case Bottom:
                shouldRotate = true;
                setPadding(0, getMarkerPointWidth(), 0, 0);
                break;
            case Right:
                shouldRotate = false;
                setPadding(getMarkerPointWidth(), 0, 0, 0);
                break;
            case Auto:
                if (axis.isXAxis())
                {
                    shouldRotate = true;
                    setPadding(0, getMarkerPointWidth(), 0, 0);
                }
                else
                {
                    shouldRotate = false;
                    setPadding(getMarkerPointWidth(), 0, 0, 0);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Clipping uses save and restore so the clip does not leak to sibling drawing. Rewinding
        // empties the reused path for the next frame.
        boolean shouldClip = applyClipPath(clipPath, canvas);

        if (shouldClip)
        {
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
            clipPath.rewind();
        }
        else
        {
            super.draw(canvas);
        }
    }

    /**
     * Builds a polygon around the padded content rectangle. On each side with padding, it adds a
     * vertex at that side's midpoint on the view edge, forming the point. Example: a 60x20 canvas
     * with right padding 8 gives (0,0), (52,0), (60,10), (52,20), (0,20). A marker width of 0 or
     * less returns false and leaves the path empty.
     */
    private boolean applyClipPath(Path clipPath, Canvas canvas)
    {
        if (getMarkerPointWidth() <= 0)
        {
            return false;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int rightEdge = width - right;
        int bottomEdge = height - bottom;

        clipPath.moveTo(left, top);

        if (top != 0)clipPath.lineTo(width / 2, 0);
        clipPath.lineTo(rightEdge, top);

        if (right != 0) clipPath.lineTo(width, height / 2);
        clipPath.lineTo(rightEdge, bottomEdge);

        if (bottom != 0) clipPath.lineTo(width / 2, height);
        clipPath.lineTo(left, bottomEdge);

        if (left != 0) clipPath.lineTo(0, height / 2);

        clipPath.close();

        return true;
    }

    @Override
    protected float toCoordinate(Comparable value, int index, ICoordinateCalculator coordinateCalculator, XyDirection xyDirection)
    {
        // Subtracts the calculator's coordinates offset from the base pixel coordinate.
        return super.toCoordinate(value, index, coordinateCalculator, xyDirection) - coordinateCalculator.getCoordinatesOffset();
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        // Returns the Cartesian strategy whatever coordinateSystem is passed.
        return new CartesianAnnotationPlacementStrategy<AxisMarkerAnnotation>(this);
    }

    public interface IFormattedValueProvider
    {
        /**
         * axisInfo may be null when called before the first update, for example right after a
         * provider is set.
         */
        String formatValue(AxisInfo axisInfo);
    }

    public static final class DefaultFormattedValueProvider implements IFormattedValueProvider
    {
        /**
         * Returns the axis-formatted data value, or null when no AxisInfo exists yet.
         */
        @Override public String formatValue(AxisInfo axisInfo) { return axisInfo != null ? axisInfo.axisFormattedDataValue : null; }
    }

    public static final class TextFormattedValueProvider implements IFormattedValueProvider
    {
        private final String text;

        public TextFormattedValueProvider(String text) { this.text = text; }

        /**
         * Ignores axisInfo and always shows the fixed text given at construction.
         */
        @Override public String formatValue(AxisInfo axisInfo) { return text; }
    }
}

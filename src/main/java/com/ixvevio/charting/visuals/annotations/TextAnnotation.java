package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvevio.charting.R;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.RotationLayout;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.FontStyle;

/**
 * Represents an annotation with text.
 */
public class TextAnnotation extends AnchorPointAnnotation
{
    /**
     * The value flows one way, from property to editor; this class copies nothing typed into the
     * editor back into the property.
     */
    private final SmartProperty<String> text = new SmartProperty<String>(new SmartProperty.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            // The listeners here dereference textEditor and rotationLayout, which exist only after
            // initLayout. Properties must not change before then.
            textEditor.setText((String) newValue);
        }
    });

    private final SmartProperty<FontStyle> fontStyle = new SmartProperty<FontStyle>(new SmartProperty.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            FontStyle fontStyle = Guard.as(newValue, FontStyle.class);

            // A null font style leaves the editor's current appearance as it is.
            if (fontStyle != null)
            {
                fontStyle.initTextView(textEditor);
            }
        }
    });

    private final SmartPropertyInteger textGravity = new SmartPropertyInteger(new SmartPropertyInteger.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(int oldValue, int newValue)
        {
            textEditor.setGravity(newValue);
        }
    });

    /**
     * This listener is empty; the flag is read when needed, in onInterceptTouchEvent and
     * selectAdornerActionForPoint.
     */
    private final SmartPropertyBoolean canEditText = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
        }
    }, false);

    /**
     * Defines the rotation angle applied to this annotation.
     */
    protected final SmartPropertyFloat rotationAngle = new SmartPropertyFloat(new SmartPropertyFloat.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(float oldValue, float newValue)
        {
            rotationLayout.setRotationAngle(newValue);
        }
    }, 0.0f);

    private RotationLayout rotationLayout;
    private EditText textEditor;

    public TextAnnotation(final Context context)
    {
        super(context);
        initLayout(context);
    }

    public TextAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context);
    }

    public TextAnnotation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public TextAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    protected void initLayout(final Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context
                        .LAYOUT_INFLATER_SERVICE);

        // The layout is attached to this view. It must contain rotateLayout as a RotationLayout
        // and text as an EditText, or the casts below fail.
        inflater.inflate(R.layout.text_annotation_layout, this, true);

        rotationLayout = (RotationLayout) findViewById(R.id.rotateLayout);
        textEditor = (EditText) findViewById(R.id.text);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);

        // The theme font goes in as a weak value, unlike setFontStyle, which sets a strong one.
        fontStyle.setWeakValue(themeProvider.getDefaultTextAnnotationStyle());
    }

    /**
     * Gets the text of the annotation.
     *
     * @return the text of the annotation.
     */
    public final String getText()
    {
        return text.getValue();
    }

    /**
     * Sets the text of the annotation.
     *
     * @param value the text of the annotation.
     */
    public final void setText(String value)
    {
        text.setStrongValue(value);
    }

    /**
     * Gets the font style of the annotation.
     *
     * @return the font style of the annotation.
     */
    public final FontStyle getFontStyle()
    {
        return fontStyle.getValue();
    }

    /**
     * Sets the text style of the annotation.
     *
     * @param value the text style of the annotation.
     */
    public final void setFontStyle(FontStyle value)
    {
        fontStyle.setStrongValue(value);
    }

    /**
     * Gets the text gravity applied to this annotation.
     *
     * @return the text gravity applied to this annotation.
     */
    public final int getTextGravity()
    {
        return textGravity.getValue();
    }

    /**
     * Sets the text gravity applied to this annotation.
     *
     * @param value the text gravity applied to this annotation.
     */
    public final void setTextGravity(int value)
    {
        textGravity.setStrongValue(value);
    }

    /**
     * Gets the annotation CanEditText property.
     *
     * @return the annotation CanEditText property.
     */
    public final boolean getCanEditText()
    {
        return canEditText.getValue();
    }

    /**
     * Sets the annotation CanEditText property.
     *
     * @param value the annotation CanEditText property.
     */
    public final void setCanEditText(boolean value)
    {
        canEditText.setStrongValue(value);
    }


    /**
     * Sets the rotation angle applied to this annotation.
     * <p>
     * The rotation angle is 0 by default.
     * </p>
     */
    public final void setRotationAngle(float value)
    {
        rotationAngle.setStrongValue(value);
    }

    /**
     * Gets the rotation angle applied to this annotation.
     */
    public final float getRotationAngle()
    {
        return rotationAngle.getValue();
    }

    @Override
    protected void onAnnotationSelected()
    {
        super.onAnnotationSelected();
        // The editor can take focus, and with it the keyboard, only while the annotation is
        // selected.
        textEditor.setFocusable(true);
        textEditor.setFocusableInTouchMode(true);
    }

    @Override
    protected void onAnnotationUnselected()
    {
        super.onAnnotationUnselected();
        textEditor.setFocusable(false);
        textEditor.setFocusableInTouchMode(false);

        // This hides any soft keyboard the editor opened once the annotation is unselected.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning true keeps touches from the editor. The child gets them only when text editing
        // is allowed and the annotation is selected; otherwise the annotation handles them itself.
        return !getCanEditText() || !isSelected() || super.onInterceptTouchEvent(event);
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem)
    {
        return new CartesianAnnotationPlacementStrategy(this);
    }

    protected static class CartesianAnnotationPlacementStrategy extends CartesianAnchorPointAnnotationPlacementStrategyBase<TextAnnotation>
    {
        protected CartesianAnnotationPlacementStrategy(TextAnnotation annotation)
        {
            super(annotation);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates annotationCoordinates, CanvasLayout.LayoutParams annotationPlacementParams)
        {
            super.placeAnnotation(annotationCoordinates, annotationPlacementParams);

            //Adapt min width and height to at least fit the placement box if it's defined.

            final float width = Math.abs(annotationCoordinates.pt2.x - annotationCoordinates.pt1.x);

            if (ComparableUtil.isDefined(width))
            {
                // The cast truncates, for example 99.7 becomes 99. An undefined width leaves the
                // minimum width unchanged.
                annotation.setMinimumWidth((int) width);
            }

            final float height = Math.abs(annotationCoordinates.pt2.y - annotationCoordinates.pt1.y);

            if (ComparableUtil.isDefined(height))
            {
                annotation.setMinimumHeight((int) height);
            }
        }

        @Override
        public IAnnotationAdornerAction selectAdornerActionForPoint(float x, float y, IAdornerLayer adornerLayer)
        {
            IAnnotationAdornerAction annotationAdornerAction = super.selectAdornerActionForPoint(x, y, adornerLayer);

            // When text can be edited, a drag action is replaced by null so the annotation is not
            // moved. Other adorner actions, such as resizing, still pass through.
            return annotation.getCanEditText() && annotationAdornerAction instanceof AnnotationDragAdorner ? null : annotationAdornerAction;
        }
    }
}

/*
 * Adds two setters to the platform number wheel that write the divider's drawable and height
 * straight into NumberPicker's private fields through reflection, then redraw the picker. Both
 * setters act on the picker they are given, which need not be this one. A field that is missing or
 * refuses the value only prints a stack trace, so the divider keeps its previous look.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * A number wheel whose selection divider's colour and height can be set (the platform keeps them
 * in private fields, so they are set through reflection; where a platform lacks the field the
 * divider stays as it is).
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerColor(CustomNumberPicker picker, String color) {
        // Color.parseColor runs before the try block, so a colour string it cannot parse throws to
        // the caller instead of being printed.
        setField(picker, "mSelectionDivider", new ColorDrawable(Color.parseColor(color)));
    }

    public void setDividerHeight(CustomNumberPicker picker, int height) {
        setField(picker, "mSelectionDividerHeight", height);
    }

    private static void setField(NumberPicker picker, String name, Object value) {
        try {
            // The lookup goes through NumberPicker.class because getDeclaredField only sees fields
            // declared on that exact class, not those of subclasses.
            Field field = NumberPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(picker, value);
            // A redraw is needed because setting the field directly bypasses whatever the picker
            // would do on its own to repaint.
            picker.invalidate();
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Connects RightPickNumDialog's single picker field to its view in the inflated layout and clears
 * it again. The constructor finds and casts the view by id; unbind nulls the field and forgets the
 * target, so it works only once.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.CustomNumberPicker;

public class RightPickNumDialog_ViewBinding implements Unbinder {
    private RightPickNumDialog target;

    @UiThread
    public RightPickNumDialog_ViewBinding(RightPickNumDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is absent or the view is not a
        // CustomNumberPicker.
        target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", CustomNumberPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightPickNumDialog target = this.target;
        // The target is cleared on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPicker1 = null;
    }
}

/*
 * Fills the six number picker fields of the dialog from the inflated layout and nulls them again
 * on unbind. After unbind, numberPicker1 is null, which is what the dialog's onDismiss checks
 * before writing values back.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.CustomNumberPicker;

public class LeftPickNumDialog_ViewBinding implements Unbinder {
  private LeftPickNumDialog target;

  /**
   * Each lookup throws if the id is missing or the view is not a CustomNumberPicker.
   */
  @UiThread
  public LeftPickNumDialog_ViewBinding(LeftPickNumDialog target, View source) {
    this.target = target;

    target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", CustomNumberPicker.class);
    target.numberPicker2 = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'numberPicker2'", CustomNumberPicker.class);
    target.numberPicker3 = Utils.findRequiredViewAsType(source, R.id.numberPicker3, "field 'numberPicker3'", CustomNumberPicker.class);
    target.numberPicker4 = Utils.findRequiredViewAsType(source, R.id.numberPicker4, "field 'numberPicker4'", CustomNumberPicker.class);
    target.numberPicker5 = Utils.findRequiredViewAsType(source, R.id.numberPicker5, "field 'numberPicker5'", CustomNumberPicker.class);
    target.numberPicker6 = Utils.findRequiredViewAsType(source, R.id.numberPicker6, "field 'numberPicker6'", CustomNumberPicker.class);
  }

  /**
   * The target reference is cleared first, so a repeated call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeftPickNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker1 = null;
    target.numberPicker2 = null;
    target.numberPicker3 = null;
    target.numberPicker4 = null;
    target.numberPicker5 = null;
    target.numberPicker6 = null;
  }
}

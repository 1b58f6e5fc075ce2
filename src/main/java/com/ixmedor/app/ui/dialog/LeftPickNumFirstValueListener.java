package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Forwards changes of one picker to LeftPickNumDialog.lambda$initDialog$0 with the dialog. i is
 * the old value, i1 the new one.
 */
final class LeftPickNumFirstValueListener implements NumberPicker.OnValueChangeListener {
  private final LeftPickNumDialog arg$1;

  private LeftPickNumFirstValueListener(LeftPickNumDialog arg$1) {
    this.arg$1 = arg$1;
  }

  public static NumberPicker.OnValueChangeListener lambdaFactory$(LeftPickNumDialog dialog) {
    return new LeftPickNumFirstValueListener(dialog);
  }

  @Override
  public void onValueChange(NumberPicker numberPicker, int i, int i1) {
    LeftPickNumDialog.lambda$initDialog$0(this.arg$1, numberPicker, i, i1);
  }
}

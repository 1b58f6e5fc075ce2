package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Forwards changes of one picker to LeftPickNumDialog.lambda$initDialog$5 with the dialog. i is
 * the old value, i1 the new one.
 */
final class LeftPickNumSixthValueListener implements NumberPicker.OnValueChangeListener {
  private final LeftPickNumDialog arg$1;

  private LeftPickNumSixthValueListener(LeftPickNumDialog arg$1) {
    this.arg$1 = arg$1;
  }

  public static android.widget.NumberPicker.OnValueChangeListener lambdaFactory$(LeftPickNumDialog dialog) {
    return new LeftPickNumSixthValueListener(dialog);
  }

  @Override
  public void onValueChange(NumberPicker numberPicker, int i, int i1) {
    LeftPickNumDialog.lambda$initDialog$5(this.arg$1, numberPicker, i, i1);
  }
}

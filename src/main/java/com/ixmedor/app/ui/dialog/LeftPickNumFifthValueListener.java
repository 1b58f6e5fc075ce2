package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Forwards changes of one picker to LeftPickNumDialog.lambda$initDialog$4 with the dialog. i is
 * the old value, i1 the new one.
 */
final class LeftPickNumFifthValueListener implements NumberPicker.OnValueChangeListener {
  private final LeftPickNumDialog arg$1;

  private LeftPickNumFifthValueListener(LeftPickNumDialog arg$1) {
    this.arg$1 = arg$1;
  }

  public static android.widget.NumberPicker.OnValueChangeListener lambdaFactory$(LeftPickNumDialog dialog) {
    return new LeftPickNumFifthValueListener(dialog);
  }

  @Override
  public void onValueChange(NumberPicker numberPicker, int i, int i1) {
    LeftPickNumDialog.lambda$initDialog$4(this.arg$1, numberPicker, i, i1);
  }
}

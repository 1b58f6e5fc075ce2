/*
 * Listener for numberPicker3 of LeftPickNumDialog, made one per dialog by lambdaFactory$; it
 * ignores the picker argument and the old value i.
 */
package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Value listener of the third digit wheel: keeps the wheel on the value scrolled to (i1 is the
 * new value).
 */
final class LeftPickNumThirdDigitValueListener implements NumberPicker.OnValueChangeListener {
  private final LeftPickNumDialog arg$1;

  private LeftPickNumThirdDigitValueListener(LeftPickNumDialog arg$1) {
    this.arg$1 = arg$1;
  }

  public static NumberPicker.OnValueChangeListener lambdaFactory$(LeftPickNumDialog dialog) {
    return new LeftPickNumThirdDigitValueListener(dialog);
  }

  @Override
  public void onValueChange(NumberPicker numberPicker, int i, int i1) {
    // Reaches the wheel through the dialog's field rather than the argument, so that field must
    // already be set when a change arrives.
    this.arg$1.numberPicker3.setValue(i1);
  }
}

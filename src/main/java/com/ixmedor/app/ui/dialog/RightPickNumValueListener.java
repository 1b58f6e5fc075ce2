package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Value listener of the special-digit wheel: keeps the wheel on the value scrolled to.
 */
final class RightPickNumValueListener implements NumberPicker.OnValueChangeListener {
  private final RightPickNumDialog dialog;

  private RightPickNumValueListener(RightPickNumDialog dialog) {
    this.dialog = dialog;
  }

  public static NumberPicker.OnValueChangeListener create(RightPickNumDialog dialog) {
    return new RightPickNumValueListener(dialog);
  }

  @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    dialog.numberPicker1.setValue(newVal);
  }
}

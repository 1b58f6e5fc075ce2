package com.ixmedor.app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Forwards the picker and its old and new values unchanged to onPickerValueChange, along with the
 * dialog bound at creation.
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
    RightPickNumDialog.onPickerValueChange(dialog, picker, oldVal, newVal);
  }
}

/*
 * Forwards each click to SetActivity.bindPhoneFirst; what happens to the dialog and which screen
 * opens is decided there.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the dialog's OK button shown when the password is changed without a bound
 * phone: opens phone binding.
 */
final class SetActivityBindPhoneConfirmClickListener implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityBindPhoneConfirmClickListener(SetActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityBindPhoneConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.bindPhoneFirst();
  }
}

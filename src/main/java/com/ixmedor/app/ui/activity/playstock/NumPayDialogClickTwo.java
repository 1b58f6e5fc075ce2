package com.ixmedor.app.ui.activity.playstock;

import android.content.DialogInterface;

/**
 * Another dialog listener on the same activity, routed to access$5800 rather than access$6100, so
 * the two must not be swapped.
 */
final class NumPayDialogClickTwo implements DialogInterface.OnClickListener {
  private final NumPayActivity activity;

  private NumPayDialogClickTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(NumPayActivity activity) {
    return new NumPayDialogClickTwo(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    NumPayActivity.access$5800(activity, dialogInterface, i);
  }
}

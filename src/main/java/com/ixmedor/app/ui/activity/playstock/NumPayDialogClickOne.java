package com.ixmedor.app.ui.activity.playstock;

import android.content.DialogInterface;

/**
 * Positive button of the multiple-at-minimum dialog: drops the picks and closes the checkout.
 */
final class NumPayDialogClickOne implements DialogInterface.OnClickListener {
  private final NumPayActivity activity;

  private NumPayDialogClickOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(NumPayActivity activity) {
    return new NumPayDialogClickOne(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.confirmDeletePicks();
  }
}

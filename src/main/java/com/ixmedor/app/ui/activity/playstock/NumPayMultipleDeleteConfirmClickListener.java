/*
 * Whichever dialog or button index is reported, onClick only calls confirmDeletePicks on the
 * activity given to create.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.DialogInterface;

/**
 * Positive button of the multiple-at-minimum dialog: drops the picks and closes the checkout.
 */
final class NumPayMultipleDeleteConfirmClickListener implements DialogInterface.OnClickListener {
  private final NumPayActivity activity;

  private NumPayMultipleDeleteConfirmClickListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(NumPayActivity activity) {
    return new NumPayMultipleDeleteConfirmClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The periods dialog's listener makes the same call, so both minimum dialogs end the checkout
    // the same way.
    activity.confirmDeletePicks();
  }
}

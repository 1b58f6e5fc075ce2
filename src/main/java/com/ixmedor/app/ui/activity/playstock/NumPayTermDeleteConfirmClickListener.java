/*
 * The dialog and button index are ignored; onClick calls confirmDeletePicks on the stored
 * activity, just as the multiple-at-minimum dialog's listener does, so both dialogs end the
 * checkout the same way.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.DialogInterface;

/**
 * Positive button of the periods-at-minimum dialog: drops the picks and closes the checkout.
 */
final class NumPayTermDeleteConfirmClickListener implements DialogInterface.OnClickListener {
  private final NumPayActivity activity;

  private NumPayTermDeleteConfirmClickListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(NumPayActivity activity) {
    return new NumPayTermDeleteConfirmClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.confirmDeletePicks();
  }
}

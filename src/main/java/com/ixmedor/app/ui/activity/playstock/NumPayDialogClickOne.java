package com.ixmedor.app.ui.activity.playstock;

import android.content.DialogInterface;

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
    // i is the button or item index that Android reports as which, and it is passed on without
    // checks.
    NumPayActivity.access$6100(activity, dialogInterface, i);
  }
}

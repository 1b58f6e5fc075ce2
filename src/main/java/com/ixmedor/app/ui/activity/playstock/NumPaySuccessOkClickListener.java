/*
 * Built only through create, it keeps the activity and delegates every click, whatever the view,
 * to openRecords on it.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of OK: clears the picks and opens the purchase records.
 */
final class NumPaySuccessOkClickListener implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessOkClickListener(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessOkClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openRecords();
  }
}

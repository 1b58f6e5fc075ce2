/*
 * Built only through create, it keeps the NumPaySuccessActivity and calls its closeAndClearNums on
 * each click, ignoring which view was clicked.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the bar's back button: clears the picks and closes the screen.
 */
final class NumPaySuccessBackClickListener implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessBackClickListener(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.closeAndClearNums();
  }
}

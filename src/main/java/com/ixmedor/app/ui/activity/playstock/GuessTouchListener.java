/*
 * Touch listener for one IndexGuessActivity: the view and MotionEvent go to the static
 * IndexGuessActivity.onTouch, and its boolean is returned, which tells Android whether the touch
 * event was consumed.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

final class GuessTouchListener implements View.OnTouchListener {
  private final IndexGuessActivity activity;

  private GuessTouchListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener forActivity(IndexGuessActivity activity) {
    return new GuessTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return IndexGuessActivity.onTouch(activity, view, event);
  }
}

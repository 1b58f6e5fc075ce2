package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the content of the simulated room: closes the chat keyboard and lets the touch go on.
 */
final class SimulateSwipeListener implements View.OnTouchListener {

  private final SimulateActivity activity;

  private SimulateSwipeListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(final SimulateActivity activity) {
    return new SimulateSwipeListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.hideChatKeyboardOnTouch();
  }
}

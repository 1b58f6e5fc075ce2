package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the coin layer of the simulated room: closes the chat keyboard and lets the touch go on.
 */
final class SimulateTouchListener implements View.OnTouchListener {

  private final SimulateActivity activity;

  private SimulateTouchListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(final SimulateActivity activity) {
    return new SimulateTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.hideChatKeyboardOnTouch();
  }
}

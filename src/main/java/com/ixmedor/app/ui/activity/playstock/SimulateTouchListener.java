package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * The boolean goes straight back to Android. True consumes the touch, and false lets the view's
 * own handling run.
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
    return activity.lambda$null$28$SimulateActivity(view, event);
  }
}

package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns the activity method's result unchanged. True stops further touch handling for this
 * event, so the view's default behaviour is skipped.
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
    return activity.lambda$new$4$SimulateActivity(view, event);
  }
}

package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the coin animation layer closes the chat keyboard and brings the bet bar back; it
 * leaves the touch to the views beneath.
 */
final class IndexGuessSwipeListener
    implements View.OnTouchListener
{
  private final IndexGuessActivity target;

  private IndexGuessSwipeListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnTouchListener create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessSwipeListener(paramIndexGuessActivity);
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    target.restoreBottomBar();
    return false;
  }
}

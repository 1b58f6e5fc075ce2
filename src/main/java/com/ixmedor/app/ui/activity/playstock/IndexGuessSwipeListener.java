package com.ixmedor.app.ui.activity.playstock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches to IndexGuessActivity.access$17600. Its boolean result tells Android whether
 * the event was consumed.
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
    return IndexGuessActivity.access$17600(target, paramView, paramMotionEvent);
  }
}

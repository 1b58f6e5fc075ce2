package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Forwards every click, together with the activity given to create(), to
 * IndexGuessActivity.access$17800.
 */
final class IndexGuessConfirmClickListener
    implements View.OnClickListener
{
  private final IndexGuessActivity target;

  private IndexGuessConfirmClickListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnClickListener create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessConfirmClickListener(paramIndexGuessActivity);
  }

  @Override
  public void onClick(View paramView) {
    IndexGuessActivity.access$17800(target, paramView);
  }
}

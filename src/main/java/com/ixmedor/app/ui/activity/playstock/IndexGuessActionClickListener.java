package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Forwards every click, together with the activity given to create(), to
 * IndexGuessActivity.access$18200.
 */
final class IndexGuessActionClickListener
    implements View.OnClickListener
{
  private final IndexGuessActivity target;

  private IndexGuessActionClickListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnClickListener create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessActionClickListener(paramIndexGuessActivity);
  }

  @Override
  public void onClick(View paramView) {
    IndexGuessActivity.access$18200(target, paramView);
  }
}

package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Forwards every click, together with the activity given to create(), to
 * IndexGuessActivity.access$18300.
 */
final class IndexGuessPickClickListener
    implements View.OnClickListener
{
  private final IndexGuessActivity target;

  private IndexGuessPickClickListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnClickListener create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessPickClickListener(paramIndexGuessActivity);
  }

  @Override
  public void onClick(View paramView) {
    IndexGuessActivity.access$18300(target, paramView);
  }
}

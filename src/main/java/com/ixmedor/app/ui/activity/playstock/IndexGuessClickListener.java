package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Forwards every click, together with the activity given to create(), to
 * IndexGuessActivity.access$17400.
 */
final class IndexGuessClickListener
    implements View.OnClickListener
{
  private final IndexGuessActivity target;

  private IndexGuessClickListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnClickListener create(IndexGuessActivity paramIndexGuessActivity) {
          return new IndexGuessClickListener(paramIndexGuessActivity);
  }

  @Override
  public void onClick(View paramView) {
        IndexGuessActivity.access$17400(target, paramView);
  }
}

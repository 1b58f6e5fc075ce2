package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Cancels the switch to the simulated room: the real room stays selected.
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
    target.stayInRealRoom();
  }
}

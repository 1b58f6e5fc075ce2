package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Confirms the switch to the simulated room: opens it and closes the real room.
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
    target.switchToSimulate();
  }
}

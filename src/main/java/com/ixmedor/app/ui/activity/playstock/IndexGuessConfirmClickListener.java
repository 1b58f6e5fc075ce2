/*
 * Each listener made by create() is tied to one activity. Whatever view was clicked, it calls that
 * activity's enableRepeatBet(), and it keeps no state besides that reference.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Confirms repeat betting: turns it on.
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
    target.enableRepeatBet();
  }
}

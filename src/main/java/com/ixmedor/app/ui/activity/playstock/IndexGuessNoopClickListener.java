package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * One shared instance holding no activity. Only the clicked view is passed to
 * IndexGuessActivity.access$18100.
 */
final class IndexGuessNoopClickListener
    implements View.OnClickListener
{
  private static final IndexGuessNoopClickListener INSTANCE = new IndexGuessNoopClickListener();

  private IndexGuessNoopClickListener() {}

  public static View.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View paramView) {
    IndexGuessActivity.access$18100(paramView);
  }
}

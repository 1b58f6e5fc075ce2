package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.App;
import com.ixmedor.app.utils.SpUtils;
import android.view.View;

/**
 * The magic-emoticon tip's button: stores that the tip was seen, so it is not shown again.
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
    SpUtils.putBoolean(App.getContext(), "magicTip", false);
  }
}

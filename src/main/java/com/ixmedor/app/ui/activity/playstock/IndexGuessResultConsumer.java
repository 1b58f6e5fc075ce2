package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * The rankings button: opens the rank list, or first the bind-phone prompt when the user is due to
 * bind one.
 */
final class IndexGuessResultConsumer
    implements Consumer
{
  private final IndexGuessActivity target;

  private IndexGuessResultConsumer(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static Consumer create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessResultConsumer(paramIndexGuessActivity);
  }

  @Override
  public void accept(Object paramObject)
    throws Exception
  {
    target.openRankList();
  }
}

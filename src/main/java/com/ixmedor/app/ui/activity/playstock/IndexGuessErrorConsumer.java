package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * One shared instance holding no state. Each value is cast to Throwable, so it only fits an error
 * stream.
 */
final class IndexGuessErrorConsumer
    implements Consumer
{
  private static final IndexGuessErrorConsumer INSTANCE = new IndexGuessErrorConsumer();

  private IndexGuessErrorConsumer() {}

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object paramObject)
    throws Exception
  {
    IndexGuessActivity.access$18000((Throwable)paramObject);
  }
}

/*
 * A single shared instance, reached through instance(), logs the message of each error it
 * receives. The argument is cast to Throwable, so it must be one.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.utils.LogUtils;
import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the second timer.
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
    LogUtils.e(((Throwable) paramObject).getMessage());
  }
}

package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Casts each emitted value to Long, so any other type throws ClassCastException. Subscribe it only
 * to a stream of Long values.
 */
final class IndexGuessTimerConsumer
    implements Consumer
{
  private final IndexGuessActivity target;

  private IndexGuessTimerConsumer(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static Consumer create(IndexGuessActivity paramIndexGuessActivity) {
    return new IndexGuessTimerConsumer(paramIndexGuessActivity);
  }

  @Override
  public void accept(Object paramObject)
    throws Exception
  {
    IndexGuessActivity.access$17900(target, (Long)paramObject);
  }
}

/*
 * Bound to one activity by create(), it ignores the emitted value and calls showTicks() on every
 * emission. The timer's period therefore sets how often showTicks() runs.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Each second, hands the round's ticks to the tick chart.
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
    target.showTicks();
  }
}

package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value unchanged, with the activity given to create(), to
 * IndexGuessActivity.access$17700.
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
    IndexGuessActivity.access$17700(target, paramObject);
  }
}

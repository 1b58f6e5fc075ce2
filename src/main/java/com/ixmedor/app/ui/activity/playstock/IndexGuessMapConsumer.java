package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Receives the bind-phone reminder answer; the activity makes the rankings button pulse when due.
 */
final class IndexGuessMapConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private IndexGuessMapConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(IndexGuessActivity activity) {
    return new IndexGuessMapConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The raw cast assumes the stream emits a Map; any other type throws ClassCastException here,
    // and RxJava 2 never delivers null.
    activity.onBindNotify((Map<String, Object>) value);
  }
}

/*
 * Stateless RxJava mapper with one shared instance: it casts each item to String and emits
 * whatever GoodDetailDialog.resolveCodeValue returns for it.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailCodeMapper implements Function {
  private static final GoodDetailCodeMapper INSTANCE = new GoodDetailCodeMapper();

  private GoodDetailCodeMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  /**
   * Any item that is not a String fails the cast with ClassCastException, which reaches the stream
   * as an error.
   */
  @Override public Object apply(Object value) throws Exception {
    return GoodDetailDialog.resolveCodeValue((java.lang.String) value);
  }
}

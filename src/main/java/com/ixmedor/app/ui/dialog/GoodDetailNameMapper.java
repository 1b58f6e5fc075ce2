/*
 * Stateless mapper shared by all dialogs: it casts each item to String and emits what
 * GoodDetailDialog.resolveNameValue returns for it, and a non-String item fails the cast.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailNameMapper implements Function {
  private static final GoodDetailNameMapper INSTANCE = new GoodDetailNameMapper();

  private GoodDetailNameMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailDialog.resolveNameValue((java.lang.String) value);
  }
}

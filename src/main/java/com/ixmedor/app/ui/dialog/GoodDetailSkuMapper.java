/*
 * Stateless mapper kept as one shared instance: it casts each item to String and emits
 * GoodDetailDialog.resolveSkuValue's result for it.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailSkuMapper implements Function {
  private static final GoodDetailSkuMapper INSTANCE = new GoodDetailSkuMapper();

  private GoodDetailSkuMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailDialog.resolveSkuValue((java.lang.String) value);
  }
}

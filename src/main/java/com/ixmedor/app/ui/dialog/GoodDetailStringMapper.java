/*
 * Stateless mapper with one static instance: it casts each item to String and emits
 * GoodDetailDialog.resolveStringValue's result in the item's place.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailStringMapper implements Function {
  private static final GoodDetailStringMapper INSTANCE = new GoodDetailStringMapper();

  private GoodDetailStringMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailDialog.resolveStringValue((java.lang.String) value);
  }
}

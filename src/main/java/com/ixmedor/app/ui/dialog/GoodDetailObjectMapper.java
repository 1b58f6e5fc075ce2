/*
 * Per-dialog mapper: it forwards each uncast item, with its GoodDetailDialog, to the static
 * resolveGoodObject and emits the result in the item's place.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailObjectMapper implements Function {
  private final GoodDetailDialog dialog;

  private GoodDetailObjectMapper(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Function create(GoodDetailDialog dialog) {
    return new GoodDetailObjectMapper(dialog);
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailDialog.resolveGoodObject(dialog, value);
  }
}

/*
 * Per-dialog mapper: it passes each item uncast, with its GoodDetailNoDescribeDialog, to the
 * static resolveNoDescribeObject and emits the result, so the mapping can read that dialog's
 * state.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailNoDescribeMapper implements Function {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeMapper(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Function create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeMapper(dialog);
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailNoDescribeDialog.resolveNoDescribeObject(dialog, value);
  }
}

/*
 * Adapts a GoodDetailDialog into an RxJava Function: each apply call passes the held dialog and
 * the incoming value to GoodDetailDialog.lambda$initDialog$5 and returns that result unchanged.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailApplyFunction implements io.reactivex.functions.Function {
  private final GoodDetailDialog arg$1;

  private GoodDetailApplyFunction(GoodDetailDialog arg$1) {
    this.arg$1 = arg$1;
  }

  public static Function lambdaFactory$(GoodDetailDialog dialog) {
    return new GoodDetailApplyFunction(dialog);
  }

  @Override
  public Object apply(Object x$1) throws Exception {
    return GoodDetailDialog.lambda$initDialog$5(this.arg$1, x$1);
  }
}

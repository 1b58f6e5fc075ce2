/*
 * Stateless mapper shared through one static instance: each item is cast to String and replaced by
 * the result of GoodDetailNoDescribeDialog.resolveNoDescribeString.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailNoDescribeStringMapper implements Function {
  private static final GoodDetailNoDescribeStringMapper INSTANCE = new GoodDetailNoDescribeStringMapper();

  private GoodDetailNoDescribeStringMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailNoDescribeDialog.resolveNoDescribeString((java.lang.String) value);
  }
}

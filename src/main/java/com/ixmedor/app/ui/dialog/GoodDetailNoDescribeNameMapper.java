/*
 * Stateless mapper with one shared instance: it casts each item to String and emits what
 * GoodDetailNoDescribeDialog.resolveNoDescribeName returns for it.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class GoodDetailNoDescribeNameMapper implements Function {
  private static final GoodDetailNoDescribeNameMapper INSTANCE = new GoodDetailNoDescribeNameMapper();

  private GoodDetailNoDescribeNameMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return GoodDetailNoDescribeDialog.resolveNoDescribeName((java.lang.String) value);
  }
}

package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * The exchange button's filter: lets a click through only when the dialog's good has a currency
 * and a product type.
 */
final class GoodDetailNoDescribeFilter implements Predicate {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeFilter(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeFilter(dialog);
  }

  @Override public boolean test(Object value) throws Exception {
    return dialog.good != null && dialog.good.getCurrencyType() != null && dialog.good.getProductType() != null;
  }
}

/*
 * Holds one GoodDetailNoDescribeDialog and writes the balance of each emitted AccountBalance
 * straight into that dialog's balance field.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stores a successfully loaded balance in the dialog; a non-zero code leaves it unchanged.
 */
final class GoodDetailNoDescribeBalanceConsumer implements Consumer<com.ixmedor.app.bean.AccountBalance> {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeBalanceConsumer(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Each call builds a new instance, since every consumer is tied to its own dialog.
   */
  public static Consumer<com.ixmedor.app.bean.AccountBalance> create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeBalanceConsumer(dialog);
  }

  @Override public void accept(com.ixmedor.app.bean.AccountBalance value) throws Exception {
    // Only code 0 counts as success; any other code keeps whatever balance the dialog already
    // held.
    if (value.getCode() == 0) {
      dialog.balance = value.getBalance();
    }
  }
}

/*
 * Holds one GoodDetailDialog and discards the emitted item; each arrival calls that dialog's
 * exchange() once, so the upstream stream decides when exchange runs.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * The exchange button's click consumer: runs the dialog's exchange checks.
 */
final class GoodDetailObjectConsumer implements Consumer {
  private final GoodDetailDialog dialog;

  private GoodDetailObjectConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailDialog dialog) {
    return new GoodDetailObjectConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.exchange();
  }
}

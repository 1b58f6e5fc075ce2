/*
 * Click listener tied to one RechargeNumDialog: each click is handed, with the clicked view, to
 * the static RechargeNumDialog.onCloseClick, which does the actual handling.
 */
package com.ixmedor.app.ui.dialog;

import android.view.View;

final class RechargeNumCloseClickListener implements View.OnClickListener {
  private final RechargeNumDialog dialog;

  private RechargeNumCloseClickListener(RechargeNumDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(RechargeNumDialog dialog) {
    return new RechargeNumCloseClickListener(dialog);
  }

  @Override public void onClick(View view) {
    RechargeNumDialog.onCloseClick(dialog, view);
  }
}

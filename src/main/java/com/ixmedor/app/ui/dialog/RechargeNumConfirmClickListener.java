/*
 * Click listener tied to one RechargeNumDialog: each click is handed, with the clicked view, to
 * the static RechargeNumDialog.onConfirmClick, which does the actual handling.
 */
package com.ixmedor.app.ui.dialog;

import android.view.View;

final class RechargeNumConfirmClickListener implements View.OnClickListener {
  private final RechargeNumDialog dialog;

  private RechargeNumConfirmClickListener(RechargeNumDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(RechargeNumDialog dialog) {
    return new RechargeNumConfirmClickListener(dialog);
  }

  @Override public void onClick(View view) {
    RechargeNumDialog.onConfirmClick(dialog, view);
  }
}

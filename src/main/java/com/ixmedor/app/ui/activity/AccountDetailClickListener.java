package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onAccountDetailClick, which receives the clicked view and must branch on it
 * if needed.
 */
final class AccountDetailClickListener implements View.OnClickListener {
  private final AccountDetailActivity activity;

  private AccountDetailClickListener(AccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onAccountDetailClick(view);
  }

  public static View.OnClickListener create(AccountDetailActivity activity) {
    return new AccountDetailClickListener(activity);
  }
}

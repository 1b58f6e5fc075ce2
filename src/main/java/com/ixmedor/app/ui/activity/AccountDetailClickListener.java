package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of AccountDetailActivity: forwards the click to onAccountDetailClick,
 * which closes the page.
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

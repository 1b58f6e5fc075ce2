package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of AccountListActivity: closes the page.
 */
final class AccountListActivityClickListener5800 implements View.OnClickListener {
  private final AccountListActivity activity;

  private AccountListActivityClickListener5800(AccountListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AccountListActivity activity) {
    return new AccountListActivityClickListener5800(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

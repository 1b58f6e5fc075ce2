package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AccountListActivity for its lifetime; each click forwards the view to
 * access$5800.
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
    AccountListActivity.access$5800(activity, view);
  }
}

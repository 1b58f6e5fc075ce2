/*
 * Finishes AccountListActivity when its title bar's back button is clicked; create wraps the
 * activity, and every click simply calls finish on it, with no other checks.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of AccountListActivity: closes the page.
 */
final class AccountListBackClickListener implements View.OnClickListener {
  private final AccountListActivity activity;

  private AccountListBackClickListener(AccountListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AccountListActivity activity) {
    return new AccountListBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

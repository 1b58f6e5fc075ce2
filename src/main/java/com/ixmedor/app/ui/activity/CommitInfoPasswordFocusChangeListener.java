/*
 * Forwards focus changes of the password field to CommitInfoActivity.onPasswordFocusChange with
 * only the flag b, true on gaining focus and false on losing it; the view argument is dropped.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the password field: shows the too-short tip when the focus leaves it.
 */
final class CommitInfoPasswordFocusChangeListener implements View.OnFocusChangeListener {
  private final CommitInfoActivity activity;

  private CommitInfoPasswordFocusChangeListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(CommitInfoActivity activity) {
    return new CommitInfoPasswordFocusChangeListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onPasswordFocusChange(b);
  }
}

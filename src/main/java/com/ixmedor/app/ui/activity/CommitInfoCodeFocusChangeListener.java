/*
 * Forwards focus changes of the code field to CommitInfoActivity.onCodeFocusChange with only the
 * flag b, true on gaining focus and false on losing it; the view is dropped.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the code field: shows the too-short tip when the focus leaves it.
 */
final class CommitInfoCodeFocusChangeListener implements View.OnFocusChangeListener {
  private final CommitInfoActivity activity;

  private CommitInfoCodeFocusChangeListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(CommitInfoActivity activity) {
    return new CommitInfoCodeFocusChangeListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onCodeFocusChange(b);
  }
}

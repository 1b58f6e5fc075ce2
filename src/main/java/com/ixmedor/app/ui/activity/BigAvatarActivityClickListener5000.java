package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the full-screen avatar.
 */
final class BigAvatarActivityClickListener5000 implements View.OnClickListener {
  private final BigAvatarActivity activity;

  private BigAvatarActivityClickListener5000(BigAvatarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BigAvatarActivity activity) {
    return new BigAvatarActivityClickListener5000(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

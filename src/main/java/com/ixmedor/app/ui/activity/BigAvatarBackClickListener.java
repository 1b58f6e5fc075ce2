/*
 * Calls finish on the BigAvatarActivity given to create each time the back button is clicked; the
 * listener does nothing else and keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the full-screen avatar.
 */
final class BigAvatarBackClickListener implements View.OnClickListener {
  private final BigAvatarActivity activity;

  private BigAvatarBackClickListener(BigAvatarActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BigAvatarActivity activity) {
    return new BigAvatarBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

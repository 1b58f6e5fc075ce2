package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the about page's back button: closes the page.
 */
final class AboutUsClickListener implements View.OnClickListener {
  private final AboutUsActivity activity;

  private AboutUsClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(AboutUsActivity activity) {
    return new AboutUsClickListener(activity);
  }
}

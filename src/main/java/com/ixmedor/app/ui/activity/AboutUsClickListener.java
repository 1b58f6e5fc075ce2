package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener that passes each click and its view to AboutUsActivity.access$4900 for the held
 * activity.
 */
final class AboutUsClickListener implements View.OnClickListener {
  private final AboutUsActivity activity;

  private AboutUsClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AboutUsActivity.access$4900(this.activity, view);
  }

  public static View.OnClickListener create(AboutUsActivity activity) {
    return new AboutUsClickListener(activity);
  }
}

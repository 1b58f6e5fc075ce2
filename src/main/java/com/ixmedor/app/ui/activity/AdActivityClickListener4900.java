package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener bound to one AdActivity; each click forwards the view to access$4900.
 */
final class AdActivityClickListener4900 implements View.OnClickListener {
  private final AdActivity activity;

  private AdActivityClickListener4900(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdActivityClickListener4900(activity);
  }

  @Override
  public void onClick(View view) {
    AdActivity.access$4900(activity, view);
  }
}

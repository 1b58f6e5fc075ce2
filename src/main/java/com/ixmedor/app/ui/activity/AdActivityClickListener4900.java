package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The ad page's join button: forwards each click, with its view, to AdActivity.onJoinClick.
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
    activity.onJoinClick(view);
  }
}

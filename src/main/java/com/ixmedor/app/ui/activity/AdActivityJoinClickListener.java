/*
 * Bridges the join button to AdActivity: create wraps the activity, and onClick passes every
 * click, view included, to onJoinClick, which does the routing and closes the ad page.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The ad page's join button: forwards each click, with its view, to AdActivity.onJoinClick.
 */
final class AdActivityJoinClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdActivityJoinClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdActivityJoinClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onJoinClick(view);
  }
}

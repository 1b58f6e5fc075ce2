package com.ixmedor.app.ui.activity;

import com.roughike.bottombar.OnTabSelectListener;

/**
 * Forwards each selected tab id unchanged to onTabSelected; any mapping from id to screen happens
 * there.
 */
final class MainTabSelectListener implements OnTabSelectListener {
  private final MainActivity activity;

  private MainTabSelectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(int tabId) {
    activity.onTabSelected(tabId);
  }

  public static OnTabSelectListener create(MainActivity activity) {
    return new MainTabSelectListener(activity);
  }
}

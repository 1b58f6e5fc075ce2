package com.ixmedor.app.ui.activity;

import com.roughike.bottombar.OnTabSelectListener;

/**
 * The bottom bar's tab listener: forwards each selected tab id unchanged to onTabSelected, which
 * shows that tab's page.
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

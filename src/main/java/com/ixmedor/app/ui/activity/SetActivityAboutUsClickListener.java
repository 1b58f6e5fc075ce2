/*
 * Starts AboutUsActivity from the bound SetActivity on each click, using an explicit Intent with
 * the activity as its Context.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of the "about us" row: opens the about page.
 */
final class SetActivityAboutUsClickListener implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityAboutUsClickListener(SetActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor stays private; each call returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityAboutUsClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, AboutUsActivity.class));
  }
}

package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of the "about us" row: opens the about page.
 */
final class SetActivityClickListener5600 implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityClickListener5600(SetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityClickListener5600(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, AboutUsActivity.class));
  }
}

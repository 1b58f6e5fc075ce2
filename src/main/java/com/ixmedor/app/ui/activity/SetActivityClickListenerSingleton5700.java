package com.ixmedor.app.ui.activity;

import android.view.View;

import com.tencent.bugly.beta.Beta;

/**
 * Click listener of the "check upgrade" row: asks the upgrade service for a newer version. It
 * holds no activity, so one instance serves every screen.
 */
final class SetActivityClickListenerSingleton5700 implements View.OnClickListener {
  private static final SetActivityClickListenerSingleton5700 INSTANCE = new SetActivityClickListenerSingleton5700();

  private SetActivityClickListenerSingleton5700() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    Beta.checkUpgrade();
  }
}

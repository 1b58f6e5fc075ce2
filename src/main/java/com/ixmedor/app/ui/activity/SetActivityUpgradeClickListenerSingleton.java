/*
 * Each click calls Bugly's Beta.checkUpgrade; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

import com.tencent.bugly.beta.Beta;

/**
 * Click listener of the "check upgrade" row: asks the upgrade service for a newer version. It
 * holds no activity, so one instance serves every screen.
 */
final class SetActivityUpgradeClickListenerSingleton implements View.OnClickListener {
  /**
   * Created eagerly when the class initializes; getInstance always returns this same object, and
   * the private constructor prevents others.
   */
  private static final SetActivityUpgradeClickListenerSingleton INSTANCE = new SetActivityUpgradeClickListenerSingleton();

  private SetActivityUpgradeClickListenerSingleton() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    Beta.checkUpgrade();
  }
}

package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Holds no activity, so getInstance always returns the same object; access$5700 receives only the
 * view.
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
    SetActivity.access$5700(view);
  }
}

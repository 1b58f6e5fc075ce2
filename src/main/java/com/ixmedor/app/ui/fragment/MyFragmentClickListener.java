/*
 * Routes view clicks to MyFragment.onViewClicked, so one listener can serve several views while
 * the fragment branches on the clicked view.
 */
package com.ixmedor.app.ui.fragment;

import android.view.View;

final class MyFragmentClickListener implements View.OnClickListener {
  private final MyFragment owner;

  private MyFragmentClickListener(MyFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(MyFragment owner) {
    return new MyFragmentClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}

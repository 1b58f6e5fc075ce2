package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Click listener that forwards every click, with its view, to GoodOrderFragment.onViewClicked.
 */
final class GoodOrderClickListener implements View.OnClickListener {
  private final GoodOrderFragment owner;

  private GoodOrderClickListener(GoodOrderFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(GoodOrderFragment owner) {
    return new GoodOrderClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}

package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Click listener that forwards every click, with its view, to GuessOrderFragment.onViewClicked.
 */
final class GuessOrderClickListener implements View.OnClickListener {
  private final GuessOrderFragment owner;

  private GuessOrderClickListener(GuessOrderFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(GuessOrderFragment owner) {
    return new GuessOrderClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}

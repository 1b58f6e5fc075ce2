package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Click listener of the records page's retry link: loads the first page again.
 */
final class NumOrderClickListener implements View.OnClickListener {
  private final NumOrderFragment owner;

  private NumOrderClickListener(NumOrderFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(NumOrderFragment owner) {
    return new NumOrderClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}

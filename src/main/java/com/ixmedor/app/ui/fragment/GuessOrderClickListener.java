package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The retry button of the guess win records: repeats the last request with its page and load type.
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
    owner.loadOrderGroups(owner.type, owner.pageNumber, owner.loadType);
  }
}

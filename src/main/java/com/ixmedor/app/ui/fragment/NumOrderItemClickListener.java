package com.ixmedor.app.ui.fragment;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * Item click listener that passes both the view and the position to
 * NumOrderFragment.onViewClicked(view, position).
 */
final class NumOrderItemClickListener implements OnItemClickListener {
  private final NumOrderFragment owner;

  private NumOrderItemClickListener(NumOrderFragment owner) {
    this.owner = owner;
  }

  public static OnItemClickListener create(NumOrderFragment owner) {
    return new NumOrderItemClickListener(owner);
  }

  @Override
  public void onItemClick(View view, int position) {
    owner.onViewClicked(view, position);
  }
}

package com.ixmedor.app.ui.fragment;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * Item click listener of the records list: opens the tapped order's detail.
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

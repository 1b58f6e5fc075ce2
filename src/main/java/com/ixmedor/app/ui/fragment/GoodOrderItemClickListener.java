/*
 * Forwards each item tap of the order list to GoodOrderFragment.onViewClicked with the same view
 * and adapter position, holding the fragment reference for as long as the listener lives.
 */
package com.ixmedor.app.ui.fragment;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * A tapped shop order: onViewClicked opens its detail.
 */
final class GoodOrderItemClickListener implements OnItemClickListener {
  private final GoodOrderFragment owner;

  private GoodOrderItemClickListener(GoodOrderFragment owner) {
    this.owner = owner;
  }

  public static OnItemClickListener create(GoodOrderFragment owner) {
    return new GoodOrderItemClickListener(owner);
  }

  @Override
  public void onItemClick(View view, int position) {
    owner.onViewClicked(view, position);
  }
}

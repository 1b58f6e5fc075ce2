package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * A tapped order row: hands its position, fixed at creation, to the adapter's click listener.
 */
final class GoodOrderClickForwarder implements View.OnClickListener {
  private final GoodOrderAdapter adapter;
  private final int position;

  private GoodOrderClickForwarder(GoodOrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onGoodDetailItemClick(this.position, view);
  }

  /**
   * The position never updates, so a rebound row needs a new listener.
   */
  public static View.OnClickListener create(GoodOrderAdapter adapter, int position) {
    return new GoodOrderClickForwarder(adapter, position);
  }
}

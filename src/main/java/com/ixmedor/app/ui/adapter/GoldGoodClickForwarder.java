package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * A tapped pack row: hands its position, fixed at creation, to the adapter's item click listener.
 */
final class GoldGoodClickForwarder implements View.OnClickListener {
  private final GoldGoodAdapter adapter;
  private final int position;

  private GoldGoodClickForwarder(GoldGoodAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onGoodDetailClick(this.position, view);
  }

  /**
   * The position never updates, so a rebound row needs a new listener.
   */
  public static View.OnClickListener create(GoldGoodAdapter adapter, int position) {
    return new GoldGoodClickForwarder(adapter, position);
  }
}

package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a row's like icon: forwards the click, with the row position fixed at
 * creation, to the adapter's likes handler.
 */
final class ChatCommentAltClickForwarder implements View.OnClickListener {
  private final ChatCommentAdapter adapter;
  private final int position;

  private ChatCommentAltClickForwarder(ChatCommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onChatLikesClick(this.position, view);
  }

  /**
   * The position never updates, so a rebound row needs a new listener.
   */
  public static View.OnClickListener create(ChatCommentAdapter adapter, int position) {
    return new ChatCommentAltClickForwarder(adapter, position);
  }
}

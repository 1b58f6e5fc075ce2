package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Forwards a click, with the row position fixed at creation, to the adapter's chat head handler.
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
    adapter.onChatHeadClick(this.position, view);
  }

  /**
   * The position never updates, so a rebound row needs a new listener.
   */
  public static View.OnClickListener create(ChatCommentAdapter adapter, int position) {
    return new ChatCommentAltClickForwarder(adapter, position);
  }
}

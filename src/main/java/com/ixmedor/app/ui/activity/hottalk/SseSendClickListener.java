/*
 * Forwards each click of the send button to the static SSEActivity.onSendClick, passing the
 * activity given to create along with the clicked view.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

final class SseSendClickListener implements View.OnClickListener {
  private final SSEActivity activity;

  private SseSendClickListener(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    SSEActivity.onSendClick(activity, view);
  }

  public static View.OnClickListener create(SSEActivity activity) {
    return new SseSendClickListener(activity);
  }
}

package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * Item click listener of the past-draws list: shows the tapped draw's detail.
 */
final class PickerNumCallback implements OnItemClickListener {
  private final PickerNumActivity activity;

  private PickerNumCallback(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(PickerNumActivity activity) {
    return new PickerNumCallback(activity);
  }

  @Override
  public void onItemClick(View view, int position) {
    activity.showHistoryDetail(position);
  }
}

package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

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
    // position is passed on without a bounds check, so any validation against the list size
    // belongs in access$6600.
    PickerNumActivity.access$6600(activity, view, position);
  }
}

package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; each create call returns a new listener bound to that activity.
 */
final class PhotoPickerFirstClickListener implements View.OnClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerFirstClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerFirstClickListener(activity);
  }
}

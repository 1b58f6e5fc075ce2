package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick; the activity reference is final and fixed when create builds it.
 */
final class PhotoPickerSecondClickListener implements View.OnClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerSecondClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerSecondClickListener(activity);
  }
}

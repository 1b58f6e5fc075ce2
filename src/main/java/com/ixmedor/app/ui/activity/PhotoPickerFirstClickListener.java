package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the picker.
 */
final class PhotoPickerFirstClickListener implements View.OnClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerFirstClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerFirstClickListener(activity);
  }
}

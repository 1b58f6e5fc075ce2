/*
 * Finishes the bound PhotoPickerActivity on each click; the clicked view is ignored, so the
 * listener can be set on any view.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the picker.
 */
final class PhotoPickerBackClickListener implements View.OnClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerBackClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerBackClickListener(activity);
  }
}

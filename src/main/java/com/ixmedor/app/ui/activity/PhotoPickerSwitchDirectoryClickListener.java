/*
 * Forwards each click to PhotoPickerActivity.toggleDirectoryPopup; whether the list opens or
 * closes depends on state the activity keeps, not on this listener.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the directory switch: opens or closes the directory list.
 */
final class PhotoPickerSwitchDirectoryClickListener implements View.OnClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerSwitchDirectoryClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.toggleDirectoryPopup();
  }

  /**
   * Returns a new listener for the activity.
   */
  public static View.OnClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerSwitchDirectoryClickListener(activity);
  }
}

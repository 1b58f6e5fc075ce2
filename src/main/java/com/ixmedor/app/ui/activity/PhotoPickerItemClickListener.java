package com.ixmedor.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item listener of the directory list: shows the photos of the chosen directory.
 */
final class PhotoPickerItemClickListener implements AdapterView.OnItemClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerItemClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onDirectoryClick(position);
  }

  public static AdapterView.OnItemClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerItemClickListener(activity);
  }
}

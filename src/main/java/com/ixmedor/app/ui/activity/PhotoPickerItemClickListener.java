package com.ixmedor.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes all four item-click arguments (parent, view, position, id) to onItemClick in the same
 * order, with no checks.
 */
final class PhotoPickerItemClickListener implements AdapterView.OnItemClickListener {
  private final PhotoPickerActivity activity;

  private PhotoPickerItemClickListener(PhotoPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onItemClick(parent,view,position,id);
  }

  public static AdapterView.OnItemClickListener create(PhotoPickerActivity activity) {
    return new PhotoPickerItemClickListener(activity);
  }
}

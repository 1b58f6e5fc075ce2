package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick; each create call returns a new listener bound to the given
 * activity.
 */
final class ImageCropSecondClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;

  private ImageCropSecondClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(ImageCropActivity activity) {
    return new ImageCropSecondClickListener(activity);
  }
}

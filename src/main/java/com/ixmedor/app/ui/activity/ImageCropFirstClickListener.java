package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; the listener holds the activity as long as the view keeps it.
 */
final class ImageCropFirstClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;

  private ImageCropFirstClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(ImageCropActivity activity) {
    return new ImageCropFirstClickListener(activity);
  }
}

/*
 * Hands each click on the crop screen's OK text to ImageCropActivity.saveCrop, which disables OK
 * while writing, so repeated taps do not start parallel saves.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the crop screen's OK text: saves the framed part and returns it.
 */
final class ImageCropOkClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;

  private ImageCropOkClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.saveCrop();
  }

  public static View.OnClickListener create(ImageCropActivity activity) {
    return new ImageCropOkClickListener(activity);
  }
}

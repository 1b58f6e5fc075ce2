/*
 * Hands each click on the crop screen's cancel text to ImageCropActivity.cancelCrop, which reports
 * RESULT_CANCELED with no data and finishes; the listener keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the crop screen's cancel text: closes it without a picture.
 */
final class ImageCropCancelClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;

  private ImageCropCancelClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.cancelCrop();
  }

  public static View.OnClickListener create(ImageCropActivity activity) {
    return new ImageCropCancelClickListener(activity);
  }
}

/*
 * Wires the crop screen's views from an inflated layout into ImageCropActivity's fields and clears
 * them later. The constructor looks up five views by id, and each is required and cast to its
 * expected type. unbind nulls the same five fields and drops its reference to the activity, so it
 * can succeed only once.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.CropImageView;

public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from source or the view has another
    // type, and the quoted string names the field in that error.
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImage'", CropImageView.class);
    target.cropImageCancel = Utils.findRequiredViewAsType(source, R.id.crop_image_cancel, "field 'cropImageCancel'", TextView.class);
    target.cropImageOk = Utils.findRequiredViewAsType(source, R.id.crop_image_ok, "field 'cropImageOk'", TextView.class);
    target.cropImageProgressBar = Utils.findRequiredViewAsType(source, R.id.crop_image_progress_bar, "field 'cropImageProgressBar'", ProgressBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.crop_image_cropping_layer, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImage = null;
    target.cropImageCancel = null;
    target.cropImageOk = null;
    target.cropImageProgressBar = null;
    target.loadingView = null;
  }
}

/*
 * Connects a PhotoPickerActivity to views found under a given root view. The constructor looks up
 * twelve views by id, including the title bar parts, the directory name and switch, and the photo
 * RecyclerView, and stores each in the activity's matching field. unbind nulls the same twelve
 * fields. The target field records whether the binding is still live, and unbind may run only
 * once.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    this.target = target;

    // Every lookup is required. An absent id or a view of another class fails immediately, and the
    // quoted description names the field in that failure.
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.directoryName = Utils.findRequiredViewAsType(source, R.id.directory_name, "field 'directoryName'", TextView.class);
    target.activityPhotoPicker = Utils.findRequiredViewAsType(source, R.id.activity_photo_picker, "field 'activityPhotoPicker'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'recyclerView'", RecyclerView.class);
    target.switchDirectory = Utils.findRequiredViewAsType(source, R.id.switch_directory, "field 'switchDirectory'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // A repeated unbind call finds target already null and throws. The local copy is kept so the
    // views can still be cleared after the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.ivLeftarrow = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.directoryName = null;
    target.activityPhotoPicker = null;
    target.recyclerView = null;
    target.switchDirectory = null;
  }
}

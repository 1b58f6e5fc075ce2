/*
 * Connects the eleven view fields of AlterPwdActivity to the views of its layout, and disconnects
 * them again. These are the two inputs, two eye icons and two tips, plus the bar views. The
 * constructor finds each view by id in the given root and casts it to the field type.
 * ButterKnife's findRequiredViewAsType throws, naming the field, when a view is missing or of the
 * wrong type. unbind nulls the same eleven fields once; neither method touches the validity flags
 * or progressHud.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; null means the bindings have been cleared.
   */
  private AlterPwdActivity target;

  @UiThread
  public AlterPwdActivity_ViewBinding(AlterPwdActivity target, View source) {
    this.target = target;

    target.inputOldPwd = Utils.findRequiredViewAsType(source, R.id.input_old_pwd, "field 'inputOldPwd'", EditText.class);
    target.oldPwdEye = Utils.findRequiredViewAsType(source, R.id.old_pwd_eye, "field 'oldPwdEye'", ImageView.class);
    target.inputNewPwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'inputNewPwd'", EditText.class);
    target.newPwdEye = Utils.findRequiredViewAsType(source, R.id.new_pwd_eye, "field 'newPwdEye'", ImageView.class);
    target.oldPwdTip = Utils.findRequiredViewAsType(source, R.id.old_pwd_tip, "field 'oldPwdTip'", TextView.class);
    target.newPwdTip = Utils.findRequiredViewAsType(source, R.id.new_pwd_tip, "field 'newPwdTip'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPwdActivity target = this.target;
    // A second unbind throws instead of nulling the fields of an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldPwd = null;
    target.oldPwdEye = null;
    target.inputNewPwd = null;
    target.newPwdEye = null;
    target.oldPwdTip = null;
    target.newPwdTip = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

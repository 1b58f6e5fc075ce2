/*
 * Binds the password reset screen's twelve views into SetPwdActivity's fields, and clears them
 * again. The constructor looks each one up by id and type. unbind can be called once, and it drops
 * the target and every view field.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; null signals that the bindings are gone.
   */
  private SetPwdActivity target;

  /**
   * Runs on the UI thread. Every lookup is required, so a missing id or a wrong view type fails
   * here, named by the quoted field text, rather than later as a null field.
   */
  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.pwdSetTimer = Utils.findRequiredViewAsType(source, R.id.pwd_set_timer, "field 'pwdSetTimer'", TextView.class);
    target.pwdCodeTip = Utils.findRequiredViewAsType(source, R.id.pwd_code_tip, "field 'pwdCodeTip'", TextView.class);
    target.pwdInputCode = Utils.findRequiredViewAsType(source, R.id.pwd_input_code, "field 'pwdInputCode'", EditText.class);
    target.pwdEye = Utils.findRequiredViewAsType(source, R.id.pwd_eye, "field 'pwdEye'", ImageView.class);
    target.pwdTip = Utils.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwdTip'", TextView.class);
    target.funOk = Utils.findRequiredViewAsType(source, R.id.funOk, "field 'funOk'", Button.class);
    target.pwdInputpassword = Utils.findRequiredViewAsType(source, R.id.pwd_input_password, "field 'pwdInputpassword'", EditText.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the reference before the fields makes a second unbind throw.
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor one for one, so any added binding needs a matching line here.
    target.pwdSetTimer = null;
    target.pwdCodeTip = null;
    target.pwdInputCode = null;
    target.pwdEye = null;
    target.pwdTip = null;
    target.funOk = null;
    target.pwdInputpassword = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

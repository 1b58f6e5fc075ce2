/*
 * Binds the sixteen view fields of RegisterActivity from a root view by resource id and clears
 * them again, following the Butter Knife binding pattern. The constructor must run before the
 * activity reads any of these views, and unbind() is valid once, after which the fields are null.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.registerTimer = Utils.findRequiredViewAsType(source, R.id.register_timer, "field 'registerTimer'", TextView.class);
    target.inputVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'inputVerifyCode'", EditText.class);
    target.registerInputPassword = Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'registerInputPassword'", EditText.class);
    target.registerInputNickName = Utils.findRequiredViewAsType(source, R.id.register_input_nick_name, "field 'registerInputNickName'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.passwordEye = Utils.findRequiredViewAsType(source, R.id.password_eye, "field 'passwordEye'", ImageView.class);
    target.passwordTip = Utils.findRequiredViewAsType(source, R.id.password_tip, "field 'passwordTip'", TextView.class);
    target.txNicknameClear = Utils.findRequiredViewAsType(source, R.id.tx_nickname_clear, "field 'txNicknameClear'", ImageView.class);
    target.nicknameTip = Utils.findRequiredViewAsType(source, R.id.nickname_tip, "field 'nicknameTip'", TextView.class);
    target.verifyCodeTip = Utils.findRequiredViewAsType(source, R.id.verify_code_tip, "field 'verifyCodeTip'", TextView.class);
    // The root LinearLayout is bound too, because dispatchTouchEvent in the activity makes it
    // focusable and moves focus to it to take focus off an EditText.
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views. Handlers that still read
    // them after this would hit null.
    target.registerTimer = null;
    target.inputVerifyCode = null;
    target.registerInputPassword = null;
    target.registerInputNickName = null;
    target.btnOk = null;
    target.passwordEye = null;
    target.passwordTip = null;
    target.txNicknameClear = null;
    target.nicknameTip = null;
    target.verifyCodeTip = null;
    target.activityRegister = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

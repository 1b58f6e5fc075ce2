/*
 * Connects LoginActivity's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each id inside source and writes the cast view straight into the
 * activity's fields, so the activity must expose these fields and the layout must contain every
 * id. unbind reverses that: it drops its own reference first and then nulls every field, so
 * binding and releasing happen once per instance and cannot be repeated.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Call this on the UI thread once the layout is inflated. Each findRequiredViewAsType call
   * throws an exception naming the quoted field if the id is absent from source or the view has
   * another class. A layout edit that removes or retypes login_password, for example, stops the
   * screen at bind time instead of leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginPhoneNum = Utils.findRequiredViewAsType(source, R.id.login_phone_num, "field 'loginPhoneNum'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginInput = Utils.findRequiredViewAsType(source, R.id.login_input, "field 'loginInput'", LinearLayout.class);
    target.registerPhoneNum = Utils.findRequiredViewAsType(source, R.id.register_phone_num, "field 'registerPhoneNum'", EditText.class);
    target.registerInput = Utils.findRequiredViewAsType(source, R.id.register_input, "field 'registerInput'", LinearLayout.class);
    target.btnFunc = Utils.findRequiredViewAsType(source, R.id.btn_func, "field 'btnFunc'", Button.class);
    target.loginForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    target.wechatDoor = Utils.findRequiredViewAsType(source, R.id.wechat_door, "field 'wechatDoor'", ImageView.class);
    target.qqDoor = Utils.findRequiredViewAsType(source, R.id.qq_door, "field 'qqDoor'", ImageView.class);
    target.weiboDoor = Utils.findRequiredViewAsType(source, R.id.weibo_door, "field 'weiboDoor'", ImageView.class);
    target.socialLayout = Utils.findRequiredViewAsType(source, R.id.social_layout, "field 'socialLayout'", LinearLayout.class);
    target.loginNumClear = Utils.findRequiredViewAsType(source, R.id.login_num_clear, "field 'loginNumClear'", ImageView.class);
    target.loginNumTip = Utils.findRequiredViewAsType(source, R.id.login_num_tip, "field 'loginNumTip'", TextView.class);
    target.loginPasswordEye = Utils.findRequiredViewAsType(source, R.id.login_password_eye, "field 'loginPasswordEye'", ImageView.class);
    target.loginPasswordTip = Utils.findRequiredViewAsType(source, R.id.login_password_tip, "field 'loginPasswordTip'", TextView.class);
    target.registerNumClear = Utils.findRequiredViewAsType(source, R.id.register_num_clear, "field 'registerNumClear'", ImageView.class);
    target.registerNumTip = Utils.findRequiredViewAsType(source, R.id.register_num_tip, "field 'registerNumTip'", TextView.class);
    target.loginActivity = Utils.findRequiredViewAsType(source, R.id.login_activity, "field 'loginActivity'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.registerAgreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    target.registerAgreementLayout = Utils.findRequiredViewAsType(source, R.id.register_agreement_layout, "field 'registerAgreementLayout'", LinearLayout.class);
  }

  /**
   * The target is copied into a local and the field is cleared before any view is nulled, so a
   * second call finds null and throws IllegalStateException instead of silently doing nothing.
   * Nulling the fields lets the views go with the layout while the activity object lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneNum = null;
    target.loginPassword = null;
    target.loginInput = null;
    target.registerPhoneNum = null;
    target.registerInput = null;
    target.btnFunc = null;
    target.loginForgetPassword = null;
    target.loginRegister = null;
    target.wechatDoor = null;
    target.qqDoor = null;
    target.weiboDoor = null;
    target.socialLayout = null;
    target.loginNumClear = null;
    target.loginNumTip = null;
    target.loginPasswordEye = null;
    target.loginPasswordTip = null;
    target.registerNumClear = null;
    target.registerNumTip = null;
    target.loginActivity = null;
    target.scrollView = null;
    target.registerAgreement = null;
    target.registerAgreementLayout = null;
  }
}

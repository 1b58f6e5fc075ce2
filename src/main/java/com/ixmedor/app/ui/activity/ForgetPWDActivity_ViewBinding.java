/*
 * Binds ForgetPWDActivity's phone input, tip, clear icon, next button and title-bar views from the
 * inflated layout, and clears them again in unbind. Every id is required, so a layout missing one,
 * or using another view type, makes the constructor throw with the field name in the message.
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

public class ForgetPWDActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; a null value is how unbind detects a
   * repeated call.
   */
  private ForgetPWDActivity target;

  @UiThread
  public ForgetPWDActivity_ViewBinding(ForgetPWDActivity target, View source) {
    this.target = target;

    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // sendCode must be a Button in the layout; the activity's TextWatcher toggles its enabled
    // state.
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields below drops the activity's references to its views; activity code that
    // runs after unbind would see null fields.
    this.target = null;

    target.clearPhone = null;
    target.numTip = null;
    target.phoneNum = null;
    target.sendCode = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

/*
 * Connects CommitInfoActivity's view fields to its layout. The constructor finds each view in
 * source by id and casts it to the field's type, and unbind clears every field together with the
 * stored target. Binding and unbinding pair one to one, since a second unbind throws.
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

public class CommitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CommitInfoActivity target;

  @UiThread
  public CommitInfoActivity_ViewBinding(CommitInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
    // field description appears in the error.
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.bindPhoneTimer = Utils.findRequiredViewAsType(source, R.id.bind_phone_timer, "field 'bindPhoneTimer'", TextView.class);
    target.bindCodeTip = Utils.findRequiredViewAsType(source, R.id.bind_code_tip, "field 'bindCodeTip'", TextView.class);
    target.bindCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'bindCode'", EditText.class);
    target.bindPwdEye = Utils.findRequiredViewAsType(source, R.id.bind_pwd_eye, "field 'bindPwdEye'", ImageView.class);
    target.bindPwdTip = Utils.findRequiredViewAsType(source, R.id.bind_pwd_tip, "field 'bindPwdTip'", TextView.class);
    target.bindOk = Utils.findRequiredViewAsType(source, R.id.bind_ok, "field 'bindOk'", Button.class);
    target.bindInputPassword = Utils.findRequiredViewAsType(source, R.id.bind_input_password, "field 'bindInputPassword'", EditText.class);
    target.activityCommitPhone = Utils.findRequiredViewAsType(source, R.id.activity_commit_phone, "field 'activityCommitPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent. The fields are then nulled so the
    // activity keeps no references to the bound views.
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.bindPhoneTimer = null;
    target.bindCodeTip = null;
    target.bindCode = null;
    target.bindPwdEye = null;
    target.bindPwdTip = null;
    target.bindOk = null;
    target.bindInputPassword = null;
    target.activityCommitPhone = null;
  }
}

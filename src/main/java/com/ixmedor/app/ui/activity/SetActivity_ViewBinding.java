/*
 * Binds the settings screen's twenty views from an inflated layout into fields of a SetActivity,
 * and clears them again. The constructor looks each view up by resource id and casts it to its
 * field's type. unbind is then called once, and it drops both the target reference and every view
 * field, so the activity no longer holds the views.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private SetActivity target;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of another type
   * makes the Utils helper fail here. The quoted field name is the text it uses to describe that
   * field.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.rl_check_upgrade = Utils.findRequiredViewAsType(source, R.id.rl_check_upgrade, "field 'rl_check_upgrade'", RelativeLayout.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userPhoneLayout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'userPhoneLayout'", RelativeLayout.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    target.userEmailLayout = Utils.findRequiredViewAsType(source, R.id.user_email_layout, "field 'userEmailLayout'", RelativeLayout.class);
    target.qqBindStatus = Utils.findRequiredViewAsType(source, R.id.qq_bind_status, "field 'qqBindStatus'", TextView.class);
    target.userBindQq = Utils.findRequiredViewAsType(source, R.id.user_bind_qq, "field 'userBindQq'", RelativeLayout.class);
    target.wechatBindStatus = Utils.findRequiredViewAsType(source, R.id.wechat_bind_status, "field 'wechatBindStatus'", TextView.class);
    target.userBindWechat = Utils.findRequiredViewAsType(source, R.id.user_bind_wechat, "field 'userBindWechat'", RelativeLayout.class);
    target.weiboBindStatus = Utils.findRequiredViewAsType(source, R.id.weibo_bind_status, "field 'weiboBindStatus'", TextView.class);
    target.userBindWeibo = Utils.findRequiredViewAsType(source, R.id.user_bind_weibo, "field 'userBindWeibo'", RelativeLayout.class);
    target.userAlterPwd = Utils.findRequiredViewAsType(source, R.id.user_alter_pwd, "field 'userAlterPwd'", RelativeLayout.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    target.exitAccount = Utils.findRequiredViewAsType(source, R.id.exit_account, "field 'exitAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any view is cleared, so a second call
    // throws instead of quietly repeating the clear.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, one for one. Adding a binding means adding
    // it in both places.
    target.rl_check_upgrade = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.userPhone = null;
    target.userPhoneLayout = null;
    target.userEmail = null;
    target.userEmailLayout = null;
    target.qqBindStatus = null;
    target.userBindQq = null;
    target.wechatBindStatus = null;
    target.userBindWechat = null;
    target.weiboBindStatus = null;
    target.userBindWeibo = null;
    target.userAlterPwd = null;
    target.aboutUs = null;
    target.exitAccount = null;
  }
}

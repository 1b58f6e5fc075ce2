/*
 * Binds UserInfoActivity's @BindView fields to views found in the given source view, and clears
 * them again. The constructor looks up each of the ten ids and casts the view to the field's type.
 * unbind sets the same ten fields to null and may run only once.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and its message names the field. A layout change that drops one of these ids
    // therefore fails at bind time rather than later.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.alterAvatarLayout = Utils.findRequiredViewAsType(source, R.id.alter_avatar_layout, "field 'alterAvatarLayout'", RelativeLayout.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.alterNicknameLayout = Utils.findRequiredViewAsType(source, R.id.alter_nickname_layout, "field 'alterNicknameLayout'", RelativeLayout.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.activityUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_user_info, "field 'activityUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call throws, since the first one sets target to null. The local copy lets
    // the fields be cleared after that reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which the activity's userAvatar checks guard
    // against.
    target.userAvatar = null;
    target.alterAvatarLayout = null;
    target.userNickname = null;
    target.alterNicknameLayout = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.activityUserInfo = null;
  }
}

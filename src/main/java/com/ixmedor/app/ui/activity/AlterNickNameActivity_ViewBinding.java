/*
 * Connects the eight view fields of AlterNickNameActivity to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id in the given root and casts it
 * to the field's type. ButterKnife's findRequiredViewAsType throws when a view is missing or of
 * another type, and names the field from the description string. unbind nulls the same eight
 * fields; nickname and progressHud have no binding and are left alone.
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

public class AlterNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second call is detected.
   */
  private AlterNickNameActivity target;

  @UiThread
  public AlterNickNameActivity_ViewBinding(AlterNickNameActivity target, View source) {
    this.target = target;

    target.inputNickName = Utils.findRequiredViewAsType(source, R.id.input_nick_name, "field 'inputNickName'", EditText.class);
    target.clearNickname = Utils.findRequiredViewAsType(source, R.id.clear_nickname, "field 'clearNickname'", ImageView.class);
    target.alterNicknameTip = Utils.findRequiredViewAsType(source, R.id.alter_nickname_tip, "field 'alterNicknameTip'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later unbind fails at once instead of repeating the
    // work.
    this.target = null;

    target.inputNickName = null;
    target.clearNickname = null;
    target.alterNicknameTip = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

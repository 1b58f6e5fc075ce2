/*
 * Wires the nine @BindView fields of BindUserInfoActivity. The constructor resolves each id in the
 * source view as a required view of the field's type. unbind drops the activity reference and then
 * nulls every field.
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

public class BindUserInfoActivity_ViewBinding implements Unbinder {
  private BindUserInfoActivity target;

  @UiThread
  public BindUserInfoActivity_ViewBinding(BindUserInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here. Any layout given to this activity must
    // therefore contain all nine ids, including activity_bind_phone, the root that
    // dispatchTouchEvent moves focus to.
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.bindPhoneClear = Utils.findRequiredViewAsType(source, R.id.bind_phone_clear, "field 'bindPhoneClear'", ImageView.class);
    target.bindPhoneTip = Utils.findRequiredViewAsType(source, R.id.bind_phone_tip, "field 'bindPhoneTip'", TextView.class);
    target.bindPhoneNum = Utils.findRequiredViewAsType(source, R.id.bind_phone_num, "field 'bindPhoneNum'", EditText.class);
    target.activityBindPhone = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone, "field 'activityBindPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindUserInfoActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    // @CallSuper requires any overriding subclass to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.bindPhoneClear = null;
    target.bindPhoneTip = null;
    target.bindPhoneNum = null;
    target.activityBindPhone = null;
  }
}

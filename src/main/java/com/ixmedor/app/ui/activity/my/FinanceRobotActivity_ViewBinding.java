/*
 * Binds FinanceRobotActivity's view fields to views in its inflated layout and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type through
 * Utils.findRequiredViewAsType. unbind nulls the same fields, so the activity no longer holds its
 * views. A binding can be unbound once: target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.ixmedor.app.ui.activity.my;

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

public class FinanceRobotActivity_ViewBinding implements Unbinder {
  private FinanceRobotActivity target;

  @UiThread
  public FinanceRobotActivity_ViewBinding(FinanceRobotActivity target, View source) {
    this.target = target;

    // Every lookup is required; the quoted field name goes into the error raised when the id is
    // missing from source or the view has a different type.
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.ivRobot = Utils.findRequiredViewAsType(source, R.id.iv_robot, "field 'ivRobot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRobotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.ivRobot = null;
  }
}

/*
 * Binds the ten views of NumPaySuccessActivity's layout into its fields and clears them on unbind.
 * The constructor resolves each id under source and casts the view to the field's type. unbind
 * nulls the same fields and drops the target, and may be called only once.
 */
package com.ixmedor.app.ui.activity.playstock;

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

public class NumPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private NumPaySuccessActivity target;

  @UiThread
  public NumPaySuccessActivity_ViewBinding(NumPaySuccessActivity target, View source) {
    this.target = target;

    // Every id must exist in source with a matching widget type, or findRequiredViewAsType throws
    // and quotes the field description.
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.tvWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, "field 'tvWelfareTitle'", TextView.class);
    target.tvWelfareIntro = Utils.findRequiredViewAsType(source, R.id.tv_welfare_intro, "field 'tvWelfareIntro'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumPaySuccessActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the bound views after unbind.
    target.rlViewBarTitle = null;
    target.tvWelfareTitle = null;
    target.tvWelfareIntro = null;
    target.tvShare = null;
    target.btnOk = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

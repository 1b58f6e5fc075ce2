/*
 * Binds the seven view fields of RechargeSuccessActivity from a root view by resource id, and
 * clears them again, following the Butter Knife binding pattern. The constructor fills every
 * field. unbind() nulls them and marks the binding as used up, so the two calls must come in that
 * order and unbind only once.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is non-null from construction until unbind();
   * null means the bindings were already cleared.
   */
  private RechargeSuccessActivity target;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    this.target = target;

    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rechargeIcon = Utils.findRequiredViewAsType(source, R.id.recharge_icon, "field 'rechargeIcon'", ImageView.class);
    target.rechargeOk = Utils.findRequiredViewAsType(source, R.id.recharge_ok, "field 'rechargeOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rechargeIcon = null;
    target.rechargeOk = null;
  }
}

/*
 * Butter Knife binding for RechargeOrderAdapter.ViewHolder. The constructor finds four TextViews
 * in the row view by id and stores them in the holder's fields. unbind sets those fields back to
 * null and can succeed only once.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class RechargeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeOrderAdapter.ViewHolder target;

  @UiThread
  public RechargeOrderAdapter$ViewHolder_ViewBinding(RechargeOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
    // description string names the field in that error.
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
    target.rechargeDate = Utils.findRequiredViewAsType(source, R.id.recharge_date, "field 'rechargeDate'", TextView.class);
    target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'rechargeAmount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeName = null;
    target.rechargeDate = null;
    target.rechargeAmount = null;
    target.status = null;
  }
}

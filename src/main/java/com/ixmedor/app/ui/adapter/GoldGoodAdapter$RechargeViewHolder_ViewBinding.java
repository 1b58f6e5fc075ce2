/*
 * Fills the six view fields of a GoldGoodAdapter.RechargeViewHolder from a row layout and empties
 * them again. The constructor finds each view by its id under source and casts it to the field's
 * type; Utils.findRequiredViewAsType throws when a view is absent or of another type, and the
 * quoted field name appears in that error.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class GoldGoodAdapter$RechargeViewHolder_ViewBinding implements Unbinder {
  private GoldGoodAdapter.RechargeViewHolder target;

  @UiThread
  public GoldGoodAdapter$RechargeViewHolder_ViewBinding(GoldGoodAdapter.RechargeViewHolder target,
      View source) {
    this.target = target;

    target.iconGold = Utils.findRequiredViewAsType(source, R.id.icon_gold, "field 'iconGold'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rechargeDescription = Utils.findRequiredViewAsType(source, R.id.recharge_description, "field 'rechargeDescription'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldGoodAdapter.RechargeViewHolder target = this.target;
    // The target reference doubles as a bound flag: unbind nulls it before clearing the fields, so
    // calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconGold = null;
    target.name = null;
    target.rechargeDescription = null;
    target.discountPrice = null;
    target.originalPrice = null;
    target.tvLable = null;
  }
}

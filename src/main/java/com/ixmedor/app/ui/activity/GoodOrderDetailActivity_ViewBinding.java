/*
 * Connects GoodOrderDetailActivity's view fields to the views in its inflated layout, and later
 * disconnects them. The constructor looks up every bound id under the given root view and assigns
 * it to the matching field on the activity. unbind clears those same fields and the stored
 * activity, and it may run only once per binding.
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

public class GoodOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which also marks the binding as
   * cleared.
   */
  private GoodOrderDetailActivity target;

  /**
   * Each lookup searches under source and casts to the stated type; a missing view or a wrong type
   * throws, and the quoted field text is used only in that error message.
   */
  @UiThread
  public GoodOrderDetailActivity_ViewBinding(GoodOrderDetailActivity target, View source) {
    this.target = target;

    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvTelNum = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tvTelNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.exchargeNum = Utils.findRequiredViewAsType(source, R.id.excharge_num, "field 'exchargeNum'", TextView.class);
    // llAddress is bound last, after exchargeNum, even though the activity declares it earlier;
    // only the ids matter, not the order.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodOrderDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields, so even a partly finished unbind counts as
    // done.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the layout views; using
    // any of them after this point gives a NullPointerException.
    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.goodImg = null;
    target.goodName = null;
    target.orderCreateTime = null;
    target.orderNum = null;
    target.goodPrice = null;
    target.tvAddressName = null;
    target.tvTelNum = null;
    target.tvAddress = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsNum = null;
    target.llLogistics = null;
    target.exchargeNum = null;
    target.llAddress = null;
  }
}

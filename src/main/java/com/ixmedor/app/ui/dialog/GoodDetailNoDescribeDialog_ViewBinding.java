/*
 * Assigns each of the dialog's fourteen view fields from the inflated layout by id and type, and
 * clears them all again on unbind. The dialog's ButterKnife.bind call produces one instance of
 * this class, and onDestroy triggers its unbind.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class GoodDetailNoDescribeDialog_ViewBinding implements Unbinder {
  private GoodDetailNoDescribeDialog target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or the view has another
   * type, so a layout change that drops or retypes one of these views fails at bind time.
   */
  @UiThread
  public GoodDetailNoDescribeDialog_ViewBinding(GoodDetailNoDescribeDialog target, View source) {
    this.target = target;

    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", ImageView.class);
    target.tvGoldNums = Utils.findRequiredViewAsType(source, R.id.tv_gold_nums, "field 'tvGoldNums'", TextView.class);
    target.llGoldNums = Utils.findRequiredViewAsType(source, R.id.ll_gold_nums, "field 'llGoldNums'", LinearLayout.class);
    target.alreadyBugNum = Utils.findRequiredViewAsType(source, R.id.already_bug_num, "field 'alreadyBugNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsStockNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_num, "field 'tvGoodsStockNum'", TextView.class);
    target.stockLable = Utils.findRequiredViewAsType(source, R.id.stock_lable, "field 'stockLable'", TextView.class);
    target.giveGoods = Utils.findRequiredViewAsType(source, R.id.give_goods, "field 'giveGoods'", TextView.class);
    target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodDetailNoDescribeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImg = null;
    target.accountImg = null;
    target.tvGoldNums = null;
    target.llGoldNums = null;
    target.alreadyBugNum = null;
    target.tvGoodsName = null;
    target.tvGoodsStockNum = null;
    target.stockLable = null;
    target.giveGoods = null;
    target.llQuan = null;
    target.llSub = null;
    target.etNum = null;
    target.llAdd = null;
    target.btnExchange = null;
  }
}

/*
 * Connects the dialog's annotated view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the source view, requires that it exists and
 * has the expected type, and stores it in the target's field; unbind() sets every field back to
 * null. An instance can be unbound only once, because the target reference is cleared on the first
 * call.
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

public class GoodDetailDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null marks a binding that has already been cleared.
     */
    private GoodDetailDialog target;

    @UiThread
    public GoodDetailDialog_ViewBinding(GoodDetailDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        target.tvGoldNums = Utils.findRequiredViewAsType(source, R.id.tv_gold_nums, "field 'tvGoldNums'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsStockNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_num, "field 'tvGoodsStockNum'", TextView.class);
        target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", TextView.class);
        target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
        target.stockLable = Utils.findRequiredViewAsType(source, R.id.stock_lable, "field 'stockLable'", TextView.class);
        target.alreadyBugNum = Utils.findRequiredViewAsType(source, R.id.already_bug_num, "field 'alreadyBugNum'", TextView.class);
        target.htmlText = Utils.findRequiredViewAsType(source, R.id.htmlText, "field 'htmlText'", TextView.class);
        target.giveGoods = Utils.findRequiredViewAsType(source, R.id.give_goods, "field 'giveGoods'", TextView.class);
        target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", ImageView.class);
        target.llGoldNums = Utils.findRequiredViewAsType(source, R.id.ll_gold_nums, "field 'llGoldNums'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailDialog target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer refers to the dialog, even
        // while the fields are being reset.
        this.target = null;

        // Drops each of the dialog's references to the views; any later use of these fields will
        // see null.
        target.tvGoldNums = null;
        target.tvGoodsName = null;
        target.tvGoodsStockNum = null;
        target.llQuan = null;
        target.llSub = null;
        target.etNum = null;
        target.llAdd = null;
        target.btnExchange = null;
        target.ivGoodImg = null;
        target.stockLable = null;
        target.alreadyBugNum = null;
        target.htmlText = null;
        target.giveGoods = null;
        target.accountImg = null;
        target.llGoldNums = null;
    }
}

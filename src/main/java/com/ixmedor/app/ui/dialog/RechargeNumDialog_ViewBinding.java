/*
 * Connects RechargeNumDialog's seven view fields to views in an inflated layout and later clears
 * them. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind nulls the fields and forgets the target, so it can run only once per binding.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class RechargeNumDialog_ViewBinding implements Unbinder {
    private RechargeNumDialog target;

    @UiThread
    public RechargeNumDialog_ViewBinding(RechargeNumDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, naming the field in the message.
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
        target.rechargeNum = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'rechargeNum'", EditText.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.giveGold = Utils.findRequiredViewAsType(source, R.id.give_gold, "field 'giveGold'", TextView.class);
        target.llGive = Utils.findRequiredViewAsType(source, R.id.ll_give, "field 'llGive'", LinearLayout.class);
        target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeNumDialog target = this.target;
        // The target is cleared on the first call, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSub = null;
        target.rechargeNum = null;
        target.llAdd = null;
        target.btnRecharge = null;
        target.giveGold = null;
        target.llGive = null;
        target.goodImg = null;
    }
}

/*
 * Connects RechargePayTypeDialog's three view fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and casts it; unbind nulls the fields and
 * forgets the target.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class RechargePayTypeDialog_ViewBinding implements Unbinder {
    private RechargePayTypeDialog target;

    @UiThread
    public RechargePayTypeDialog_ViewBinding(RechargePayTypeDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when an id is absent or the view has
        // another type.
        target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
        target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", LinearLayout.class);
        target.payCancle = Utils.findRequiredViewAsType(source, R.id.pay_cancle, "field 'payCancle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargePayTypeDialog target = this.target;
        // The target is dropped on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAliPay = null;
        target.wechatPay = null;
        target.payCancle = null;
    }
}

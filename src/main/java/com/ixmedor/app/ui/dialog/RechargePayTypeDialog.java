/*
 * Shows a bottom sheet with WeChat, Alipay and cancel choices for an order passed in under
 * "recharge". onCreateDialog inflates and binds the views, pins a full-width dialog to the bottom
 * of the screen, and then reads the order and wires throttled click streams to consumer objects
 * built around this dialog. The two pay choices publish the chosen type and order id on the
 * default EventBus instead of calling the activity, so every subscriber for StringPair receives
 * them.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.model.StringPair;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值支付方式选择的底部菜单
 */

public class RechargePayTypeDialog extends DialogFragment {
    @BindView(R.id.wechat_pay)
    LinearLayout wechatPay;

    @BindView(R.id.pay_cancle)
    TextView payCancle;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;

    Unbinder unbinder;
    PayOrderParams payOrder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_recharge_pay_type, null);
        unbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with a MATCH_PARENT width lets the sheet reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置长宽
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        readArguments();
        // bindClicks must run after ButterKnife.bind, because it subscribes to the bound views.
        bindClicks();
        return dialog;
    }

    private void readArguments() {
        if (getArguments() != null) {
            payOrder = getArguments().getParcelable("recharge");
        }
    }

    private void bindClicks() {
        RxView.clicks(wechatPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RechargePayTypeWechatConsumer.create(this));
        RxView.clicks(llAliPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RechargePayTypeAlipayConsumer.create(this));
        RxView.clicks(payCancle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RechargePayTypeCancelConsumer.create(this));
    }

    /**
     * Without an order, nothing is posted and the dialog stays open; with one, the event is posted
     * before the dialog closes.
     */
    final void onFirstPayType() {
        if (payOrder != null) {
            EventBus.getDefault().post(new StringPair("WECHAT", payOrder.getId()));
            dismiss();
        }
    }

    /**
     * Same pattern as onFirstPayType, with "ALIPAY" as the type.
     */
    final void onSecondPayType() {
        if (payOrder != null) {
            EventBus.getDefault().post(new StringPair("ALIPAY", payOrder.getId()));
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view fields before the fragment's own teardown runs.
        unbinder.unbind();
        super.onDestroy();

    }

}

/*
 * Shows a dialog for choosing how many of one good to buy, from 1 to 50, and turns that choice
 * into an order request. readArguments loads the good from the "recharge" argument, and bindData
 * fills in its image and gift line. setListeners wires the plus and minus buttons, two text-change
 * streams on the quantity field and a throttled order button. The quantity lives in buyNum: the
 * buttons step it directly, updateBuyNum rewrites it from typed text, and createOrder reads it
 * when the button fires. When the order succeeds, the result goes to the hosting activity through
 * OnRechargeListener.
 */
package com.ixmedor.app.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.GoodOrderRequest;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.OrderItemRequest;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.ui.base.BaseDialogFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RechargeNumDialog extends BaseDialogFragment {
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.recharge_num)
    EditText rechargeNum;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.give_gold)
    TextView giveGold;
    @BindView(R.id.ll_give)
    LinearLayout llGive;
    @BindView(R.id.good_img)
    ImageView goodImg;
    /**
     * Stays null when the dialog has no arguments; bindData then leaves the views untouched, and
     * createOrder sends an empty id.
     */
    private Goods.Good goodItem;
    private OnRechargeListener listener;

    /**
     * Starts at 1, the lowest value decreaseNum keeps; updateBuyNum sets it to 0 while the field
     * is empty.
     */
    int buyNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_num_dialog;
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            goodItem = getArguments().getParcelable("recharge");
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (goodItem != null) {
            Glide.with(getContext())
                    .load(goodItem.getImageUrl())
                    .into(goodImg);
            // TextUtils.isEmpty treats null as empty, so a good without a gift description hides
            // the whole gift row.
            if (TextUtils.isEmpty(goodItem.getAttachedGiftsDesc())) {
                llGive.setVisibility(View.GONE);
            } else {
                llGive.setVisibility(View.VISIBLE);
                giveGold.setText(goodItem.getAttachedGiftsDesc());
            }

        }
    }

    @Override
    protected void setListeners() {
        // The hosting activity must implement OnRechargeListener, or this cast throws
        // ClassCastException; a listener that is already set is kept.
        if (listener == null) {
            listener = (OnRechargeListener) getActivity();
        }
        llAdd.setOnClickListener(v -> increaseNum());

        llSub.setOnClickListener(v -> decreaseNum());

        // Before-change events are mapped and consumed by helper objects built around this dialog.
        RxTextView.beforeTextChangeEvents(rechargeNum)
                .map(RechargeNumTextChangeMapper.create(this))
                .subscribe(RechargeNumSelectConsumer.create(this));

        // After-change events are reduced to the field's current text before the key mapper and
        // input consumer handle them.
        RxTextView.afterTextChangeEvents(rechargeNum)
                .map((TextViewAfterTextChangeEvent event) -> event.editable().toString())
                .map(RechargeNumKeyMapper.getInstance())
                .subscribe(RechargeNumInputConsumer.create(this));

        // throttleFirst lets the first tap in each 500 ms window through and drops the rest, so a
        // quick double tap creates one order, not two.
        RxView.clicks(btnRecharge)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        createOrder();
                    }
                });

    }

    /**
     * Clamps typed text to the allowed range, for example "0" to "1", "75" to "50", and "" stays
     * "" so the field can be cleared while typing; Integer.parseInt throws NumberFormatException
     * for text that is not a plain int.
     */
    static String parseBuyNum(String text) {
        // 购买数量限制在 1~50 之间
        if (TextUtils.isEmpty(text)) {
            return "";
        } else if (Integer.parseInt(text) < 1) {
            return "1";
        } else if (Integer.parseInt(text) > 50) {
            return "50";
        }
        return text;
    }

    final void updateBuyNum(String text) {
        // setText fires the field's text watchers again, so the text is written back only when it
        // differs; for example, "75" typed becomes "50" once, and the second pass finds them equal
        // and stops.
        if (!text.equals(rechargeNum.getText().toString())) {
            rechargeNum.setText(text);
            // Moves the cursor to the end after a rewrite so further typing appends.
            rechargeNum.setSelection(text.length());
        }
        // An empty field gives buyNum 0, which createOrder would send as is.
        if (TextUtils.isEmpty(text)) {
            buyNum = 0;
        } else {
            buyNum = Integer.parseInt(text);
        }
    }

    private void createOrder() {
        final SVProgressHUD progressHud = new SVProgressHUD(getContext());
        progressHud.showInfoWithStatus("创建订单中...");
        // A null good yields an order item with an empty id.
        GoodOrderRequest orderRequest = new GoodOrderRequest(new OrderItemRequest(goodItem==null?"": goodItem.getId(), buyNum));
        ApiClient.getInstance(1)
                .getService().createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(orderRequest)).compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<PayOrderParams>() {
                        @Override
                        public void onResult(PayOrderParams params) {
                            progressHud.dismiss();
                            // The dialog closes before the result code is checked, so it closes
                            // for every outcome.
                            dismiss();
                            if (params.getCode() == 0) {
                                listener.onRecharge(params);
                            } else if (10522 == params.getCode()) {
                                // Code 10522 shows a fixed toast; any other non-zero code shows
                                // the server's message, and only code 0 reaches the listener.
                                Toast.makeText(getContext(), "未支付的订单", Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtils.show(params.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                            // On failure, the base observer's handling runs first, then the
                            // progress HUD and dialog close without notifying the listener.
                            super.onFailure(e);
                            progressHud.dismiss();
                            dismiss();
                        }
                    });

    }

    /**
     * Steps down only while above 1, so the minus button never goes below 1; setText updates the
     * field, which the text streams also see.
     */
    final void decreaseNum() {
        if(buyNum > 1) {
            buyNum --;
            rechargeNum.setText(buyNum +"");
        }

    }

    /**
     * Steps up only while below 50, matching the upper clamp in parseBuyNum.
     */
    final void increaseNum() {
        if(buyNum < 50) {
            buyNum ++;
            rechargeNum.setText(buyNum +"");
        }
    }

    /**
     * Receives the created order's parameters, only when the server answers with code 0.
     */
    public interface OnRechargeListener {
        void onRecharge(PayOrderParams order);
    }
}

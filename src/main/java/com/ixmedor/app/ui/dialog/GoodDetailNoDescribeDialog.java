/*
 * A bottom-anchored dialog shows one good taken from the "good" argument, lets the user step a
 * quantity up or down in a text field, and on the exchange tap checks stock and balance before
 * opening WriteExchargeInfoActivity. onCreateDialog binds the views, then loads the argument,
 * fills the views and starts two requests (balance and stock), and finally wires the click
 * streams. The stock response sets inStock, and exchange reads it together with balance and the
 * quantity text. Until the stock response succeeds, an exchange tap only shows the out-of-stock
 * toast.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.GoodStock;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.ui.activity.WriteExchargeInfoActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GoodDetailNoDescribeDialog extends RxDialogFragment {

    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.account_img)
    ImageView accountImg;
    @BindView(R.id.tv_gold_nums)
    TextView tvGoldNums;
    @BindView(R.id.ll_gold_nums)
    LinearLayout llGoldNums;
    @BindView(R.id.already_bug_num)
    TextView alreadyBugNum;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_stock_num)
    TextView tvGoodsStockNum;
    @BindView(R.id.stock_lable)
    TextView stockLable;
    @BindView(R.id.give_goods)
    TextView giveGoods;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.btn_exchange)
    TextView btnExchange;

    /**
     * Read from the "good" argument. When it is absent, bindGoodInfo leaves every view at its
     * layout default and sends no request.
     */
    Goods.Good good;
    /**
     * Starts at 0.0 and is compared with quantity times present price in exchange.
     */
    double balance;
    Unbinder binder;

    /**
     * Quantity ceiling. bindGoodInfo sets it to the good's own per-time limit when that is
     * positive and to 99 otherwise, so 10 remains only when no good was passed.
     */
    int limitCount = 10;

    /**
     * Set only by a successful stock response. It stays false if the request fails or returns a
     * non-zero code.
     */
    boolean inStock = false;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_good_detail_no_describe, null);
        // Binding must happen before bindGoodInfo and bindClickListeners, because both touch the
        // bound view fields.
        binder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet sized to its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Arguments are loaded first because bindGoodInfo reads good.
        loadArguments();
        bindGoodInfo();
        bindClickListeners();
        return dialog;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            good = bundle.getParcelable("good");
        }
    }

    private void bindGoodInfo() {
        if (good != null) {
            // Example: a limit of 5 gives limitCount 5, while a limit of 0 or a negative limit
            // gives 99.
            if (good.getLimitBuyCountEachTime() > 0) {
                limitCount = good.getLimitBuyCountEachTime();
            } else {
                limitCount = 99;
            }
            Glide.with(this).load(good.getImageUrl()).into(ivGoodImg);
            tvGoodsName.setText(good.getName());
            // Concatenating with "" passes a String, so a numeric price is displayed as text
            // instead of being taken as a resource id.
            tvGoldNums.setText(good.getPresentPrice() + "");
            AccountType type = good.getCurrencyType();
            if (type != null) {
                // The currency type's toString is sent as the account-type parameter of the
                // balance request.
                loadBalance(type.toString());
                if (type.equals(AccountType.GOLD_COIN)) {
                    accountImg.setImageResource(R.drawable.ic_small_gold);
                } else if (type.equals(AccountType.DIAMOND)) {

                } else if (type.equals(AccountType.COUPON)) {
                    accountImg.setImageResource(R.drawable.ic_play_currency);
                }
            }
            // TextUtils.isEmpty covers both null and "", so either hides the gift row.
            if (TextUtils.isEmpty(good.getAttachedGiftsDesc())) {
                llQuan.setVisibility(View.GONE);
            } else {
                llQuan.setVisibility(View.VISIBLE);
                giveGoods.setText(good.getAttachedGiftsDesc());
            }
            // The stock request fires last, and its response later fills the stock views and
            // inStock.
            loadStock(good.getId());
        }
    }


    /**
     * Both quantity streams read the trimmed field text and turn empty text into 0. The add stream
     * also maps negatives to 0, and the subtract stream maps anything below 1 to 0. Filter objects
     * built elsewhere then decide whether the change is applied. The exchange stream keeps only
     * the first click in each 500 ms window, so rapid repeat taps are emitted once.
     */
    private void bindClickListeners() {
        //添加数量
        RxView.clicks(llAdd)
                .map(o -> etNum.getText().toString().trim())
                .map(s -> TextUtils.isEmpty(s) || Integer.valueOf(s) < 0 ? "0" : s)
                .map(s -> Integer.valueOf(s))
                .filter(GoodDetailNoDescribeIntegerPredicate.create(this))
                .subscribe(count -> {
                    // Example: "4" becomes "5". Empty text or "-2" arrives as 0, so if the filter
                    // lets it through the field shows "1".
                    int next = count + 1;
                    etNum.setText("" + next);
                });
        //减少数量
        RxView.clicks(llSub)
                .map(o -> etNum.getText().toString().trim())
                .map(s -> TextUtils.isEmpty(s) || Integer.valueOf(s) < 1 ? "0" : s)
                .map(s -> Integer.valueOf(s))
                .filter(GoodDetailNoDescribePredicate.lambdaFactory$())
                .subscribe(count -> {
                    // Example: "3" becomes "2". Empty text or "0" arrives here as 0 only if the
                    // predicate passes it.
                    int next = count - 1;
                    etNum.setText("" + next);
                });
        //兑换
        RxView.clicks(btnExchange).throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter(GoodDetailNoDescribeFilter.create(this))
                .subscribe(GoodDetailNoDescribeConsumer.create(this));
    }

    /**
     * The checks run in order: stock, then a positive quantity, then cost against balance. Only
     * when all three pass does the dialog close and hand the good, the quantity and the product
     * type name to the next screen.
     */
    final void exchange() {
        if (!inStock) {
            ToastUtils.show("库存不足");
        } else {
            ProductType productType = good.getProductType();
            good.getCurrencyType();
            String numText = etNum.getText().toString().trim();
            if (!TextUtils.isEmpty(numText) && Integer.valueOf(numText) > 0) {
                int num = Integer.valueOf(numText);
                // Example: 3 at price 20 costs 60, which passes with a balance of 100. With a
                // balance of 50, the insufficient-balance toast shows instead.
                if (num * good.getPresentPrice() <= balance) {
                    dismiss();
                    Intent intent = new Intent(getActivity(), WriteExchargeInfoActivity.class);
                    intent.putExtra("good", good);
                    intent.putExtra("num", num);
                    intent.putExtra("type", productType.name());
                    startActivity(intent);
                } else {
                    ToastUtils.show("您的玩票不足");
                }
            } else {
                // Empty, zero or negative input is reset to "0" before the minimum-quantity toast.
                etNum.setText("0");
                ToastUtils.show("购买数量不能小于1");
            }
        }
    }


    /**************************************************
     * api
     *************************************************/

    private void loadStock(String goodId) {
        // applyIoMain is composed before bindToLifecycle, so the response is handled on the main
        // thread and the subscription ends with the fragment's lifecycle.
        ApiClient.getInstance(1).getService().getGoodStock(SessionUtils.getToken(),
                goodId)
                .compose(RxSchedulers.applyIoMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<GoodStock>() {
                    @Override
                    public void onResult(GoodStock goodStock) {
                        super.onResult(goodStock);
                        // Any non-zero code leaves all stock views and inStock untouched.
                        if (goodStock.getCode() == 0) {
                            String stock;
                            // Unlimited stock shows the label prefix without a number, plus the
                            // plentiful-stock label.
                            if (goodStock.isUnlimited()) {
                                stock = "库存：";
                                stockLable.setText("库存充足");
                                stockLable.setVisibility(View.VISIBLE);
                                inStock = true;
                            } else {
                                stock = String.format("库存：%s", goodStock.getStockQty());
                                int stockQty = goodStock.getStockQty();
                                // Example: qty 0 hides the label and clears inStock. Qty 2 shows
                                // the low-stock label and sets inStock. Qty 10 hides the label and
                                // sets inStock.
                                if (stockQty == 0) {
                                    inStock = false;
                                    stockLable.setVisibility(View.GONE);
                                } else if (stockQty > 0 && stockQty <= 3) {
                                    inStock = true;
                                    stockLable.setText("库存紧张");
                                    stockLable.setVisibility(View.VISIBLE);
                                } else {
                                    inStock = true;
                                    stockLable.setVisibility(View.GONE);
                                }
                            }
                            tvGoodsStockNum.setText(stock);
                            alreadyBugNum.setText(String.format("已兑换%s份", goodStock.getSoldAmount()));
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        // Failure only delegates to ResultObserver, so inStock keeps its previous
                        // value.
                        super.onFailure(e);
                    }
                });
    }

    private void loadBalance(String type) {
        // Unlike loadStock, no main-thread scheduler is composed in. The success consumer is built
        // with this dialog, and errors go to a shared error consumer instance.
        ApiClient.getInstance(1).getService().getAccountBalance(SessionUtils.getToken(),
                type)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(GoodDetailNoDescribeBalanceConsumer.create(this),
                        GoodDetailNoDescribeErrorConsumer.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and a second unbind throws, so this is the single
        // unbind point here.
        binder.unbind();
    }
}

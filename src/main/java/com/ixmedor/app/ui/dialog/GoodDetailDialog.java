/*
 * Shows one product passed in the fragment arguments as a bottom-anchored dialog, lets the user
 * pick a quantity, and redeems it with an in-app currency. On creation it reads the product,
 * inflates and binds the views, then starts up to three requests (description, stock, account
 * balance) whose results fill the views and set the inStock and balance fields. The add and
 * subtract controls edit the quantity text. The exchange button checks stock, quantity and balance
 * before createOrder creates an order and then pays it with a second request, opening the result
 * screen on success. Every request is bound to the fragment lifecycle, and the view bindings are
 * released in onDestroy.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.GoodDetailDes;
import com.ixmedor.app.bean.GoodOrderRequest;
import com.ixmedor.app.bean.GoodStock;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.OrderItemRequest;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.PaymentChannel;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.common.ErrorCode;
import com.ixmedor.app.ui.activity.GoodExchangeResultActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Extends the RxLifecycle dialog fragment so that bindToLifecycle() can end each request stream
 * when the fragment's lifecycle ends.
 */
public class GoodDetailDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {

    @BindView(R.id.tv_gold_nums)
    TextView tvGoldNums;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_goods_stock_num)
    TextView tvGoodsStockNum;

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

    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;

    @BindView(R.id.stock_lable)
    TextView stockLable;

    @BindView(R.id.already_bug_num)
    TextView alreadyBugNum;

    @BindView(R.id.htmlText)
    TextView htmlText;

    @BindView(R.id.give_goods)
    TextView giveGoods;

    /**
     * Upper bound on the quantity for one order. showGoodInfo replaces it with the product's
     * per-order limit, or with 99 when that limit is zero or negative; it stays 10 when no product
     * was passed.
     */
    int maxBuyCount = 10;
    /**
     * exchange() compares price times quantity against this value. With the default of 0.0, any
     * order whose total is positive is refused.
     */
    double balance;
    /**
     * Only the stock response sets this. exchange() refuses to order while it is false, so
     * redemption cannot start before stock has loaded with code 0.
     */
    boolean inStock = false;

    @BindView(R.id.account_img)
    ImageView accountImg;
    @BindView(R.id.ll_gold_nums)
    LinearLayout llGoldNums;

    Unbinder unbinder;

    /**
     * Null when the arguments carry no product; in that case no request is made and exchange()
     * only reports insufficient stock.
     */
    Goods.Good good;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before showGoodInfo, which reads good.
        loadGoodFromArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_good_detail, null);
        // Binding has to happen before any view field is touched; the returned Unbinder is kept so
        // onDestroy can release the views.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        // Anchors the window to the bottom of the screen; the layout params then make it full
        // width with a height that wraps the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);
        // Runs after binding because it and its network callbacks write into the bound views.
        showGoodInfo();
        setupClicks();
        return dialog;
    }

    /**
     * 从参数中获取需要展示的商品对象
     */
    private void loadGoodFromArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.good = bundle.getParcelable("good");
        }
    }

    /**
     * 展示商品信息
     */
    private void showGoodInfo() {
        // RichText needs a cache directory before the fromHtml calls below and in
        // loadGoodDescription.
        RichText.initCacheDir(getContext().getCacheDir());
        if (null != good) {
            // For example, a limit of 5 gives maxBuyCount 5, and a limit of 0 gives 99.
            if (good.getLimitBuyCountEachTime() > 0) {
                this.maxBuyCount = good.getLimitBuyCountEachTime();
            } else {
                this.maxBuyCount = 99;
            }
            Glide.with(this).load(good.getImageUrl()).into(ivGoodImg);
            tvGoodsName.setText(good.getName());
            tvGoldNums.setText("" + good.getPresentPrice());
            AccountType accountType = good.getCurrencyType();
            if (null != accountType) {
                // The balance request is keyed by the enum constant's name, for example GOLD_COIN.
                // The icon changes only for the two types handled here; other types keep the
                // layout's image.
                loadAccountBalance(accountType.name());
                if (accountType.equals(AccountType.GOLD_COIN)) {
                    accountImg.setImageResource(R.drawable.ic_small_gold);
                } else if (accountType.equals(AccountType.COUPON)) {
                    accountImg.setImageResource(R.drawable.ic_play_currency);
                }
            }
            // The gift row is hidden when the gift description is null or empty.
            if (TextUtils.isEmpty(good.getAttachedGiftsDesc())) {
                llQuan.setVisibility(View.GONE);
            } else {
                llQuan.setVisibility(View.VISIBLE);
                giveGoods.setText(good.getAttachedGiftsDesc());
            }
            ProductType productType = good.getProductType();
            if (null != productType) {
                // Gift cards get an empty HTML body and no description request; every other type
                // fetches its description. When the type is null, neither happens and the view's
                // visibility is left as inflated.
                if (ProductType.GIFT_CARD.equals(productType)) {
                    htmlText.setVisibility(View.VISIBLE);
                    RichText.fromHtml("").into(htmlText);
                } else {
                    htmlText.setVisibility(View.VISIBLE);
                    loadGoodDescription(good.getId());
                }
            }

            // The stock request is made whenever a product exists, and it is the only thing that
            // can make inStock true.
            loadGoodStock(good.getId());
        }
    }

    /**
     * 获取商品详情
     * @param goodId 商品id
     */
    private void loadGoodDescription(String goodId) {
        ApiClient.getInstance(1).
                getService().
                getGoodDescription(SessionUtils.getToken(), goodId).
                compose(RxSchedulers.applyIoMain())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<GoodDetailDes>() {
                    @Override
                    public void onResult(GoodDetailDes data) {
                        super.onResult(data);
                        // The HTML is rendered only for code 0 with a non-empty description;
                        // otherwise the text view keeps its earlier content.
                        if (0 == data.getCode() && !TextUtils.isEmpty(data.getDescription())) {
                            RichText.fromHtml(data.getDescription()).into(htmlText);
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 获取商品的库存信息
     * @param goodId 商品id
     */
    private void loadGoodStock(String goodId) {
        ApiClient.getInstance(1).
                getService().
                getGoodStock(SessionUtils.getToken(), goodId).
                compose(RxSchedulers.applyIoMain())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<GoodStock>() {
                    @Override
                    public void onResult(GoodStock data) {
                        super.onResult(data);
                        // A non-zero code leaves the labels and inStock unchanged, so inStock
                        // stays false and exchange() keeps refusing.
                        if (0 == data.getCode()) {
                            String stockCount = null;
                            // Unlimited stock shows the prefix without a number and always counts
                            // as in stock.
                            if (data.isUnlimited()) {
                                stockCount = "库存：";
                                stockLable.setText("库存充足");
                                stockLable.setVisibility(View.VISIBLE);
                                inStock = true;
                            } else {
                                stockCount = String.format("库存：%s", data.getStockQty());
                                int stockCountInt = data.getStockQty();
                                // A quantity of 0 means out of stock with no label; 1 to 3 shows
                                // the low-stock label; anything else counts as in stock with the
                                // label hidden. For example, a quantity of 2 shows the prefix
                                // followed by 2 and the low-stock label.
                                if (0 == stockCountInt) {
                                    inStock = false;
                                    stockLable.setVisibility(View.GONE);
                                } else if (stockCountInt > 0 && stockCountInt <= 3) {
                                    inStock = true;
                                    stockLable.setText("库存紧张");
                                    stockLable.setVisibility(View.VISIBLE);
                                } else {
                                    inStock = true;
                                    stockLable.setVisibility(View.GONE);
                                }
                            }
                            tvGoodsStockNum.setText(stockCount);
                            // The sold count is shown for both limited and unlimited stock.
                            alreadyBugNum.setText(String.format("已兑换%s份", data.getSoldAmount()));
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    private void setupClicks() {
        // Empty or negative text is treated as 0, and the predicate built from this dialog decides
        // whether the increment happens. For example, "3" becomes 3 and, if accepted, the field
        // shows "4".
        RxView.clicks(llAdd).
                map(o -> etNum.getText().toString().trim()).
                map(s -> TextUtils.isEmpty(s) || Integer.valueOf(s) < 0 ? "0" : s).
                map(s -> Integer.valueOf(s)).
                filter(GoodDetailIntegerPredicate.create(this)).
                subscribe(count -> etNum.setText("" + (count + 1)));
        // Values below 1 become 0 before the shared filter decides; for example, "1" becomes "0"
        // if accepted.
        RxView.clicks(llSub).
                map(o -> etNum.getText().toString().trim()).
                map(s -> TextUtils.isEmpty(s) || Integer.valueOf(s) < 1 ? "0" : s).
                map(s -> Integer.valueOf(s)).
                filter(GoodDetailIntegerFilter.getInstance()).
                subscribe(count -> etNum.setText("" + (count - 1)));
        // throttleFirst drops any click that comes within 500 ms of an accepted one, so a double
        // tap produces one event. The consumer is created with this dialog.
        RxView.clicks(btnExchange).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(GoodDetailObjectConsumer.create(this));
    }

    final void exchange() {
        // The checks run in order: stock, then product and currency, then quantity, then balance.
        if (!inStock) {
            ToastUtils.show("库存不足");
        } else if (good != null && good.getCurrencyType() != null) {
            AccountType currencyType = good.getCurrencyType();
            String numText = etNum.getText().toString().trim();
            // Empty text and values of 0 or less reset the field to "0" and show the
            // minimum-quantity message.
            if (!TextUtils.isEmpty(numText) && Integer.valueOf(numText) > 0) {
                int buyCount = Integer.valueOf(numText);
                // For example, with a price of 20, a quantity of 3 and a balance of 50, the total
                // of 60 exceeds the balance and the currency-specific message is shown. A currency
                // other than these two shows nothing.
                if (buyCount * good.getPresentPrice() <= balance) {
                    createOrder(good.getId(), buyCount);
                } else if (AccountType.COUPON.equals(currencyType)) {
                    ToastUtils.show("您的玩票不足");
                } else if (AccountType.GOLD_COIN.equals(currencyType)) {
                    ToastUtils.show("您的金币不足");
                }
            } else {
                etNum.setText("0");
                ToastUtils.show("购买数量不能小于1");
            }
        }
    }

    /**
     * 创建订单
     * @param goodId 商品id
     * @param buyCount 购买的数量
     */
    final void createOrder(final String goodId, final int buyCount) {
        // This progress dialog cannot be closed by an outside touch. It is dismissed on both
        // result and failure.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("创建订单中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Each order holds exactly one item: this product with the chosen quantity.
        GoodOrderRequest request = new GoodOrderRequest(
                new OrderItemRequest(goodId, buyCount)
        );
        ApiClient.getInstance(1).
                getService().
                createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(request)).
                compose(RxSchedulers.applyIoMain()).
                compose(this.bindToLifecycle()).
                subscribe(new ResultObserver<PayOrderParams>() {
            @Override
            public void onResult(PayOrderParams data) {
                super.onResult(data);
                progressDialog.dismiss();
                // Code 0 means the order exists; its id is then paid through a second request
                // using PaymentChannel.NONE.
                if (0 == data.getCode()) {
                    final ProgressDialog dialog = new ProgressDialog(getContext());
                    dialog.setMessage("订单支付中...");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    ApiClient.getInstance(1).
                            getService().
                            payOrder(SessionUtils.getToken(), data.getId(), PaymentChannel.NONE.toString()).
                            compose(RxSchedulers.applyIoMain()).
                            compose(GoodDetailDialog.this.bindToLifecycle()).
                            subscribe(new ResultObserver<PayOrderParams>() {
                        @Override
                        public void onResult(PayOrderParams data) {
                            super.onResult(data);
                            // The progress dialog and this dialog close before the payment code is
                            // checked, so a failure toast appears after the dialog is gone.
                            dialog.dismiss();
                            dismiss();
                            if (0 == data.getCode()) {
                                Intent intent = new Intent(getContext(), GoodExchangeResultActivity.class);
                                // The result screen receives the product name under the
                                // "good_type" key.
                                intent.putExtra("good_type", good.getName());
                                startActivity(intent);
                                dismiss();
                            } else {
                                ToastUtils.show("订单支付失败");
                            }
                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                            super.onFailure(e);
                            dialog.dismiss();
                            dismiss();
                        }
                    });
                } else {
                    // Both stock-related error codes show the same out-of-stock description.
                    if (ErrorCode.PRODUCT_OUT_OF_STOCK.getCode() == data.getCode() || ErrorCode.ORDER_UNDERSTOCK.getCode() == data.getCode()) {
                        ToastUtils.show(ErrorCode.PRODUCT_OUT_OF_STOCK.getDescription());
                    } else if (ErrorCode.PRODUCT_PROPERTY_VIP_RESTRICTION_ERROR.getCode() == data.getCode()) {
                        ToastUtils.show(ErrorCode.PRODUCT_PROPERTY_VIP_RESTRICTION_ERROR.getDescription());
                    } else {
                        ToastUtils.show("创建订单失败");
                    }
                }
            }

            @Override
            public void onFailure(com.ixmedor.app.bean.Exception e) {
                super.onFailure(e);
                // On a transport failure only the progress dialog closes, and the detail dialog
                // stays open.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 加载用户余额
     * @param currencyType 货币类型
     */
    private void loadAccountBalance(String currencyType) {
        // Only subscribeOn(io) is applied here, with no switch to the main thread, unlike the
        // other requests. The success and error consumers therefore run on the thread that
        // delivers the response.
        ApiClient.getInstance(1).
                getService().
                getAccountBalance(SessionUtils.getToken(), currencyType).
                compose(this.bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                subscribe(GoodDetailBalanceConsumer.create(this), GoodDetailErrorConsumer.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super so the views stay bound until the base class finishes. A second
        // unbind would throw.
        unbinder.unbind();
    }

}

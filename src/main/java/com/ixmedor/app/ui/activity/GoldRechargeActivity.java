/*
 * Shows the gold-coin balance and a list of goods, and takes a purchase through two dialogs to a
 * payment call. initViews loads the balance and the goods list. Pull-to-refresh reloads the goods,
 * while onResume and onRefreshData reload the balance. Tapping an item opens RechargeNumDialog.
 * Its onRecharge callback opens RechargePayTypeDialog, and a StringPair delivered to onPayResult
 * then calls pay. pay fetches payment parameters and hands them to WeChatPay or AliPay. Their
 * outcomes reach the shared PayHandler, which opens RechargeSuccessActivity or shows a toast.
 */
package com.ixmedor.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pay.AliPay;
import com.pay.WeChatPay;
import com.pay.WeChatPayCallback;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.PayResult;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.model.StringPair;
import com.ixmedor.app.ui.adapter.GoldGoodAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.dialog.RechargeNumDialog;
import com.ixmedor.app.ui.dialog.RechargePayTypeDialog;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RechargeNumDialog.OnRechargeListener so the quantity dialog can hand its
 * PayOrderParams back through onRecharge.
 */
public class GoldRechargeActivity extends BaseActivity implements RechargeNumDialog.OnRechargeListener {

    @BindView(R.id.left_arrow)
    ImageView leftArrow;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.gold_balance)
    TextView goldBalance;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    private GoldGoodAdapter goldAdapter;
    /**
     * Backing list shared with goldAdapter. loadGoods changes this same instance in place and then
     * notifies the adapter, so it must not be reassigned after initViews.
     */
    ArrayList<Goods.Good> goods;
    /**
     * Kept so a dialog that is still added can be detected with isAdded before a new one is
     * created.
     */
    private RechargeNumDialog rechargeNumDialog;
    private RechargePayTypeDialog payTypeDialog;
    @BindView(R.id.activity_gold_recharge)
    LinearLayout activityGoldRecharge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_recharge;
    }

    @Override
    protected void initViews() {
        barTitle.setText("金币购买");
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        goods = new ArrayList<>();
        goldAdapter = new GoldGoodAdapter(this, goods);
        // Load-more is off because loadGoods sends the same fixed arguments every time and
        // replaces the whole list.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(goldAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The balance and goods requests are independent, so either response may arrive first.
        loadBalance();
        loadGoods();
    }

    /**
     * Fetches the gold-coin balance and shows it truncated to two decimals. A non-zero code or a
     * failure leaves the previous text unchanged.
     */
    private void loadBalance() {
        ApiClient.getInstance(1)
                .getService()
                .getAccountBalance(SessionUtils.getToken(), AccountType.GOLD_COIN.toString())
                .compose(this.<AccountBalance>bindToLifecycle())
                .compose(RxSchedulers.<AccountBalance>applySchedulers())
                .subscribe(new ResultObserver<AccountBalance>() {
                    @Override
                    public void onResult(AccountBalance accountBalance) {
                        super.onResult(accountBalance);
                        if (accountBalance.getCode() == 0) {
                            BigDecimal bg = BigDecimal.valueOf(accountBalance.getBalance());
                            // RoundingMode.DOWN truncates instead of rounding, so 12.349 becomes
                            // 12.34, not 12.35. After doubleValue, 12.50 prints as 12.5 because
                            // trailing zeros are lost.
                            double money = bg.setScale(2, RoundingMode.DOWN).doubleValue();
                            goldBalance.setText(money + "");
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Replaces the goods list with the server's response. refreshComplete runs on success and on
     * failure so the pull-to-refresh header always stops.
     */
    final void loadGoods() {
        ApiClient.getInstance(1)
                .getService()
                .getGoodsList(SessionUtils.getToken(), "1",0, 20, "hotSell,DESC" ,"showWeights,DESC")
                .compose(this.<Goods>bindToLifecycle())
                .compose(RxSchedulers.<Goods>applySchedulers())
                .subscribe(new ResultObserver<Goods>() {
                    @Override
                    public void onResult(Goods goods) {
                        super.onResult(goods);
                        recyclerView.refreshComplete();
                        // On a non-zero code the old list stays, but the refresh indicator has
                        // already been stopped above.
                        if (goods != null && goods.getCode() == 0) {
                            // The qualified name is needed because the callback parameter shadows
                            // the field. Clearing before addAll makes a refresh replace the list
                            // rather than append to it.
                            GoldRechargeActivity.this.goods.clear();
                            GoldRechargeActivity.this.goods.addAll(goods.getContent());
                            goldAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                        recyclerView.refreshComplete();
                    }
                });
    }

    @Override
    protected void initListeners() {
        leftArrow.setOnClickListener(GoldRechargeBackClickListener.create(this));
        barTitle.setOnClickListener(GoldRechargeTitleClickListener.create(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadGoods();
            }
            // Left empty, since load-more is disabled in initViews.
            @Override
            public void onLoadMore() {

            }
        });
        goldAdapter.setItemClickListener(GoldRechargeItemSelectListener.create(this));
        retryRefresh.setOnClickListener(GoldRechargeRetryClickListener.create(this));
    }

    /**
     * Passes the selected Goods.Good under the key "recharge", the same key onRecharge uses for
     * the pay-type dialog's arguments.
     */
    final void onItemSelect(View view, int position) {
        Bundle args = new Bundle();
        args.putParcelable("recharge", goods.get(position));
        showRechargeNumDialog(args);
    }

    /**
     * A RefreshData event reloads only the balance, not the goods list.
     */
    @Override
    public void onRefreshData(RefreshData data) {
        loadBalance();
    }

    @Override
    protected void onResume() {
        // The balance is reloaded each time the screen comes back to the foreground, for example
        // after RechargeSuccessActivity closes.
        loadBalance();
        super.onResume();
    }

    /**
     * Asks the server for payment parameters for orderId and starts the chosen channel with them.
     * It returns silently when either argument is empty. Only "WECHAT" and "ALIPAY" start a
     * payment; any other type gets its response and nothing more happens.
     */
    private void pay(String orderId ,final String payType) {

        if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(orderId)) return;

        ApiClient.getInstance(1)
                .getService()
                .payOrder(SessionUtils.getToken(), orderId, payType)
                .compose(this.<PayOrderParams>bindToLifecycle())
                .compose(RxSchedulers.<PayOrderParams>applySchedulers())
                .subscribe(new ResultObserver<PayOrderParams>() {
                    @Override
                    public void onResult(PayOrderParams orderParams) {
                        super.onResult(orderParams);
                        if (orderParams != null && orderParams.getCode() == 0) {
                            PayOrderParams.Transaction transaction = orderParams.getTransaction();
                            // Both channels need paymentExtra; a missing transaction or extra
                            // shows a toast instead.
                            if (transaction != null && transaction.getPaymentExtra() != null) {

                                if ("WECHAT".equals(payType)) {
                                    // For WeChat the whole paymentExtra map is passed through. The
                                    // callbacks post 1001, 1003 or 1002 to handler, so the outcome
                                    // is handled in handleMessage on the handler's looper.
                                    Map<String, String> map = transaction.getPaymentExtra();
                                    WeChatPay.pay(GoldRechargeActivity.this, map, new WeChatPayCallback() {
                                        @Override
                                        public void onSuccess() {
                                            handler.sendEmptyMessage(1001);
                                            // Success also posts the "refreshData" string and a
                                            // FlagHolder(true) on EventBus, the same pair the
                                            // "9000" branch in PayHandler posts.
                                            EventBus.getDefault().post("refreshData");
                                            EventBus.getDefault().post(new FlagHolder(true));
                                        }

                                        @Override
                                        public void onError() {
                                            handler.sendEmptyMessage(1003);
                                        }

                                        @Override
                                        public void onCancel() {
                                            handler.sendEmptyMessage(1002);
                                        }
                                    });
                                }else if ("ALIPAY".equals(payType)) {
                                    // Alipay needs only the "body" entry. AliPay.pay receives the
                                    // handler, and PayHandler reads any message with a non-null
                                    // obj as a Map of result fields.
                                    String body = (String) transaction.getPaymentExtra().get("body");
                                    AliPay.pay(GoldRechargeActivity.this, body, handler);
                                }
                            }else {
                                ToastUtils.show("支付参数异常");
                            }

                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Removes a pay-type dialog that is still added and shows a fresh one in the same transaction.
     * The tag is read from rechargeNumDialog, so that field must be non-null here, which holds
     * when this is reached through onRecharge.
     */
    private void showPayTypeDialog(Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (payTypeDialog != null && payTypeDialog.isAdded()) {
            ft.remove(payTypeDialog);
            payTypeDialog = null;
        }
        payTypeDialog = new RechargePayTypeDialog();
        payTypeDialog.setArguments(args);
        // show(ft, tag) commits ft, so the remove and the add take effect together.
        payTypeDialog.show(ft, rechargeNumDialog.getTag());
    }

    /**
     * Creates a new quantity dialog each time, with args holding the selected good.
     */
    final void showRechargeNumDialog(Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (rechargeNumDialog != null && rechargeNumDialog.isAdded()) {
            ft.remove(payTypeDialog);
            rechargeNumDialog = null;
        }
        rechargeNumDialog = new RechargeNumDialog();
        rechargeNumDialog.setArguments(args);
        rechargeNumDialog.show(ft, rechargeNumDialog.getTag());
    }

    /**
     * Called by RechargeNumDialog. The order parameters go on under the same "recharge" key to the
     * pay-type dialog.
     */
    @Override
    public void onRecharge(PayOrderParams params) {
        Bundle args = new Bundle();
        args.putParcelable("recharge", params);
        showPayTypeDialog(args);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so pay starts from the UI thread. first
     * names the channel and second is used as the order id. An empty order id or any other channel
     * name stops here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(StringPair pair) {
        if (pair == null || TextUtils.isEmpty(pair.getSecond())) return;
        if (pair.getFirst().equals("WECHAT")) {
            pay(pair.getSecond(),"WECHAT");
        }else if (pair.getFirst().equals("ALIPAY")) {
            pay(pair.getSecond(),"ALIPAY");
        }
    }

    /**
     * A static class with a WeakReference, so queued payment messages do not keep a finished
     * activity alive. One instance serves both payment channels.
     */
    private final PayHandler handler = new PayHandler(this);
    private static class PayHandler extends Handler {
        private WeakReference<Activity> activityRef;

        PayHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The weak reference is cast to GoldRechargeActivity, so this handler must only be
            // built with that activity.
            GoldRechargeActivity activity = (GoldRechargeActivity) activityRef.get();
            if (activity == null || msg == null) return;
            // These what codes come from the WeChat callbacks in pay. Any other what value, such
            // as 0, falls through to the obj check.
            switch (msg.what) {
                case 1001:
                    activity.startActivity(new Intent(activity,RechargeSuccessActivity.class));
                    break;
                case 1002:
                    ToastUtils.show("支付取消");
                    break;
                case 1003:
                    ToastUtils.show("支付失败");
                    break;
            }
            // The switch and the obj check run independently, so one message could trigger both.
            Object object = msg.obj;
            if (object != null) {
                PayResult result = new PayResult((Map<String, String>) object);

                // Status strings other than the five listed below show nothing.
                String resultStatus = result.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (resultStatus.equals("9000")) {
                    activity.startActivity(new Intent(activity,RechargeSuccessActivity.class));
                    EventBus.getDefault().post("refreshData");
                    EventBus.getDefault().post(new FlagHolder(true));
                } else if (resultStatus.equals("6001")) {
                    ToastUtils.show("支付取消");
                } else if (resultStatus.equals("4000")) {
                    ToastUtils.show("支付失败");
                } else if (resultStatus.equals("6002")) {
                    ToastUtils.show("网络异常");
                } else if (resultStatus.equals("8000")) {
                    ToastUtils.show("支付待确认");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued payment messages so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

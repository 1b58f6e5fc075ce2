/*
 * Collects an account for exchanging a virtual good and places the exchange order. The arguments
 * supply the good, the quantity and a product type name; that type picks the account label and the
 * pattern the account must match before the confirm button is enabled. Confirming sends the
 * trimmed account with the order item. If the order is created with code 0, it is paid with
 * PaymentChannel.NONE, and the result screen opens on success or the recharge screen on code
 * 10302. The ordering flag stops repeat orders while the calls run.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.GoodOrderRequest;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.OrderItemRequest;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.PaymentChannel;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.GoodExchangeResultActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class ExchargeInfo2Fragment extends BaseFragment {

  @BindView(R.id.account_name)
  TextView accountName;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.tv_ok) TextView tvOk;

  /**
   * Read from the arguments; productType is compared against ProductType names to choose the label
   * and the validation.
   */
  Goods.Good good;
  int quantity;
  String productType;
  /**
   * Blocks a new order while one is in flight or after a successful payment; a failed call or a
   * non-zero result code clears it.
   */
  boolean ordering;

  @BindView(R.id.good_img) ImageView goodImg;
  @BindView(R.id.good_name) TextView goodName;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_excharge_info2;
  }

  /**
   * Reads straight from arg, using the keys "good", "num" and "type".
   */
  @Override
  protected void handleArguments(Bundle arg) {
    super.handleArguments(arg);
    good = arg.getParcelable("good");
    quantity = arg.getInt("num");
    productType = arg.getString("type");

  }

  @Override
  protected void initListener() {
    super.initListener();
    // Without a good or a type the views keep their layout defaults, and types other than the
    // three listed keep the layout label.
    if (good == null || TextUtils.isEmpty(productType)) return;
    Glide.with(getActivity()).load(good.getImageUrl()).into(goodImg);
    goodName.setText(good.getName());
    if (ProductType.MOBILE_TRAFFIC.name().equals(productType) ||
        ProductType.MOBILE_CHARGE.name().equals(productType)) {
      accountName.setText("手机号");
    } else if (ProductType.QCOIN.name().equals(productType)) {
      accountName.setText("QQ号");
    }
  }

  @Override
  protected void initData() {
    super.initData();
    // A QQ number must be 5 to 11 digits with no leading zero, so 10000 passes and 01234 fails;
    // phone types use the same 11-digit pattern as the address form. Empty text is filtered out,
    // and other product types never change the button here.
    RxTextView.afterTextChangeEvents(etAccount)
        .map(event -> etAccount.getText().toString().trim())
        .filter(
            text -> !TextUtils.isEmpty(text)
        )
        .subscribe(
            text -> {
              if (ProductType.QCOIN.name().equals(productType)) {
                tvOk.setEnabled(text.matches("^[1-9][0-9]{4,10}$"));
              } else if (ProductType.MOBILE_TRAFFIC.name().equals(productType)
                  || ProductType.MOBILE_CHARGE.name().equals(productType)) {
                tvOk.setEnabled(
                    text.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$"));
              }
            }
        );

    // Taps within 500 ms of an accepted tap are dropped, and taps are ignored while ordering is
    // set or when the trimmed account is empty.
    RxView.clicks(tvOk)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map(
            o -> etAccount.getText().toString().trim()
        )
        .filter(
            text -> !ordering && !TextUtils.isEmpty(text)
        )
        .subscribe(
            account -> {
              ordering = true;
              // The trimmed account is the second argument of GoodOrderRequest, next to the order
              // item.
              GoodOrderRequest request = new GoodOrderRequest(
                  new OrderItemRequest(good == null ? "" : good.getId(), quantity), account);
              ApiClient.getInstance(1)
                  .getService()
                  .createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(request))
                  .compose(RxSchedulers.applyIoMain())
                  .compose(bindToLifecycle())
                  .subscribe(new ResultObserver<PayOrderParams>() {
                    @Override
                    public void onResult(PayOrderParams params) {
                      super.onResult(params);
                      // Code 0 keeps the flag set during payment; any other create code only
                      // clears it, and this block shows no message for it.
                      ordering = params.getCode() == 0;
                      if (params.getCode() == 0) {
                        ApiClient.getInstance(1)
                            .getService()
                            .payOrder(SessionUtils.getToken(), params.getId(),
                                PaymentChannel.NONE.toString())
                            .compose(RxSchedulers.applyIoMain())
                            .compose(bindToLifecycle())
                            .subscribe(new ResultObserver<PayOrderParams>() {
                              @Override
                              public void onResult(PayOrderParams result) {
                                super.onResult(result);
                                // After payment only code 0 keeps the flag set; 10302 and other
                                // codes clear it, and codes other than 0 and 10302 show nothing
                                // here.
                                ordering = result.getCode() == 0;
                                if (result.getCode() == 0) {
                                  Intent intent = new Intent(getActivity(), GoodExchangeResultActivity.class);
                                  intent.putExtra("type", "excharge_type");
                                  intent.putExtra("good_type", good.getName());
                                  startActivity(intent);
                                  getActivity().finish();
                                } else if (10302 == result.getCode()) {
                                  ToastUtils.showLong("余额不足，请充值");
                                  Intent intent = new Intent(getActivity(), GoldRechargeActivity.class);
                                  startActivity(intent);
                                }
                              }

                              @Override
                              public void onFailure(com.ixmedor.app.bean.Exception exception) {
                                super.onFailure(exception);
                                // A failed payment call clears the flag so confirm works again.
                                ordering = false;
                              }
                            });
                      }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception exception) {
                      super.onFailure(exception);
                      // A failed create call clears the flag so confirm works again.
                      ordering = false;
                    }
                  });
            }
        );
  }

  @Override
  public void onPause() {
    super.onPause();
    // bindToLifecycle drops a pending order or payment call on pause, so its callbacks never clear
    // the flag; clear it here so the user can confirm again after coming back.
    ordering = false;
  }
}

/*
 * Collects a shipping address for exchanging one good and places the exchange order. On start, the
 * flat district list from IntService is grouped into parallel province, city and county lists that
 * feed the address picker, and the picker's choice is written back into index and id fields. The
 * name, phone and detail address listeners and the picker each set one validity flag, and
 * updateSubmitState enables the submit button only when all four are set. Submitting creates the
 * order, then pays it with PaymentChannel.NONE. The ordering flag blocks repeat submissions until
 * a call fails or is refused.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AdressBean;
import com.ixmedor.app.bean.GoodOrderRequest;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.OrderItemRequest;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.PaymentChannel;
import com.ixmedor.app.common.ErrorCode;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.GoodExchangeResultActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.picker.AddressPickerView;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.KeyboardUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExchargeInfo1Fragment extends BaseFragment {

  @BindView(R.id.name) TextView name;
  @BindView(R.id.tel) TextView tel;
  @BindView(R.id.address) TextView address;
  @BindView(R.id.rl_select_address) RelativeLayout rlSelectAddress;
  @BindView(R.id.et_detail_address) EditText etDetailAddress;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_tel) EditText etTel;
  @BindView(R.id.tv_ok) TextView tvOk;
  @BindView(R.id.tv_city) TextView tvCity;

  @BindView(R.id.good_img) ImageView goodImg;
  @BindView(R.id.good_name) TextView goodName;


  /**
   * Item count and good, read from the fragment arguments; with no arguments they stay 0 and null,
   * and an order is then sent with an empty good id.
   */
  private int quantity;
  private Goods.Good good;
  /**
   * Set when submit starts and kept true while the create and pay calls run or after a successful
   * payment, so extra taps are ignored; a failed call or a non-zero result code sets it back to
   * false.
   */
  private boolean ordering;

  /**
   * Parallel picker data: cities.get(i) holds the cities of provinces.get(i), and
   * counties.get(i).get(j) holds the counties of that city, so the three index levels must stay
   * aligned.
   */
  List<AdressBean> provinces = new ArrayList<>();
  List<List<AdressBean>> cities = new ArrayList<>();
  List<List<List<AdressBean>>> counties = new ArrayList<>();

  AddressPickerView addressPicker;

  /**
   * Becomes true only after loadAddressData finds top-level entries; until then the region row
   * shows a waiting toast instead of the picker.
   */
  boolean dataLoaded = false;
  /**
   * Last picked positions, all starting at 0, fed back into the picker so it reopens on the
   * previous choice.
   */
  int provinceIndex, cityIndex, countyIndex;
  /**
   * Ids of the picked region, sent as strings in the order body; countyId is 0 when the picked
   * city had no counties and its placeholder was chosen.
   */
  int provinceId, cityId, countyId;

  /**
   * One flag per required input; updateSubmitState reads only these four.
   */
  boolean nameValid, phoneValid, detailAddressValid, regionSelected;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_excharge_info1;
  }

  @Override
  protected void initListener() {
    // IntService.districts is checked only here, so if it is still empty at this point the address
    // lists are not built in this fragment, dataLoaded stays false and every tap on the region row
    // shows the waiting toast.
    if (IntService.districts.isEmpty()) {
      ToastUtils.showShort("数据暂未解析成功，请等待");
    } else {
      loadAddressData();
    }

    if (good != null) {
      goodName.setText(good.getName());
      Glide.with(getContext()).load(good.getImageUrl()).into(goodImg);
    }
  }

  /**
   * Reads "num" and "good" from getArguments(); when there are no arguments both fields keep their
   * defaults.
   */
  @Override
  protected void handleArguments(Bundle arg) {
    super.handleArguments(arg);
    if (getArguments() != null) {
      quantity = getArguments().getInt("num");
      good = getArguments().getParcelable("good");
    }
  }

  /**
   * Builds a new picker on each call, hands it the three aligned lists and preselects the last
   * chosen positions; tapping outside does not dismiss it.
   */
  final void showAddressPicker() {
    addressPicker = new AddressPickerView.Builder(getContext(), ExchangeOptionsListener.create(this))
        .setTitleText("所在地区")
        .setTitleBgColor(Color.parseColor("#FFFFFF"))
        .setTitleColor(Color.parseColor("#7A7A7A"))
        .setDividerColor(Color.parseColor("#D8D8D8"))
        .setTextColorOut(Color.parseColor("#FFD8D8D8"))
        .setTextColorCenter(Color.parseColor("#FF333333"))
        .setTitleSize(24)
        .setContentTextSize(18)
        .setLinkage(true)
        .setCyclic(false, false, false)
        .setOutSideCancelable(false)
        .build();

    addressPicker.setPicker(provinces, cities, counties);

    addressPicker.setSelectOptions(provinceIndex, cityIndex, countyIndex);
    addressPicker.setOnDismissListener(o -> addressPicker.reset());
    addressPicker.show();
  }

  /**
   * Receives the chosen province, city and county positions, stores them for the next opening,
   * looks up the matching ids in the aligned lists and shows the three picker texts joined with no
   * separator. For example, positions 2, 0, 0 read provinces.get(2), cities.get(2).get(0) and
   * counties.get(2).get(0).get(0); when that city has no counties, the last one is the placeholder
   * with id 0. Calling updateSubmitState before storing is harmless because it reads only the
   * flags.
   */
  final void onRegionSelected(int options1, int options2, int options3, View view) {
    regionSelected = true;
    updateSubmitState();
    provinceIndex = options1;
    cityIndex = options2;
    countyIndex = options3;
    provinceId = provinces.get(options1).getId();
    cityId = cities.get(options1).get(options2).getId();
    countyId = counties.get(options1).get(options2).get(options3).getId();
    String region = provinces.get(options1).getPickerViewText()
        + cities.get(options1).get(options2).getPickerViewText()
        + counties.get(options1).get(options2).get(options3).getPickerViewText();
    tvCity.setText(region);
    tvCity.setTextColor(getResources().getColor(R.color.color_33));
  }

  @Override
  protected void initData() {

    // Hides the soft keyboard if it is up before opening the picker; taps within 500 ms of an
    // accepted tap are dropped.
    RxView.clicks(rlSelectAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
      if (KeyboardUtils.isKeyboardShowing(getContext())) {
        KeyboardUtils.hideKeyboard(getActivity());
      }
      if (dataLoaded) {
        showAddressPicker();
      } else {
        ToastUtils.showShort("数据暂未解析成功，请等待");
      }
    });

    // The name counts as valid when its trimmed text is non-empty, so a name of only spaces does
    // not count.
    RxTextView.afterTextChangeEvents(etName)
        .map(event -> etName.getText().toString().trim())
        .subscribe(text -> {
          nameValid = !TextUtils.isEmpty(text);
          updateSubmitState();
        });

    // keep the cursor at the end of the input
    RxTextView.textChangeEvents(etName)
        .map(event -> etName.getText().toString().trim())
        .filter(text -> !TextUtils.isEmpty(text))
        .subscribe(text -> etName.setSelection(text.length()));

    RxTextView.afterTextChangeEvents(etTel)
        .map(event -> etTel.getText().toString().trim())
        .subscribe(ExchangeStringConsumer.create(this));

    etTel.setOnFocusChangeListener(ExchangeFocusListener.create(this));

    RxTextView.textChangeEvents(etTel)
        .map(ExchangeTextChangeMapper.create(this))
        .filter(ExchangeInputValidator.getInstance())
        .subscribe(ExchangeInputConsumer.create(this));

    // The detail address follows the same rule as the name: it is valid when non-empty after
    // trimming.
    RxTextView.afterTextChangeEvents(etDetailAddress)
        .map(ExchangeAfterTextMapper.create(this))
        .subscribe(text -> {
          detailAddressValid = !TextUtils.isEmpty(text);
          updateSubmitState();
        });

    // Same cursor handling as for the name field; empty text is filtered out before setSelection
    // is called.
    RxTextView.textChangeEvents(etDetailAddress)
        .map(event -> etDetailAddress.getText().toString().trim())
        .filter(text -> !TextUtils.isEmpty(text))
        .subscribe(text -> etDetailAddress.setSelection(text.length()));

    // Taps are throttled to one per 500 ms, and the ordering check below ignores taps while an
    // order is in progress or after one has succeeded.
    RxView.clicks(tvOk).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (ordering) {
          return;
        }
        ordering = true;
        String record1 = etName.getText().toString().trim();
        String record2 = etDetailAddress.getText().toString().trim();
        String record3 = etTel.getText().toString().trim();

        // Ids go out as decimal strings, so provinceId 11 becomes "11". The map is turned into a
        // JSON string that travels in the request next to the order item.
        Map<String, String> params = new HashMap<>();
        params.put("consignee", record1);
        params.put("province", provinceId + "");
        params.put("city", cityId + "");
        params.put("county", countyId + "");
        params.put("consigneeAddress", record2);
        params.put("telephoneNumber", record3);

        String buildJsonBodyFromMap = JsonUtils.buildJsonBodyFromMap(params);

        // A null good sends an empty id together with the stored quantity.
        final GoodOrderRequest request = new GoodOrderRequest(
            new OrderItemRequest(good == null ? "" : good.getId(), quantity), buildJsonBodyFromMap
        );

        ApiClient.getInstance(1)
            .getService()
            .createGoodOrder(
                SessionUtils.getToken(),
                SessionUtils.buildJsonBody(request)
            )
            .compose(RxSchedulers.applyIoMain())
            .compose(bindToLifecycle())
            .subscribe(new ResultObserver<PayOrderParams>() {
              @Override
              public void onResult(PayOrderParams params) {
                super.onResult(params);
                // A create result with code 0 keeps the flag set while payment runs; any other
                // code clears it so the user can try again.
                ordering = params.getCode() == 0;
                // 创建订单成功,可以去支付订单了
                if (params.getCode() == 0) {
                  // 生成一条支付记录
                  ApiClient.getInstance(1)
                      .getService()
                      .payOrder(
                          SessionUtils.getToken(),
                          params.getId(),
                          PaymentChannel.NONE.toString()
                      )
                      .compose(RxSchedulers.applyIoMain())
                      .compose(bindToLifecycle())
                      .subscribe(new ResultObserver<PayOrderParams>() {
                        @Override
                        public void onResult(PayOrderParams params) {
                          super.onResult(params);
                          // After payment only code 0 keeps the flag set, and the activity is then
                          // finished; 10302 and every other code clear it, so the user can pay
                          // again after recharging.
                          ordering = params.getCode() == 0;
                          // Codes other than 0 and 10302 fall through with no message from this
                          // block.
                          if (params.getCode() == 0) {
                            // 支付成功，跳转兑换结果页
                            Intent intent = new Intent(getActivity(), GoodExchangeResultActivity.class);
                            intent.putExtra("type", "excharge_type");
                            intent.putExtra("good_type", good.getName());
                            startActivity(intent);
                            getActivity().finish();
                          } else if (10302 == params.getCode()) {
                            // 用户余额不足
                            ToastUtils.showLong("余额不足，请充值");
                            // Opens the recharge screen and leaves this one open, so the user can
                            // come back and submit again.
                            Intent i = new Intent(getActivity(), GoldRechargeActivity.class);
                            startActivity(i);
                          }
                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception exception) {
                          super.onFailure(exception);
                          // A failed payment call clears the flag so the user can submit again.
                          ordering = false;
                        }
                      });
                } else {
                  // The out-of-stock and understock codes both show the out-of-stock description;
                  // every other non-zero code shows a generic failure toast.
                  if (ErrorCode.PRODUCT_OUT_OF_STOCK.getCode() == params.getCode()
                      || ErrorCode.ORDER_UNDERSTOCK.getCode() == params.getCode()
                      ) {
                    ToastUtils.showLong(
                        ErrorCode.PRODUCT_OUT_OF_STOCK.getDescription()
                    );
                  } else {
                    ToastUtils.showLong("订单支付失败");
                  }
                }
              }

              @Override
              public void onFailure(com.ixmedor.app.bean.Exception exception) {
                super.onFailure(exception);
                // A failed create call clears the flag so submitting works again.
                ordering = false;
              }
            });

      }
    });
  }

  /**
   * A number is valid only with exactly 11 digits starting with 1, and the next two digits must
   * fit one of the listed groups: 3 or 8 followed by any digit, 4 followed by 5 or 7, 5 followed
   * by any digit but 4, and 7 followed by any digit but 2, 4 or 9. For example, 13800000000
   * passes, while 15412345678 fails because 54 is excluded.
   */
  final void onPhoneChanged(String text) {
    phoneValid = !TextUtils.isEmpty(text) && text.length() == 11
        && text.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$");
    updateSubmitState();
  }

  /**
   * When focus leaves the phone field, non-empty input shorter than 11 characters shows the length
   * tip, and 11 characters that fail the pattern show the invalid-number tip. Empty input and
   * input longer than 11 characters get no toast.
   */
  final void onPhoneFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      String phone = etTel.getText().toString().trim();
      if (!TextUtils.isEmpty(phone)) {
        if (phone.length() < 11) {
          ToastUtils.showLong(getResources().getString(R.string.tip_phone_min_length));
        } else if (phone.length() == 11
            && !phone.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$")) {
          ToastUtils.showLong(getResources().getString(R.string.error_invalid_phone));
        }
      }
    }
  }

  /**
   * Groups the flat district list by parent id in one pass, then walks the entries with parent 0
   * as provinces to build the three aligned lists. The entry with id 35 is skipped while grouping,
   * so neither it nor anything under it appears in the picker.
   */
  private void loadAddressData() {

    List<AdressBean> districts = IntService.districts;
    if (districts != null && !districts.isEmpty()) {
      Map<Integer, List<AdressBean>> adressBeanMap = new HashMap<>();
      for (AdressBean addressBean : districts) {
        if (addressBean.getId() == 35) continue;
        List<AdressBean> adressBeenList =
            adressBeanMap.get(addressBean.getParent_id());
        if (adressBeenList == null) {
          adressBeenList = new ArrayList<>();
          adressBeanMap.put(addressBean.getParent_id(), adressBeenList);
        }
        adressBeenList.add(addressBean);
      }

      // Parent id 0 marks top-level entries; if there are none, dataLoaded stays false.
      List<AdressBean> adressBeenList = adressBeanMap.get(0);
      if (adressBeenList != null) {
        for (AdressBean adressBean : adressBeenList) {
          provinces.add(adressBean);

          List<AdressBean> cityList =
              adressBeanMap.get(adressBean.getId());
          // A city list is added for every province, even one with no cities, and counties also
          // gets one list per province, so index i lines up across the three lists.
          cities.add(cityList);

          List<List<AdressBean>> countyList = new ArrayList<>();
          counties.add(countyList);
          if (cityList != null) {
            for (AdressBean cityBean : cityList) {
              List<AdressBean> county = adressBeanMap.get(cityBean.getId());
              if (county != null) {
                countyList.add(county);
              } else {
                // A city with no counties gets a one-entry list holding a blank bean with id 0, so
                // every city has a county at index 0 for the picker to return.
                ArrayList<AdressBean> adressyList = new ArrayList<>();
                AdressBean countyBean = new AdressBean();
                countyBean.setId(0);
                countyBean.setName("");
                countyBean.setSuffix("");
                adressyList.add(countyBean);
                countyList.add(adressyList);
              }
            }
          }
        }
        dataLoaded = true;
      }
    }
  }

  /**
   * Enables and restyles the submit button only when region, detail address, phone and name are
   * all valid; otherwise it is disabled and given the no-corners background and the D8 text color.
   */
  final void updateSubmitState() {
    // 可提交
    if (regionSelected && detailAddressValid && phoneValid && nameValid) {
      tvOk.setEnabled(true);
      tvOk.setBackgroundResource(R.color.color_B8);
      tvOk.setTextColor(getResources().getColor(R.color.white));
    } else {
      tvOk.setEnabled(false);
      tvOk.setBackgroundResource(R.drawable.shape_no_corners);
      tvOk.setTextColor(getResources().getColor(R.color.color_D8));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // bindToLifecycle drops a pending order or payment call on pause, so its callbacks never clear
    // the flag; clear it here so the user can submit again after coming back.
    ordering = false;
  }
}

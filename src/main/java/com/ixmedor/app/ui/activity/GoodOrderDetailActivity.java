/*
 * Shows the details of one redeemed order passed in through the intent. handleIntent stores the
 * order and initViews reads it, so initViews only fills the screen when that order is non-null.
 * The header rows come from the order and its single order item. The product type then decides how
 * the address and logistics rows are used: a shipping address with a courier number, a phone
 * number or QQ number, a gift card number and password, or nothing at all. Tapping the back bar is
 * handed to a consumer built by GoodOrderDetailConsumer.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Address;
import com.ixmedor.app.bean.AdressBean;
import com.ixmedor.app.bean.GiftCard;
import com.ixmedor.app.bean.LogisticDetail;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GoodOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_tel_num)
    TextView tvTelNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.excharge_num)
    TextView exchargeNum;

    /**
     * Order being shown, read from the "data" extra; stays null if the extra is missing, and then
     * initViews leaves every row at its layout default.
     */
    private PayOrderParams order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_order_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getParcelableExtra returns null when the intent has no "data" entry, and the null check
        // in initViews relies on that.
        order = intent.getParcelableExtra("data");
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("订单详情");
        StatusBarUtil.setColor(GoodOrderDetailActivity.this, getResources().getColor(R.color.white), 255);
        if (order != null) {
            PayOrderParams.OrderItem orderItem = order.getOrderItem();
            // Without an order item, the image, name, time, number, quantity and price rows are
            // skipped, but the type-specific rows below are still filled.
            if (orderItem != null) {

                // Glide fetches the image asynchronously, so goodImg may stay empty until the load
                // finishes.
                Glide.with(this)
                        .load(orderItem.getImageUrl())
                        .into(goodImg);
                goodName.setText(orderItem.getProductName());
                // Joda pattern giving a two-digit month and day followed by a 24-hour time, with
                // the Chinese month and day markers between them.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MM月dd日 HH:mm");
                String dateTimeS;
                if (order.getCreatedAt() != null) {

                    dateTimeS = fmt.print(order.getCreatedAt());
                } else {

                    // A missing creation time is shown as the literal text "null" instead of
                    // leaving the row blank.
                    dateTimeS = "null";
                }
                orderCreateTime.setText(String.format("下单时间：%s", dateTimeS));
                orderNum.setText(String.format("订单编号：%s", order.getId()));
                exchargeNum.setText(String.format("兑换数量：%s", "" + orderItem.getQuantity()));
                // The VIP product type labels the unit price with 金币 and every other type with 玩票,
                // placed directly before the number.
                String type = ProductType.VIP.equals(order.getProductType()) ? "金币" : "玩票";
                goodPrice.setText(String.format("兑换单价：%s", type + orderItem.getPrice()));


            }
            // The product type chooses which branch reuses the address and logistics rows below;
            // unknown types and null hide the whole logistics block.
            ProductType productType = order.getProductType();
            if (ProductType.GOODS.equals(productType)) {

                // For physical goods, the consignee detail holds JSON that is parsed into an
                // Address.
                Address address = JsonUtils.fromJson(order.getConsigneeDetail(), Address.class);
                String province = "";
                String city = "";
                String county = "";
                // The shared district list is used to turn the numeric province, city and county
                // ids into names; if it is null, those three parts stay empty.
                List<AdressBean> addressBeanList = IntService.districts;
                if (address != null&&addressBeanList!=null) {
                    // Each entry is checked against all three ids, so one pass finds all of them;
                    // if several entries match the same id, the last one wins.
                    for (AdressBean bean : addressBeanList) {
                        if (bean!=null) {
                            if (address.getProvince() == (bean.getId())) {
                                // A district name gets its suffix appended when one exists, so
                                // name "A" with suffix "B" becomes "AB", and a null suffix gives
                                // just "A".
                                province = bean.getName() + (bean.getSuffix() == null ? "" : bean.getSuffix());

                            }
                            if (address.getCity() == (bean.getId())) {
                                city = bean.getName() + (bean.getSuffix() == null ? "" : bean.getSuffix());

                            }
                            if (address.getCounty() == (bean.getId())) {
                                county = bean.getName() + (bean.getSuffix() == null ? "" : bean.getSuffix());

                            }
                        }
                    }
                }
                if (address != null) {
                    // Any level that found no match adds an empty string, so the street address is
                    // still shown on its own.
                    String finalAddress = province + city + county + address.getConsigneeAddress();
                    tvAddressName.setText(String.format("收  件  人：%s", address.getConsignee()));
                    tvTelNum.setText(String.format("手  机  号：%s", address.getMobilePhoneNumber()));
                    tvAddress.setText(finalAddress);
                }
                // A non-empty logistic detail is parsed as the courier record; if parsing gives
                // null, the logistics rows keep their layout text.
                if (!TextUtils.isEmpty(order.getLogisticDetail())) {

                    LogisticDetail logisticDetail = JsonUtils.fromJson(order.getLogisticDetail(), LogisticDetail.class);
                    if (logisticDetail != null) {
                        tvLogisticsCompany.setText(String.format("物流公司：%s", logisticDetail.getCompany()));
                        tvLogisticsNum.setText(String.format("物流编号：%s", logisticDetail.getNo()));
                    }
                } else {
                    // With no logistic detail yet, both logistics rows show the pending-shipment
                    // text 待发货.
                    tvLogisticsCompany.setText(String.format("物流公司：%s", "待发货"));
                    tvLogisticsNum.setText(String.format("物流编号：%s", "待发货"));
                }

            } else if (ProductType.MOBILE_CHARGE.equals(productType)
                    || ProductType.MOBILE_TRAFFIC.equals(productType)) {
                // For phone top-ups, the consignee detail is the raw phone number, so the name,
                // address block and both logistics rows are hidden.
                tvAddressName.setVisibility(View.GONE);
                tvTelNum.setText(String.format("手  机  号：%s", order.getConsigneeDetail()));
                llAddress.setVisibility(View.GONE);
                tvLogisticsCompany.setVisibility(View.GONE);
                tvLogisticsNum.setVisibility(View.GONE);
            } else if (ProductType.QCOIN.equals(productType)) {
                tvAddressName.setVisibility(View.GONE);
                tvTelNum.setText(String.format("Q        Q：%s", order.getConsigneeDetail()));
                llAddress.setVisibility(View.GONE);
                tvLogisticsCompany.setVisibility(View.GONE);
                tvLogisticsNum.setVisibility(View.GONE);
            } else if (ProductType.GIFT_CARD.equals(productType)) {
                if (!TextUtils.isEmpty(order.getLogisticDetail())) {

                    // The anonymous TypeToken subclass keeps the full List<GiftCard> type, which a
                    // plain class literal would lose through erasure.
                    Type typeToken = new TypeToken<List<GiftCard>>() {
                    }.getType();

                    List<GiftCard> cardList = JsonUtils.fromJson(order.getLogisticDetail(), typeToken);
                    // Only the first card is displayed; an empty list, a failed parse or a null
                    // first entry leaves the rows untouched.
                    if (cardList!=null&&!cardList.isEmpty()&&cardList.get(0)!= null) {

                        GiftCard card = cardList.get(0);
                        tvAddressName.setVisibility(View.GONE);
                        // The card number goes into the phone row and the password into the
                        // courier row, so those two rows stay visible while the others are hidden.
                        tvTelNum.setText(String.format("卡        号：%s", card.getCardNo()));
                        tvLogisticsCompany.setText(String.format("卡        密：%s", card.getCardPws()));
                        llAddress.setVisibility(View.GONE);
                        tvLogisticsNum.setVisibility(View.GONE);
                    }
                }
            } else {
                llLogistics.setVisibility(View.GONE);

            }
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each click on the back bar is emitted as an Rx event and passed to the consumer created
        // for this activity.
        RxView.clicks(barBack)
                .subscribe(GoodOrderDetailConsumer.create(this));
    }


}

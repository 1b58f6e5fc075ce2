/*
 * Shows the detail of one bet from a guessing order group handed over in the launching Intent.
 * handleIntent stores the parcelable group and the index of the chosen child order. initViews
 * reads those two fields to fill the bound views, and touches nothing beyond the title bar if the
 * group is null. initListeners attaches the back and go-guess click handlers, each built by a
 * factory that is given this activity. Every amount, point and odds value is truncated to two
 * decimals with RoundingMode.DOWN and never rounded up.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.GuessOrderGroup;
import com.ixmedor.app.common.DateFormats;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GuessOrderDetailActivity extends BaseActivity {
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_game_id)
    TextView tvGameId;
    @BindView(R.id.tv_bet_sum)
    TextView tvBetSum;
    @BindView(R.id.tv_bet_odds)
    TextView tvBetOdds;
    @BindView(R.id.tv_open_point)
    TextView tvOpenPoint;
    @BindView(R.id.tv_end_point)
    TextView tvEndPoint;
    @BindView(R.id.bet_detail)
    TextView betDetail;
    @BindView(R.id.btn_go_guess)
    Button btnGoGuess;
    @BindView(R.id.activity_guess_order_detail)
    RelativeLayout activityGuessOrderDetail;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bet_date)
    TextView tvBetDate;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.tv_erial_number)
    TextView tvErialNumber;

    // 要展示的订单数据
    private GuessOrderGroup.Content orderGroup;
    // 订单组中的第几个子订单
    private int childPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_order_detail;
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("中奖记录");
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        if (orderGroup != null) {
            tvGameId.setText(String.format("第%s期", orderGroup.getIndexGameId()));
            // Truncation rather than rounding: an open point of 3012.679 shows as 3012.67.
            tvOpenPoint.setText("竞猜点位：" + BigDecimal.valueOf(orderGroup.getOpenPoint())
                    .setScale(2, RoundingMode.DOWN));
            tvEndPoint.setText("最终点位：" + BigDecimal.valueOf(orderGroup.getClosePoint())
                    .setScale(2, RoundingMode.DOWN));

            // The bet time line is written only when a creation time is present; otherwise the
            // layout's own text stays.
            if (orderGroup.getCreatedAt() != null) {
                tvBetDate.setText("投注时间：" + DateFormats.dateTimeFormat.format(orderGroup.getCreatedAt().toDate()));
            }

            // The check covers a null list and a null element, but childPosition must already lie
            // within the list's bounds, because get is called with it before any range check.
            if (orderGroup.getListOrder() != null && orderGroup.getListOrder().get(childPosition) != null) {
                // The element is cast to ChildOrder, so the list must hold that type at this
                // index.
                GuessOrderGroup.ChildOrder childOrder = (GuessOrderGroup.ChildOrder) orderGroup.getListOrder().get(childPosition);
                // Status picks the headline. WIN keeps the tip visible with the layout's text,
                // DRAW rewrites the tip, and LOSE and NONE hide it. Any other status leaves both
                // views as they were.
                if ("WIN".equals(childOrder.getStatus())) {
                    // Winnings are bet times odds, truncated: a bet of 100 at odds 1.955 gives
                    // 195.500, shown as 195.50.
                    tvGold.setText(String.format("获得%s金币",
                            BigDecimal.valueOf(childOrder.getBet()).multiply(BigDecimal.valueOf(childOrder.getOdds()))
                                    .setScale(2, RoundingMode.DOWN)));
                } else if ("LOSE".equals(childOrder.getStatus())) {
                    tvGold.setText("未中奖");
                    tvTip.setVisibility(View.GONE);
                } else if ("DRAW".equals(childOrder.getStatus())) {
                    tvGold.setText("流局");
                    tvTip.setText("投注金额已全数返还");
                } else if ("NONE".equals(childOrder.getStatus())) {
                    tvGold.setText("待开奖");
                    tvTip.setVisibility(View.GONE);
                }

                // 投注金额
                tvBetSum.setText(String.format("投注总额：%s金币",
                        BigDecimal.valueOf(childOrder.getBet()).setScale(2, BigDecimal.ROUND_DOWN)));
                // 赔率
                tvBetOdds.setText("结算赔率：" + BigDecimal.valueOf(childOrder.getOdds()).setScale(2, BigDecimal.ROUND_DOWN));
                // A value of 1 is shown as a bet on a rise and 2 as a bet on a fall; any other
                // value leaves the detail line unchanged.
                if (childOrder.getValue() == 1) {
                    betDetail.setText(String.format("投注详情：上涨 %s金币",
                            BigDecimal.valueOf(childOrder.getBet()).setScale(2, RoundingMode.DOWN)));
                } else if (childOrder.getValue() == 2) {
                    betDetail.setText(String.format("投注详情：下跌 %s金币",
                            BigDecimal.valueOf(childOrder.getBet()).setScale(2, RoundingMode.DOWN)));
                }

                // The bet number is the group id followed by the child id zero-padded to at least
                // three digits. Group 58 with child 7 gives 58007, and child 1234 gives 581234.
                tvErialNumber.setText("投注编号：" + orderGroup.getId() + String.format("%03d", childOrder.getId()));
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            orderGroup = intent.getParcelableExtra("orderGroup");
            // When the extra is missing, childPosition falls back to -1. getParcelableExtra
            // returns null for a missing key, so initViews then skips the detail fields.
            childPosition = intent.getIntExtra("childPosition", -1);
        }
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(GuessOrderDetailBackClickListener.create(this));
        // 进入竞猜界面
        btnGoGuess.setOnClickListener(GuessOrderDetailGoGuessClickListener.create(this));
    }
}

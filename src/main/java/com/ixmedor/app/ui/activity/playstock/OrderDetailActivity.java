/*
 * Shows one lottery-style NumOrder passed in as the serializable "order" extra: its period, stake,
 * bet time, draw result, prize and each bet line. initViews picks one of three layouts from the
 * order status (WON, PENDING or anything else) and splits the draw result into red and blue parts.
 * It then rebuilds one row per bet and colours each number that equals the draw number at the same
 * position. showWinBallDetail passes the draw date, results and timelines to a
 * WinBallDetailDialog. When the extra is missing, nothing from the order is shown.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.NumOrder;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.dialog.WinBallDetailDialog;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderDetailActivity extends BaseActivity {
  @Override protected int getLayoutId() {
    return R.layout.activity_order_detail;
  }

  @BindView(R.id.activity_order_detail) RelativeLayout activityOrderDetail;
  @BindView(R.id.bar_title) TextView barTitle;
  @BindView(R.id.lottery_chase) TextView lotteryChase;
  @BindView(R.id.bet_money) TextView betMoney;
  @BindView(R.id.bet_date) TextView betDate;
  @BindView(R.id.bet_chase) TextView betChase;
  @BindView(R.id.tv_win_ball_detail) TextView tvWinBallDetail;
  @BindView(R.id.tv_red_ball) TextView tvRedBall;
  @BindView(R.id.tv_blue_ball) TextView tvBlueBall;
  @BindView(R.id.send_gold_amount) TextView sendGoldAmount;
  @BindView(R.id.send_gold_date) TextView sendGoldDate;
  @BindView(R.id.btn_go_dream) Button btnGoDream;
  @BindView(R.id.bet_nums_layout) LinearLayout betNumsLayout;
  @BindView(R.id.rl_view_bar_title) RelativeLayout rlViewBarTitle;
  @BindView(R.id.bar_left_title) TextView barLeftTitle;
  @BindView(R.id.bar_back) LinearLayout barBack;
  @BindView(R.id.iv_leftarrow) ImageView ivLeftarrow;
  @BindView(R.id.bar_right_title) TextView barRightTitle;
  @BindView(R.id.bar_right_icon) ImageView barRightIcon;
  @BindView(R.id.bar_action) RelativeLayout barAction;

  /**
   * Null until handleIntent finds the extra; initViews and showWinBallDetail both skip their order
   * work while it is null.
   */
  NumOrder order;

  @Override protected void handleIntent(Intent intent) {
    // The bundle is read only when extras exist, so an intent without extras leaves order null
    // instead of throwing.
    if (intent.getExtras() != null) {
      order = (NumOrder) intent.getExtras().getSerializable("order");
    }
  }

  @Override protected void initViews() {
    com.jaeger.library.a_2.a(this, getResources().getColor(R.color.white));
    barLeftTitle.setText("中奖记录");

    if (order != null) {
      // The event id fills the %1$d slot using the default locale.
      lotteryChase.setText(String.format(Locale.getDefault(), "第%1$d期", order.getEventId()));
      betMoney.setText("投注金额："+order.getAmount()+"金币");

      DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm:ss");
      // A missing creation time prints the literal text "null" instead of leaving the label empty.
      String betDateString = order.getCreatedAt() != null ? dtf.print(order.getCreatedAt()) : "null";
      betDate.setText(String.format("投注时间：%1$s", betDateString));

      // Both counts are the constants 1 and 1, not values taken from the order.
      betChase.setText(String.format(Locale.getDefault(), "追买期数：已追%1$d期/总%2$d期", 1, 1));
      if (order.getOrderStatus() != null) {

        if ("WON".equals(order.getOrderStatus().name())) {
          // Commas are removed and "|" becomes two spaces, so "1,2,3,4,5,6|7" gives "123456  7".
          // The part before the two spaces goes to the red view and the rest to the blue view.
          String winningBall = order.getLotteryDrawResults() != null ? order.getLotteryDrawResults().replace(",", "").replace("|", "  ") : "null";
          // Without a double space, the whole string goes to the red view and the blue view gets
          // an empty string; a missing result puts "null" in red.
          int split = winningBall.contains("  ") ? winningBall.indexOf("  ") : winningBall.length();
          tvRedBall.setText(winningBall.substring(0, split));
          tvBlueBall.setText(winningBall.substring(split));
          tvWinBallDetail.setVisibility(View.VISIBLE);
          // The prize is cut, not rounded, to two places, so 12.349 shows as 12.34; a missing
          // prize prints "null".
          String sendGoldAmountString = String.format("获得%1$s金币", order.getPrizeAmount() != null ? order.getPrizeAmount().setScale(2, RoundingMode.DOWN).toString() : "null");
          sendGoldAmount.setText(sendGoldAmountString);

          // Only PENDING and COMPLETED change the date line; any other or missing prize status
          // leaves it as the layout set it.
          if (order.getPrizeStatus() != null) {
            if ("PENDING".equals(order.getPrizeStatus().name())) {
              sendGoldDate.setVisibility(View.VISIBLE);
              sendGoldDate.setText("奖励将于20:00左右发放到账");
            } else if ("COMPLETED".equals(order.getPrizeStatus().name())) {
              DateTimeFormatter dtf2 = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm");
              String sendGoldDateString = order.getPrizeSendAt() != null ? dtf2.print(order.getPrizeSendAt()) : "null";
              sendGoldDate.setVisibility(View.VISIBLE);
              sendGoldDate.setText(String.format("奖励已于%1$s发放至账户", sendGoldDateString));
            }
          }
        } else if ("PENDING".equals(order.getOrderStatus().name())) {
          tvRedBall.setText("待开奖");
          tvBlueBall.setVisibility(View.GONE);
          tvWinBallDetail.setVisibility(View.GONE);
          sendGoldAmount.setText("待开奖");
          DateTimeFormatter dtf2 = DateTimeFormat.forPattern("yyyy/MM/dd");
          String betEventDate = order.getEventDate()!=null? dtf2.print(order.getEventDate()):"null";
          sendGoldDate.setVisibility(View.VISIBLE);
          sendGoldDate.setText(String.format("将于%1$s开奖", betEventDate));
        } else {
          // Any other status shows the draw as the WON branch does, but with the no-win text and
          // the date line hidden.
          String winningBall =  order.getLotteryDrawResults() != null ? order.getLotteryDrawResults().replace(",", "").replace("|", "  ") : "null";
          int split = winningBall.contains("  ") ? winningBall.indexOf("  ") : winningBall.length();
          tvRedBall.setText(winningBall.substring(0, split));
          tvBlueBall.setText(winningBall.substring(split));
          tvWinBallDetail.setVisibility(View.VISIBLE);
          sendGoldAmount.setText("未中奖");
          sendGoldDate.setVisibility(View.GONE);
        }
      }

      if (order.getContent() != null) {
        // Bets are separated by "+", each bet is "n1,n2,n3,n4,n5,n6|n7"
        String[] nums = order.getContent().split("\\+");
        // Clearing first keeps rows from piling up if initViews runs again.
        betNumsLayout.removeAllViews();
        for (int i = 0; i < nums.length; i++) {
          List<Integer> temp = new ArrayList<>();
          // For "01,02,03,04,05,06|07" this gives six parts, the last being "06|07"; splitting
          // that on "|" yields "06" and "07", and Integer.valueOf turns the parts into 1 through
          // 7. A bet with fewer parts, or with a non-numeric part, throws.
          String[] aitems = nums[i].split(",");
          temp.add(Integer.valueOf(aitems[0]));
          temp.add(Integer.valueOf(aitems[1]));
          temp.add(Integer.valueOf(aitems[2]));
          temp.add(Integer.valueOf(aitems[3]));
          temp.add(Integer.valueOf(aitems[4]));

          String[] aitems2 = aitems[5].split("\\|");
          temp.add(Integer.valueOf(aitems2[0]));
          temp.add(Integer.valueOf(aitems2[1]));

          // Inflated with no parent, so each row is attached only by addView at the end of the
          // loop.
          LinearLayout item_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ll_bet_num, null);
          TextView num1 = (TextView) item_view.findViewById(R.id.num1);
          TextView num2 = (TextView) item_view.findViewById(R.id.num2);
          TextView num3 = (TextView) item_view.findViewById(R.id.num3);
          TextView num4 = (TextView) item_view.findViewById(R.id.num4);
          TextView num5 = (TextView) item_view.findViewById(R.id.num5);
          TextView num6 = (TextView) item_view.findViewById(R.id.num6);
          TextView num7 = (TextView) item_view.findViewById(R.id.num7);

          num1.setText(temp.get(0).toString());
          num2.setText(temp.get(1).toString());
          num3.setText(temp.get(2).toString());
          num4.setText(temp.get(3).toString());
          num5.setText(temp.get(4).toString());
          num6.setText(temp.get(5).toString());
          // The two leading spaces set the seventh number apart from the six before it.
          num7.setText("  " + temp.get(6).toString());

          // Every number is first reset to the base colour, so only positions that match below get
          // the highlight colour.
          num1.setTextColor(getResources().getColor(R.color.color_33));
          num2.setTextColor(getResources().getColor(R.color.color_33));
          num3.setTextColor(getResources().getColor(R.color.color_33));
          num4.setTextColor(getResources().getColor(R.color.color_33));
          num5.setTextColor(getResources().getColor(R.color.color_33));
          num6.setTextColor(getResources().getColor(R.color.color_33));
          num7.setTextColor(getResources().getColor(R.color.color_33));

          // Highlight numbers that match the draw result at the same position
          if (!TextUtils.isEmpty(order.getLotteryDrawResults())) {
            // Turning "|" into "," gives seven entries, so "1,2,3,4,5,6|7" becomes 1 to 7, each
            // compared by index with the bet; the result must hold at least seven entries.
            String[] lotteryResults = order.getLotteryDrawResults().replace("|", ",").split(",");

            // Matching is by position only, so a bet number that appears elsewhere in the draw
            // stays uncoloured.
            if (lotteryResults[0].equals(temp.get(0).toString())) {
              num1.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[1].equals(temp.get(1).toString())) {
              num2.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[2].equals(temp.get(2).toString())) {
              num3.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[3].equals(temp.get(3).toString())) {
              num4.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[4].equals(temp.get(4).toString())) {
              num5.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[5].equals(temp.get(5).toString())) {
              num6.setTextColor(getResources().getColor(R.color.color_B7));
            }
            if (lotteryResults[6].equals(temp.get(6).toString())) {
              num7.setTextColor(getResources().getColor(R.color.color_B7));
            }
          }
          betNumsLayout.addView(item_view);
        }
      }
    }
  }

  @Override protected void initListeners() {
    barBack.setOnClickListener(OrderDetailBackClickListener.create(this));
    btnGoDream.setOnClickListener(OrderDetailGoDreamClickListener.create(this));
    tvWinBallDetail.setOnClickListener(OrderDetailWinBallDetailClickListener.create(this));
  }

  /**
   * Does nothing when no order was loaded; otherwise the dialog receives the event date as a
   * serializable, and the results and timelines as strings.
   */
  final void showWinBallDetail() {
    if (order != null) {
      WinBallDetailDialog dialog = new WinBallDetailDialog();
      Bundle bundle = new Bundle();
      bundle.putSerializable("eventDate", order.getEventDate());
      bundle.putString("lotteryDrawResults", order.getLotteryDrawResults());
      bundle.putString("lotteryDrawTimelines", order.getLotteryDrawTimelines());
      dialog.setArguments(bundle);
      dialog.show(getSupportFragmentManager(), "WinBallDetailDialog");
    }
  }
}

/*
 * Shows one draw's detail from three fragment arguments: two delimited strings and a date.
 * onCreateDialog binds the views, reads the arguments, then calls showResult, so the arguments
 * must be set before the dialog is created. showResult needs seven entries in each string: the
 * first six results form the red-ball text and the seventh the blue-ball text. Timeline entries 0
 * to 5 fill six value and digit views, and entry 6 is the previous close that entries 0 and 5 are
 * compared with.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixmedor.app.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDate;

public class WinBallDetailDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroy.
     */
    Unbinder unbinder;

    @BindView(R.id.open_up_down)
    TextView openUpDown;
    @BindView(R.id.tv_bule_num)
    TextView tvLotteryNum;

    @BindView(R.id.close_up_down)
    TextView closeUpDown;
    @BindView(R.id.tv_close_point)
    TextView tvClosePoint;
    @BindView(R.id.point1)
    TextView point1;
    @BindView(R.id.point2)
    TextView point2;
    @BindView(R.id.point3)
    TextView point3;
    @BindView(R.id.point4)
    TextView point4;
    @BindView(R.id.point5)
    TextView point5;
    @BindView(R.id.point6)
    TextView point6;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.num5)
    TextView num5;
    @BindView(R.id.num6)
    TextView num6;

    @BindView(R.id.tv_red_ball)
    TextView tvRedBall;

    @BindView(R.id.tv_blue_ball)
    TextView tvBlueBall;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_period)
    TextView tvPeriod;

    /**
     * Raw arguments, left null when the fragment has no arguments; showResult then returns before
     * setting any text.
     */
    private String drawResults;
    private String drawTimelines;
    private LocalDate eventDate;

    /**
     * Hold point1..point6 and num1..num6 in order, so timeline entry i lands in the i-th view of
     * each list.
     */
    private ArrayList<TextView> pointViews = new ArrayList<>();
    private ArrayList<TextView> numberViews = new ArrayList<>();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_win_ball_detail, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be requested once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // A zero color makes the window background transparent, so only the layout draws;
        // WRAP_CONTENT then sizes the window to the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Must run before showResult, which reads the three fields filled here.
        loadArguments();

        showResult();

        return dialog;
    }


    private void loadArguments() {
        if (getArguments() != null) {
            drawResults = getArguments().getString("lotteryDrawResults");
            drawTimelines = getArguments().getString("lotteryDrawTimelines");
            // A missing key yields null, which only skips the period line.
            eventDate = (LocalDate) getArguments().getSerializable("eventDate");
        }
    }


    private void showResult() {
        pointViews.add(point1);
        pointViews.add(point2);
        pointViews.add(point3);
        pointViews.add(point4);
        pointViews.add(point5);
        pointViews.add(point6);

        numberViews.add(num1);
        numberViews.add(num2);
        numberViews.add(num3);
        numberViews.add(num4);
        numberViews.add(num5);
        numberViews.add(num6);

        // Empty or missing strings leave every bound view showing its layout text.
        if (TextUtils.isEmpty(drawResults) || TextUtils.isEmpty(drawTimelines)) {
            return;
        }

        String lotteryDrawTimelines = drawTimelines;
        String lotteryDrawResults = drawResults;
        // The period line is set before parsing, so it appears even when later checks give up; the
        // yyyyMMdd digits are wrapped as 第 + digits + 期.
        if (eventDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String dateString = dateFormat.format(eventDate.toDate());
            String period = String.format("第%s期", dateString);
            tvPeriod.setText(period);
        }

        String[] lotteryDrawTime;
        String[] lotteryDrawResult;

        if (TextUtils.isEmpty(lotteryDrawTimelines) || TextUtils.isEmpty(lotteryDrawResults)) {
            return;
        }
        // Both "|" and "," act as separators, and each literal "null" becomes "—"; for example
        // "1|null,3" becomes "1,—,3" and splits into three entries.
        lotteryDrawTimelines = lotteryDrawTimelines.replace("|", ",");
        lotteryDrawTimelines = lotteryDrawTimelines.replace("null", "—");
        lotteryDrawResults = lotteryDrawResults.replace("|", ",");
        lotteryDrawResults = lotteryDrawResults.replace("null", "—");

        lotteryDrawTime = lotteryDrawTimelines.split(",");
        lotteryDrawResult = lotteryDrawResults.split(",");

        ArrayList<String> timeList = new ArrayList<>();
        ArrayList<String> pointList = new ArrayList<>();

        for (int i = 0; i < lotteryDrawTime.length; i++) {
            timeList.add(lotteryDrawTime[i]);
        }
        for (int i = 0; i < lotteryDrawResult.length; i++) {
            pointList.add(lotteryDrawResult[i]);
        }

        // Exactly seven entries are required on both sides, or nothing below runs. String.split
        // drops trailing empty strings, so "1,2,3,4,5,6," counts as six.
        if (!(timeList.size() == 7) || !(pointList.size() == 7)) {
            return;
        }

        String num1 = pointList.get(0);
        String num2 = pointList.get(1);
        String num3 = pointList.get(2);
        String num4 = pointList.get(3);
        String num5 = pointList.get(4);
        String num6 = pointList.get(5);

        // The six result entries are joined with no separator, e.g. "1","2","3","4","5","6" show
        // as "123456".
        tvRedBall.setText(num1 + num2 + num3 + num4 + num5 + num6);
        tvBlueBall.setText("" + pointList.get(6));


        // This branch runs when the timeline contains "—". Otherwise all seven timeline entries
        // are parsed as numbers, and a non-numeric one throws NumberFormatException.
        if (timeList.contains("—")) {
            // With no previous close no comparison can run, so the draw number and both trend
            // labels show placeholders; the six value entries are still filled in by the loop
            // below.
            if (timeList.get(6).equals("—")) {
                tvClosePoint.setText("前一个交易日收盘价：待开");
                tvLotteryNum.setTextSize(20);
                tvLotteryNum.setText("待开");
                openUpDown.setText("——");
                closeUpDown.setText("——");
            } else {
                BigDecimal bd = new BigDecimal(timeList.get(6));
                // Truncates toward zero at two decimals, e.g. "3245.678" shows as 3245.67.
                tvClosePoint.setText("前一个交易日收盘价：" + bd.setScale(2, RoundingMode.DOWN));
                tvLotteryNum.setText("" + pointList.get(6));
                if (timeList.get(0).equals("—")) {
                    openUpDown.setText("——");
                } else {
                    // Entry 0 at or above the previous close shows 涨 and below it 跌; both sides
                    // are parsed with Double.valueOf.
                    if (Double.valueOf(timeList.get(0)) >= Double.valueOf(timeList.get(6))) {
                        openUpDown.setText("涨");
                    } else {
                        openUpDown.setText("跌");
                    }
                }

                if (timeList.get(5).equals("—")) {
                    closeUpDown.setText("——");
                } else {
                    // Entry 5 is judged against the previous close the same way as entry 0.
                    if (Double.valueOf(timeList.get(5)) >= Double.valueOf(timeList.get(6))) {
                        closeUpDown.setText("涨");
                    } else {
                        closeUpDown.setText("跌");
                    }
                }

            }

            // Covers entries 0 to 5 only; entry 6 is the previous close and has no view in either
            // list.
            for (int i = 0; i < timeList.size() - 1; i++) {
                if (timeList.get(i).equals("—")) {
                    // A missing entry switches both of its views to larger placeholder text.
                    pointViews.get(i).setTextSize(20);
                    pointViews.get(i).setText("待开出");
                    numberViews.get(i).setTextSize(20);
                    numberViews.get(i).setText("待开出");
                } else {
                    BigDecimal big = new BigDecimal(timeList.get(i));
                    // Example: "3245.678" becomes "3245.67", the span colors character 3 ('5'),
                    // and the digit view gets substring(3, 4) of the raw entry, also "5". Both
                    // calls need at least four characters, or setSpan and substring throw.
                    SpannableStringBuilder builder = new SpannableStringBuilder(big.setScale(2, RoundingMode.DOWN).toString());
                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FFB80000"));
                    builder.setSpan(yellowSpan, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pointViews.get(i).setText(builder);
                    numberViews.get(i).setText(timeList.get(i).substring(3, 4));
                }
            }
        } else {
            // Reached only when no entry is "—", so the previous close, both trends and all six
            // views are set without placeholder checks.
            BigDecimal bigDecimal = new BigDecimal(timeList.get(6));
            tvClosePoint.setText("前一个交易日收盘价：" + bigDecimal.setScale(2, RoundingMode.DOWN));
            tvLotteryNum.setText("" + pointList.get(6));
            if (Double.valueOf(timeList.get(0)) >= Double.valueOf(timeList.get(6))) {
                openUpDown.setText("涨");
            } else {
                openUpDown.setText("跌");
            }
            if (Double.valueOf(timeList.get(5)) >= Double.valueOf(timeList.get(6))) {
                closeUpDown.setText("涨");
            } else {
                closeUpDown.setText("跌");
            }
            // Same formatting as the loop in the branch above, without the placeholder case.
            for (int i = 0; i < timeList.size() - 1; i++) {
                BigDecimal big = new BigDecimal(timeList.get(i));
                SpannableStringBuilder builder = new SpannableStringBuilder(big.setScale(2, RoundingMode.DOWN).toString());
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FFB80000"));
                builder.setSpan(yellowSpan, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pointViews.get(i).setText(builder);
                numberViews.get(i).setText(timeList.get(i).substring(3, 4));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreateDialog.
        unbinder.unbind();
    }


}

/*
 * Shows today's up/down history and statistics in a window sized to 80% of the screen. initViews
 * starts two requests, one for the history records and one for the simulation statistics, and each
 * reply fills its own views. History records become chips, which are cut into pages of 126 for the
 * vertical board and navigated with the last and next buttons, while the full list goes to a
 * horizontal strip. The page index currentIndex and the chip list squares are state shared between
 * the reply handler and the button listeners.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.RoadPlateHistoryData;
import com.ixmedor.app.bean.StatisticalInfo;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.ChipWidget;
import com.ixmedor.app.ui.widget.LineSquareFlowView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MoniRoadPlateHistoryActivity extends BaseActivity {


    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.tv_todayCount)
    TextView tvTodayCount;
    @BindView(R.id.sf_roadPlate)
    LineSquareFlowView sfRoadPlate;
    @BindView(R.id.scrollViewW)
    ScrollView scrollViewW;
    @BindView(R.id.hslwiew)
    LineSquareFlowView sLwiew;

    @BindView(R.id.tv_fallAll)
    TextView tvFallAll;
    @BindView(R.id.tv_roseAll)
    TextView tvRoseAll;
    @BindView(R.id.tv_fallratio)
    TextView tvFallratio;
    @BindView(R.id.tv_roseratio)
    TextView tvRoseratio;
    @BindView(R.id.tv_bigfallratio)
    TextView tvBigfallratio;
    @BindView(R.id.tv_bigroseratio)
    TextView tvBigroseratio;
    @BindView(R.id.tv_smallfallratio)
    TextView tvSmallfallratio;
    @BindView(R.id.tv_smallroseratio)
    TextView tvSmallroseratio;
    @BindView(R.id.tv_eventfallratio)
    TextView tvEventfallratio;
    @BindView(R.id.tv_eventroseratio)
    TextView tvEventroseratio;
    @BindView(R.id.btn_last)
    Button btn_last;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Chips built from every history record received. The board pages and the horizontal strip
     * both read from this list, and the shown code only appends to it.
     */
    List<ChipWidget> squares = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moni_road_plate;
    }

    @Override
    protected void initViews() {
        //获取Window的LayoutParams
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //获取屏幕的宽高信息
        Display display = getWindowManager().getDefaultDisplay();
        // On a 1080 × 1920 display this gives an 864 × 1536 window, and the cast drops any
        // fraction.
        int width = (int) (display.getWidth() * 0.8);   //宽度为屏幕的0.8倍
        int height = (int) (display.getHeight() * 0.8);   //高度为屏幕的0.8倍
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.alpha = 1.0f;  //设置本身透明度
        layoutParams.dimAmount = 0.0f;  //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        // The edited attributes take effect only once they are passed back through setAttributes.
        getWindow().setAttributes(layoutParams);
        //设置居中显示
        getWindow().setGravity(Gravity.CENTER);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText("本日涨跌历史");
        ivLeftarrow.setVisibility(View.GONE);
        barLeftTitle.setVisibility(View.GONE);

        // The two requests run independently and neither handler waits for the other, so history
        // and statistics may appear in either order.
        loadRoadPlateHistory();
        loadStatistics();
    }



    /**
     * On failure the error is only logged, and the board and strip stay empty.
     */
    private void loadRoadPlateHistory() {
        ApiClient.getInstance(1).getService()
                .getRoadPlateHistory(SessionUtils.getToken(), 0, 714, "id,ASC")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RoadPlateHistoryData>() {
                    @Override
                    public void onResult(RoadPlateHistoryData roadPlateHistoryData) {
                        super.onResult(roadPlateHistoryData);
                        showRoadPlateHistory(roadPlateHistoryData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.error(throwable.toString());
                    }
                });
    }

    /**
     * Fetches aggregate up/down counts and rates for the session token. Errors are only logged and
     * leave the statistic views as laid out.
     */
    private void loadStatistics() {
        ApiClient.getInstance(1).getService()
                .getSimulateStat(SessionUtils.getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<StatisticalInfo>() {
                    @Override
                    public void onResult(StatisticalInfo statisticalInfo) {
                        super.onResult(statisticalInfo);
                        showStatistics(statisticalInfo);
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.error(throwable.toString());
                    }
                });
    }

    /**
     * A null reply changes nothing on screen.
     */
    private void showStatistics(StatisticalInfo statisticalInfo) {
        if (statisticalInfo != null) {
            // Periods guessed today are the sum of the up and down results, so 12 up and 8 down
            // shows 20.
            int todayPeriod = statisticalInfo.getUpCount() + statisticalInfo.getDownCount();
            tvTodayCount.setText("今日已竞猜期数: " + todayPeriod);

            // The percent pattern multiplies by 100, so a rate of 0.4567 prints as "45.67%" and
            // 0.5 prints as "50.00%".
            DecimalFormat decimalFormat = new DecimalFormat("0.00%");//构建方法的字符格式这里如果小数不足2位,会以0补足.

            //涨
            tvRoseAll.setText(statisticalInfo.getUpCount() + "");
            tvRoseratio.setText(decimalFormat.format(statisticalInfo.getUpRate()) + "");
            tvBigroseratio.setText(statisticalInfo.getMaxUpCount() + "");
            tvSmallroseratio.setText(statisticalInfo.getMinUpCount() + "");
            tvEventroseratio.setText(decimalFormat.format(statisticalInfo.getExpectUpProp()) + "");

            //跌
            tvFallAll.setText(statisticalInfo.getDownCount() + "");
            tvFallratio.setText("" + decimalFormat.format(statisticalInfo.getDownRate()));
            tvBigfallratio.setText(statisticalInfo.getMaxDownCount() + "");
            tvSmallfallratio.setText(statisticalInfo.getMinDownCount() + "");
            tvEventfallratio.setText(decimalFormat.format(statisticalInfo.getExpectDownProp()) + "");
        }

    }

    /**
     * Index of the board page on screen. The two button listeners keep it between 0 and the page
     * count minus 1.
     */
    int currentIndex = 0;

    /**
     * Each record becomes a chip that carries its nickname and is marked as a rise when close
     * minus open is zero or more. The board then opens on the last page, with next greyed out and
     * last highlighted.
     */
    private void showRoadPlateHistory(RoadPlateHistoryData roadPlateHistoryData) {
        //取到数据之后页面上显示出来
        if (roadPlateHistoryData != null) {
            for (RoadPlateHistoryData.RecordBean.ContentBean contentBean : roadPlateHistoryData.getRecord().getContent()) {
                LogUtils.debug("getNickName", "getNickName:" + contentBean.getNickName());
                ChipWidget model = new ChipWidget();
                if (contentBean.getClose() - contentBean.getOpen() >= 0) {
                    model.setNickName(contentBean.getNickName());
                    model.setRose(true);
                } else {
                    model.setNickName(contentBean.getNickName());
                    model.setRose(false);
                }
                squares.add(model);
            }

            // With 300 chips this yields pages of 126, 126 and 48, and the board starts on index
            // 2. An empty record list yields no pages, so the board, the buttons and the strip are
            // not set up.
            List<List<ChipWidget>> chipWidgetLists = splitIntoPages(squares);
            if (chipWidgetLists != null && !chipWidgetLists.isEmpty()) {
                currentIndex = chipWidgetLists.size() - 1;
                sfRoadPlate.setData(chipWidgetLists.get(currentIndex), new LineSquareFlowView.FlowItemCallback() {
                    @Override
                    public boolean isHorizontal() {
                        return false;
                    }
                });
                btn_next.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
                btn_last.setTextColor(AppUtils.getColor(R.color.color_6DA5CF));
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves forward by one page but never past the last. It highlights last,
                        // and greys out next once the final page is shown.
                        currentIndex = currentIndex + 1 > chipWidgetLists.size() - 1 ? currentIndex : currentIndex + 1;
                        btn_last.setTextColor(AppUtils.getColor(R.color.color_6DA5CF));
                        if (currentIndex == chipWidgetLists.size() - 1) {
                            btn_next.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
                        }
                        sfRoadPlate.setData(chipWidgetLists.get(currentIndex), new LineSquareFlowView.FlowItemCallback() {
                            @Override
                            public boolean isHorizontal() {
                                return false;
                            }
                        });
                    }
                });
                btn_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors next: it steps back by one but not below 0, highlights next, and
                        // greys out last on the first page.
                        currentIndex = currentIndex - 1 < 0 ? currentIndex : currentIndex - 1;
                        btn_next.setTextColor(AppUtils.getColor(R.color.color_6DA5CF));
                        if (currentIndex <= 0) {
                            btn_last.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
                        }
                        sfRoadPlate.setData(chipWidgetLists.get(currentIndex), new LineSquareFlowView.FlowItemCallback() {
                            @Override
                            public boolean isHorizontal() {
                                return false;
                            }
                        });
                    }
                });

                // The horizontal strip gets every chip, not just the current page.
                sLwiew.setData(squares, new LineSquareFlowView.FlowItemCallback() {
                    @Override
                    public boolean isHorizontal() {
                        return true;
                    }
                });
            }
        }
    }


    //按照每页126条记录把数据取出来
    public List<List<ChipWidget>> splitIntoPages(List<ChipWidget> allDatas) {

        // The page count is the size divided by 126, rounded up. So 252 chips give 2 full pages,
        // 253 give 3 with one chip on the last page, and an empty list gives no pages.
        List<List<ChipWidget>> pages = new ArrayList<>();
        int ppSize = 126;
        int loopCount = allDatas.size() % ppSize == 0 ? allDatas.size() / ppSize : allDatas.size() / ppSize + 1;
        List<ChipWidget> pageDatas = null;
        for (int i = 0; i < loopCount; i++) { //分页
            pageDatas = new ArrayList<>();
            // The loop walks a full 126-slot window, and the bounds check drops indexes past the
            // end, which happens only on a last, partial page.
            for (int index = i * ppSize; index <= (i + 1) * ppSize - 1; index++) {
                if (index <= allDatas.size() - 1) {
                    pageDatas.add(allDatas.get(index));
                }
            }
            // Each page is a new list that holds the same chip objects as allDatas.
            pages.add(pageDatas);
        }
        return pages;
    }


}

/*
 * Shows the day's rise-and-fall history in a centred window that is 80 percent of the screen in
 * each direction. initViews() sizes the window and sets up the title bar, then starts two
 * independent requests. One fetches road plate records and fills both flow views; the other
 * fetches summary statistics and fills the counters and ratios. Each request runs on the io
 * scheduler, delivers on the main thread and is bound to the activity lifecycle, and the two may
 * finish in either order because they write to separate views.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.RoadPlateHistoryData;
import com.ixmedor.app.bean.StatisticalInfo;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.widget.ChipWidget;
import com.ixmedor.app.ui.widget.LineSquareFlowView;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoadPlateHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_bigfallratio)
    TextView tvBigfallratio;
    @BindView(R.id.tv_fallAll)
    TextView tvFallAll;
    @BindView(R.id.tv_fallratio)
    TextView tvFallratio;
    @BindView(R.id.tv_roseAll)
    TextView tvRoseAll;
    @BindView(R.id.tv_smallfallratio)
    TextView tvSmallfallratio;
    @BindView(R.id.tv_roseratio)
    TextView tvRoseratio;
    @BindView(R.id.tv_bigroseratio)
    TextView tvBigroseratio;
    @BindView(R.id.tv_smallroseratio)
    TextView tvSmallroseratio;
    @BindView(R.id.tv_eventroseratio)
    TextView tvEventroseratio;
    @BindView(R.id.tv_eventfallratio)
    TextView tvEventfallratio;
    @BindView(R.id.sf_roadPlate)
    LineSquareFlowView sfRoadPlate;
    @BindView(R.id.slwiew)
    LineSquareFlowView sLwiew;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.tv_todayCount)
    TextView tvTodayCount;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    /**
     * Chips built from the history records and shared by both flow views. Entries are appended and
     * never cleared here, so each call of showRoadPlateHistory adds to the entries before it.
     */
    List<ChipWidget> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_plate;
    }


    @Override
    protected void initViews() {
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The int cast truncates the product: a 1000 by 1777 display gives an 800 by 1421 window,
        // since 1421.6 is cut down to 1421.
        p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.alpha = 1.0f; // 设置本身透明度
        p.dimAmount = 0.0f; // 设置黑暗度
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.CENTER);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText("本日涨跌历史");
        ivLeftarrow.setVisibility(View.GONE);
        barLeftTitle.setVisibility(View.GONE);


       // The two loads are started back to back and don't wait on each other, because neither uses
       // the other's result.
       loadRoadPlateHistory();
       loadStatistics();
    }

    private void loadRoadPlateHistory() {
        // Sends the session token with the fixed arguments 0 and 120. Results are delivered on the
        // main thread because the handler writes to views.
        ApiClient.getInstance(1).getService()
                .getRoadPlateHistory(SessionUtils.getToken(),0,120)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RoadPlateHistoryData>bindToLifecycle())
                .subscribe(new Consumer<RoadPlateHistoryData>() {
                    @Override
                    public void accept(RoadPlateHistoryData roadPlateHistoryData) throws Exception {
                        handleRoadPlateData(roadPlateHistoryData);
                    }

                    public void handleRoadPlateData(RoadPlateHistoryData roadPlateHistoryData) throws Exception {
                        showRoadPlateHistory(roadPlateHistoryData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // Errors are only logged, so the flow views stay empty and nothing is
                        // retried.
                        LogUtils.logError(throwable.toString());
                    }
                });
    }

    private void loadStatistics() {
        // Follows the same request pattern as loadRoadPlateHistory, keyed only by the session
        // token.
        ApiClient.getInstance(1).getService()
                .getStatisticalInfo(SessionUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StatisticalInfo>bindToLifecycle())
                .subscribe(new Consumer<StatisticalInfo>() {
                    @Override
                    public void accept(StatisticalInfo statisticalInfo) throws Exception {
                        handleStatistics(statisticalInfo);
                    }

                    public void handleStatistics(StatisticalInfo statisticalInfo) throws Exception {
                        showStatistics(statisticalInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // On failure the statistic text views are left untouched.
                        LogUtils.logError(throwable.toString());
                    }
                });
    }

    private void showStatistics(StatisticalInfo statisticalInfo) {
        LogUtils.log(new Object[]{"WWW","下面数据"+statisticalInfo.toString()});
        if(statisticalInfo!=null){
            // The day's total is the sum of the up and down counts: 30 up and 25 down shows 55.
            tvTodayCount.setText("今日已竞猜期数: "+(statisticalInfo.getUpCount()+statisticalInfo.getDownCount()));
            // The pattern multiplies by 100 and keeps two decimals, so a rate of 0.5454 shows as
            // 54.54%. It is used for the four rate and proportion values only, while the counts
            // are shown as plain numbers.
            DecimalFormat df = new DecimalFormat("0.00%");
            tvRoseAll.setText(""+statisticalInfo.getUpCount());
            tvRoseratio.setText(""+df.format(statisticalInfo.getUpRate()));
            tvBigroseratio.setText(""+statisticalInfo.getMaxUpCount());
            tvSmallroseratio.setText(""+statisticalInfo.getMinUpCount());
            tvEventroseratio.setText(""+df.format(statisticalInfo.getExpectUpProp()));
            tvFallAll.setText(""+statisticalInfo.getDownCount());
            tvFallratio.setText(""+df.format(statisticalInfo.getDownRate()));
            tvBigfallratio.setText(""+statisticalInfo.getMaxDownCount());
            tvSmallfallratio.setText(""+statisticalInfo.getMinDownCount());
            tvEventfallratio.setText(""+df.format(statisticalInfo.getExpectDownProp()));
        }
    }


    private void showRoadPlateHistory(RoadPlateHistoryData roadPlateHistoryData) {
        if(roadPlateHistoryData!=null){
            // Records are appended in the order the server returns them. getRecord() and its
            // content list are dereferenced without checks, so both must be non-null here.
            for (RoadPlateHistoryData.RecordBean.ContentBean contentBean :roadPlateHistoryData.getRecord().getContent()){
                LogUtils.log("getNickName","getNickName:"+contentBean.getNickName());
                ChipWidget chipWidget = new ChipWidget();
                // A record counts as a rise when close minus open is zero or more, so an unchanged
                // record (open 10, close 10) shows as a rise. Both branches set the same nickname;
                // only the rose flag differs.
                if(contentBean.getClose() - contentBean.getOpen() >= 0 ){
                    chipWidget.setNickName(contentBean.getNickName());
                    chipWidget.setRose(true);
                }else {
                    chipWidget.setNickName(contentBean.getNickName());
                    chipWidget.setRose(false);
                }
                items.add(chipWidget);
            }
            // Both views get the same list. Their callbacks return false and true, so this view
            // lays it out vertically and sLwiew horizontally.
            sfRoadPlate.setData(items,new LineSquareFlowView.FlowItemCallback() {
                @Override
                public boolean isHorizontal() {
                    return false;
                }
            });
            sLwiew.setData(items, new LineSquareFlowView.FlowItemCallback() {
                @Override
                public boolean isHorizontal() {
                    return true;
                }
            });
        }
    }
}

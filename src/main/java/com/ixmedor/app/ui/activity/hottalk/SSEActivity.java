/*
 * Shows a live minute chart of an index with a danmaku overlay and a comment list under it.
 * initViews sets up the list headers, the danmaku manager and the chart, then starts two RxJava
 * timers that are disposed at the PAUSE event. onResume restarts those timers only after a pause.
 * initChart builds the axes and series once, then two background threads load the full minute
 * series and pass it to updateChart. updateChart pads each list to 241 minutes, rescales both y
 * axes around the previous close and posts the bounds to the handler. The loading loop runs until
 * onDestroy sets the destroyed flag.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selravo.DanmakuManager;
import com.selravo.model.DanmakuData;
import com.jakewharton.rxbinding2.view.RxView;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvevio.builders.AxisBuilder;
import com.ixvevio.charting.model.dataSeries.IXyDataSeries;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.common.PenStyle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.SseService;
import com.ixmedor.app.bean.CommentMessage;
import com.ixmedor.app.bean.MinutesBean;
import com.ixmedor.app.chart.CustomTickProvider;
import com.ixmedor.app.chart.LunchBreakLabelProvider;
import com.ixmedor.app.chart.MinuteSeries;
import com.ixmedor.app.chart.MinutesLoader;
import com.ixmedor.app.chart.QuotePoint;
import com.ixmedor.app.chart.SnappingCursorModifier;
import com.ixmedor.app.chart.TradingMinuteTickProvider;
import com.ixmedor.app.ui.activity.DanmuCommentActivity;
import com.ixmedor.app.ui.adapter.ChatCommentAdapter;
import com.ixmedor.app.ui.adapter.HotMessageAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 实时上证指数图形
 */

public class SSEActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.send_message)
    TextView sendMessage;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.chat_message)
    EditText inputChatMessage;

    @BindView(R.id.chart)
    IxveVioSurface surface;

    @BindView(R.id.danmakuView)
    DanmakuView norDanmakuView;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    @BindView(R.id.time_point)
    TextView timePoint;
    @BindView(R.id.time_point_percentage)
    TextView timePointPercentage;
    @BindView(R.id.time_szzs)
    TextView timeSzzs;

    @BindView(R.id.max_point)
    TextView maxPoint;
    @BindView(R.id.min_point)
    TextView minPoint;

    /**
     * These four views live inside header layouts inflated in initViews, so they are found with
     * findViewById on those headers rather than bound by annotation.
     */
    private LinearLayout tipLayout;
    private View hotHeaderView;
    private View emptyHotTipView;
    private RecyclerView hotDanmuRecycler;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;

    /**
     * Created in initDanmaku before any timer starts. It receives queued batches from
     * flushDanmakus, follows onPause and onResume, and is released in onBackPressed and onDestroy.
     */
    DanmakuManager danmuController;

    /**
     * Sized to the number of available processors in initViews and shut down in onDestroy, where a
     * guard skips it when it is null or already shut down.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Set only in onDestroy. The chart polling thread checks it before each pass, so it exits
     * after the pass that is running.
     */
    private boolean destroyed;

    /**
     * The timers die at the PAUSE event, and this flag lets onResume restart them. The first
     * resume after creation sees false, so the timers started in initViews are not started a
     * second time.
     */
    private boolean paused;


    private SVProgressHUD progressHud;
    private ProgressDialog loadingDialog;
    private ChatCommentAdapter chatAdapter;
    private HotMessageAdapter hotAdapter;
    /**
     * Built with this activity as its callback, so each message sent to it, including the max/min
     * bounds from the background chart thread, reaches handleMessage.
     */
    private Handler handler = new Handler(this);

    /**
     * Holds danmaku waiting to be shown. flushDanmakus empties it into one batch.
     */
    LinkedBlockingQueue<DanmakuData> danmuQueue = new LinkedBlockingQueue<>();
    private ArrayList<CommentMessage> chatMessages = new ArrayList<>();
    private ArrayList<CommentMessage> hotMessages = new ArrayList<>();


    private LinkedHashMap<String, CommentMessage> chatMessageById = new LinkedHashMap<>();
    private LinkedHashMap<String, CommentMessage> hotMessageById = new LinkedHashMap<>();
    /**
     * Serves as the Message.what for chart bounds in updateChart and as the list tag for
     * hot-message likes. chatMessageWhat tags likes from the chat list.
     */
    private final int hotMessageWhat = 1000001;
    private final int chatMessageWhat = 1000002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sse;
    }

    @Override
    protected void initViews() {
        // One pool thread for each available processor.
        scheduler = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
        barLeftTitle.setText("指数弹幕");
        progressHud = new SVProgressHUD(this);
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        chatAdapter = new ChatCommentAdapter(this, chatMessages, 1112);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotHeaderView = LayoutInflater.from(this).inflate(R.layout.recycler_head_hot_danmu, null);
        hotHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        emptyHotTipView = LayoutInflater.from(this).inflate(R.layout.ll_no_hot_danmu, null);
        emptyHotTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        tipLayout = (LinearLayout) emptyHotTipView.findViewById(R.id.layout_tip);
        // Headers appear in the order they are added, so the no-hot-messages tip sits above the
        // hot-messages header.
        recyclerView.addHeaderView(emptyHotTipView);
        recyclerView.addHeaderView(hotHeaderView);
        recyclerView.setEmptyView(mEmptyView);
        recyclerView.setAdapter(chatAdapter);
        hotDanmuRecycler = (RecyclerView) hotHeaderView.findViewById(R.id.rv_hot_danmu);
        hotDanmuRecycler.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new HotMessageAdapter(this, hotMessages);
        hotDanmuRecycler.setAdapter(hotAdapter);
        // The danmaku manager and chart must exist before the timers start. The first load uses
        // mode 10001 with pageIndex still 0.
        initDanmaku();
        initChart();
        resetHotMessages();
        loadMessages(10001, pageIndex);
        showJoiningDialog();

        // This is the only start of the timers before the first pause. After that, onResume starts
        // them again.
        startFastRefresh();
        startSlowRefresh();
    }

    /**
     * 启动快速刷新的定时器
     */
    private void startFastRefresh() {
        // Emits at once and then every 300 ms. bindUntilEvent(PAUSE) ends the stream when the
        // activity pauses, and each tick goes to the consumer built around this activity.
        Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(SseTickConsumer.create(this));
    }

    /**
     * Drains every queued item into one list and hands that list to the manager in a single
     * addDanmakus call. Any exception is printed and not rethrown.
     */
    final void flushDanmakus() {
        try {
            // 取出队列中所有待显示的弹幕，一次交给弹幕控制器
            List<DanmakuData> batch = new ArrayList<>();
            while (danmuQueue.iterator().hasNext()) {
                batch.add(danmuQueue.take());
            }
            danmuController.addDanmakus(batch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动慢速刷新的定时器
     */
    private void startSlowRefresh() {
        // Emits at once and then every 3 seconds, and ends at the PAUSE event like the fast timer.
        Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(SseMinuteLinePollConsumer.create(this));
    }

    /**
     * The current time in milliseconds is appended after "_=", so each request differs. The call
     * runs on the io scheduler, delivers on the main thread, and is disposed with the activity
     * lifecycle. The try block only covers errors raised while the call is being built.
     */
    final void pollMinuteLine() {
        try {
            ApiClient.getInstance(2).create(SseService.class)
                    .getMinuteLine(0, "time,price,volume&_=" + System.currentTimeMillis(), -1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<MinutesBean>bindToLifecycle())
                    .subscribe(SseMinutesConsumer.create(this), SseErrorConsumer.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the header texts only for a response whose code is "000001". Other codes, or a null
     * or empty line, leave the views unchanged.
     */
    final void onMinutes(MinutesBean bean) {
        if ("000001".equals(bean.getCode())) {
            ArrayList<ArrayList<Object>> line = bean.getLine();
            DecimalFormat format = new DecimalFormat("##0.00");
            if (line != null && !line.isEmpty()) {
                // Element 1 of the last row is read as the latest price and shown with two
                // decimals, for example 3051.456 becomes "3051.46".
                timeSzzs.setText(format.format(line.get(line.size() - 1).get(1)));
                timePoint.setText(format.format(bean.getOffsetPoint()));
                timePointPercentage.setText(format.format(bean.getOffsetPercentage()) + "%");
                // The cast requires element 1 to be a Double. A price below the previous close
                // turns all three texts szzs_green; a price equal to or above it turns them
                // color_B7. For example, 2999.5 against 3000 gives -0.5, so the texts turn green.
                if ((Double) line.get(line.size() - 1).get(1) - bean.getPrev_close() < 0.0) {
                    timeSzzs.setTextColor(getResources().getColor(R.color.szzs_green));
                    timePoint.setTextColor(getResources().getColor(R.color.szzs_green));
                    timePointPercentage.setTextColor(getResources().getColor(R.color.szzs_green));
                } else {
                    timeSzzs.setTextColor(getResources().getColor(R.color.color_B7));
                    timePoint.setTextColor(getResources().getColor(R.color.color_B7));
                    timePointPercentage.setTextColor(getResources().getColor(R.color.color_B7));
                }
            }
        }
    }

    private void initDanmaku() {
        danmuController = new DanmakuManager(this);
        danmuController.setView(norDanmakuView);
    }

    private void resetHotMessages() {

    }

    /**
     * 获取弹幕聊天消息
     *
     * @param what 10001 为下拉刷新，10002 为上提加载
     */

    void loadMessages(int what, int page) {

    }

    /**
     * Reset to 0 by pull-to-refresh and raised by one on each load-more.
     */
    private int pageIndex = 0;

    /**
     * Read by checkRoomJoined.
     */
    boolean roomJoined = false;

    private void initChart() {
        surface.setTheme(R.style.IxveVio_white);
        surface.setRenderableSeriesAreaBorderStyle(new PenStyle(getResources().getColor(R.color.color_D8), true, 1));
        // The whole chart setup runs as one block passed to UpdateSuspender.using with the
        // surface.
        UpdateSuspender.using(surface, new Runnable() {
            @Override
            public void run() {

                // mountainData gets prices and closePriceData gets change percentages.
                // preClosePriceData and changePercentData hold flat guide lines filled by
                // fillSeries.
                final IXyDataSeries<Date, Double> mountainData = ixveVioBuilder.newXyDataSeries(Date.class, Double.class).build();
                final IXyDataSeries<Date, Double> closePriceData = ixveVioBuilder.newXyDataSeries(Date.class, Double.class).build();
                final IXyDataSeries<Date, Double> preClosePriceData = ixveVioBuilder.newXyDataSeries(Date.class, Double.class).build();
                final IXyDataSeries<Date, Double> changePercentData = ixveVioBuilder.newXyDataSeries(Date.class, Double.class).build();
                final IXyDataSeries<Date, Double> preCloseData = ixveVioBuilder.newXyDataSeries(Date.class, Double.class).build();


                // Category date x axis shared by every series through its id "xBottomAxis". Its
                // ticks and labels come from the trading-minute and lunch-break providers.
                final IAxis xAxis = ((AxisBuilder.CategoryDateAxisBuilder) ixveVioBuilder.newCategoryDateAxis()
                        .withGrowBy(new DoubleRange(-0.004, -0.004))
                        .withCursorTextFormating("HH:mm").withTextFormatting("HH:mm")
                        .withMaxAutoTicks(5).withAxisId("xBottomAxis"))
                        .build();
                xAxis.setLabelProvider(new LunchBreakLabelProvider());
                xAxis.setTickProvider(new TradingMinuteTickProvider());
                xAxis.setMajorGridLineStyle(new PenStyle(getResources().getColor(R.color.color_D8), true, 1));
                xAxis.setMajorTickLineLength(1);

                // Price axis with its labels hidden. updateChart casts its tick provider back to
                // CustomTickProvider, so that type must stay set here.
                final IAxis yLeftAxis = ((AxisBuilder.NumericAxisBuilder) ixveVioBuilder.newNumericAxis()
                        .withGrowBy(new DoubleRange(0.02, 0.02))
                        .withMaxAutoTicks(5).withTextFormatting("#0.00").withAxisAlignment(AxisAlignment.Left)
                        .withAxisId("yLeftAxis"))
                        .withDrawLabels(false).build();

                yLeftAxis.setTickProvider(new CustomTickProvider());
                yLeftAxis.setMajorGridLineStyle(new PenStyle(getResources().getColor(R.color.color_D8), true, 1));
                yLeftAxis.setMajorTickLineLength(1);
                // The quoted '%' in the format is a literal suffix, so 1.5 shows as "1.50%" and is
                // not multiplied by 100. updateChart also casts this axis's tick provider to
                // CustomTickProvider.
                final IAxis yRightAxis = ((AxisBuilder.NumericAxisBuilder) ixveVioBuilder.newNumericAxis()
                        .withGrowBy(new DoubleRange(0.02, 0.02))
                        .withTextFormatting("#0.00'%'").withCursorTextFormating("#0.00'%'")
                        .withMaxAutoTicks(5)
                        .withAxisId("yRightAxis"))
                        .withDrawLabels(false)
                        .withAxisAlignment(AxisAlignment.Right).build();
                yRightAxis.setTickProvider(new CustomTickProvider());
                yRightAxis.setMajorGridLineStyle(new PenStyle(getResources().getColor(R.color.color_D8), true, 1));
                yRightAxis.setMajorTickLineLength(1);
                yRightAxis.setIsLabelCullingEnabled(true);

                // The price mountain and the price guide line use the left axis. The percent line
                // and the percent guide line use the right axis.
                final BaseRenderableSeries mountainSeries = ixveVioBuilder.newMountainSeries()
                        .withDataSeries(mountainData)
                        .withXAxisId(xAxis.getAxisId())
                        .withYAxisId(yLeftAxis.getAxisId())
                        .build();
                final BaseRenderableSeries closePriceSeries = ixveVioBuilder.newLineSeries()
                        .withDataSeries(closePriceData)
                        .withXAxisId(xAxis.getAxisId())
                        .withYAxisId(yRightAxis.getAxisId())
                        .build();
                final BaseRenderableSeries preCloseSeries = ixveVioBuilder.newLineSeries()
                        .withDataSeries(preClosePriceData)
                        .withXAxisId(xAxis.getAxisId())
                        .withYAxisId(yLeftAxis.getAxisId())
                        .build();
                final BaseRenderableSeries preClosePercentSeires = ixveVioBuilder.newLineSeries()
                        .withDataSeries(changePercentData)
                        .withXAxisId(xAxis.getAxisId())
                        .withYAxisId(yRightAxis.getAxisId())
                        .build();
                ixveVioBuilder.newLineSeries()
                        .withDataSeries(preCloseData)
                        .withXAxisId(xAxis.getAxisId())
                        .withYAxisId(yLeftAxis.getAxisId())
                        .build();
                // Only the four series listed here are added to the surface.
                Collections.addAll(surface.getXAxes(), xAxis);
                Collections.addAll(surface.getYAxes(), yLeftAxis, yRightAxis);
                Collections.addAll(surface.getRenderableSeries(), mountainSeries, closePriceSeries, preCloseSeries,
                        preClosePercentSeires);
                // The cursor snaps to the mountain series, using the x axis and the left price
                // axis, with its tooltip turned off.
                SnappingCursorModifier snappingModifier = new SnappingCursorModifier();
                snappingModifier.xAxis = xAxis;
                snappingModifier.yAxis = yLeftAxis;
                snappingModifier.series = mountainSeries;
                snappingModifier.setShowTooltip(false);
                surface.getChartModifiers().add(snappingModifier);

                // Loading runs off the main thread. The outer thread loads once, then starts the
                // polling thread whether or not that first load succeeded.
                new Thread() {
                    @Override
                    public void run() {
                        // The query asks for the same three fields as pollMinuteLine and adds the
                        // current time after "_=", so each request URL differs.
                        String baseUrl = "http://yunhq.sse.com.cn:32041/v1/sh1/line/000001?begin=0&select=time%2Cprice%2Cvolume&_=";

                        String url = baseUrl + System.currentTimeMillis() + "&end=-1";
                        MinuteSeries minutes = MinutesLoader.getInstance().loadMinutes(SSEActivity.this, url);

                        if (minutes != null) {
                            updateChart(minutes, yLeftAxis, yRightAxis, mountainData, closePriceData, preClosePriceData,
                                    changePercentData, preCloseData);
                        }
                        // Every 500 ms until destroyed, it reloads the whole series and redraws. A
                        // null result skips the pass and leaves the chart as it was. An interrupt
                        // is printed and the loop goes on.
                        new Thread() {
                            @Override
                            public void run() {
                                while (!destroyed) {
                                    try {
                                        sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    String baseUrl = "http://yunhq.sse.com.cn:32041/v1/sh1/line/000001?begin=0&select=time%2Cprice%2Cvolume&_=";
                                    String url = baseUrl + System.currentTimeMillis() + "&end=-1";
                                    MinuteSeries minutes = MinutesLoader.getInstance().loadMinutes(SSEActivity.this, url);
                                    if (minutes != null) {
                                        updateChart(minutes, yLeftAxis, yRightAxis, mountainData, closePriceData,
                                                preClosePriceData, changePercentData, preCloseData);
                                    }
                                }
                            }
                        }.start();
                    }
                }.start();
            }
        });
    }

    /**
     * Called from the loading threads. Each call receives the full day so far, not only new
     * points, so every list is padded to the 241-slot axis before use.
     */
    private void updateChart(MinuteSeries minutes, IAxis yLeftAxis, IAxis yRightAxis,
                             IXyDataSeries<Date, Double> mountainData, IXyDataSeries<Date, Double> closePriceData,
                             IXyDataSeries<Date, Double> preClosePriceData, IXyDataSeries<Date, Double> changePercentData, IXyDataSeries<Date,
                            Double> preCloseData) {

        List<Double> changePercent = minutes.getPercentages();
        List<Double> yRight = minutes.getPrices();
        List<Date> xAxis = minutes.getTimes();
        List<Long> volume = minutes.getVolumes();
        List<Date> xAxisFull = generateTimeAxis(xAxis);
        List<Double> changePercentFull = padDoubles(changePercent);
        List<Double> closePriceFull = padDoubles(yRight);
        padLongs(volume);
        // The first non-empty load appends all 241 x values. Later loads only replace y values by
        // index, which relies on that first append having fixed the x axis.
        if (mountainData.getXValues().size() == 0) {
            mountainData.append(xAxisFull, closePriceFull);
            closePriceData.append(xAxisFull, changePercentFull);
        } else {
            for (int i = 0, size = closePriceFull.size(); i < size; i++) {
                mountainData.updateYAt(i, closePriceFull.get(i));
            }
            for (int i = 0, size = changePercentFull.size(); i < size; i++) {
                closePriceData.updateYAt(i, changePercentFull.get(i));
            }
        }
        if (minutes != null && minutes.size() != 0) {
            QuotePoint maxQuote = minutes.get(0);
            QuotePoint minQuote = minutes.get(0);
            // Finds the highest-priced and lowest-priced quotes, starting from the first one.
            for (QuotePoint point : minutes) {
                if (point.getPrice() > maxQuote.getPrice()) {
                    maxQuote = point;
                } else if (point.getPrice() < minQuote.getPrice()) {
                    minQuote = point;
                }
            }
            double yLeftMax = maxQuote.getPrice() - minutes.getPrevClose();
            double yLeftMin = minQuote.getPrice() - minutes.getPrevClose();
            double yRightMax;
            double inDiff;
            double leftLineValue;
            double rightLineValue;
            // Uses the larger absolute move for both halves of the axis. For example, with
            // previous close 3000, max 3030 at 1.0% and min 2985: 30 beats 15, so inDiff is 30 and
            // yRightMax is 1.0. The guide lines go to 2970 and -1.0. A tie takes the else branch.
            if (Math.abs(yLeftMax) > Math.abs(yLeftMin)) {
                inDiff = Math.abs(yLeftMax);
                yRightMax = Math.abs(maxQuote.getPercentage());
                leftLineValue = minutes.getPrevClose() - inDiff;
                rightLineValue = -yRightMax;
            } else {
                inDiff = Math.abs(yLeftMin);
                yRightMax = Math.abs(minQuote.getPercentage());
                leftLineValue = minutes.getPrevClose() + inDiff;
                rightLineValue = yRightMax;
            }
            CustomTickProvider customTickProvider = (CustomTickProvider) yLeftAxis.getTickProvider();
            // Five ticks, evenly spaced around the previous close. In the example above they are
            // 2970, 2985, 3000, 3015 and 3030.
            customTickProvider.setTicks(new double[]{minutes.getPrevClose() - inDiff, minutes.getPrevClose() - inDiff / 2, minutes.getPrevClose(),
                    minutes.getPrevClose() + inDiff / 2, minutes.getPrevClose() + inDiff});
            // Adds 5% headroom on each side. In the example above, the range is 2968.5 to 3031.5.
            DoubleRange leftDoubleRange = new DoubleRange(minutes.getPrevClose() - 1.05 * inDiff, minutes.getPrevClose() + 1.05 * inDiff);

            yLeftAxis.setVisibleRange(leftDoubleRange);
            customTickProvider = (CustomTickProvider) yRightAxis.getTickProvider();
            // Mirrors the left axis in percent. In the example above, the ticks are -1, -0.5, 0,
            // 0.5 and 1, and the range is -1.05 to 1.05.
            customTickProvider.setTicks(new double[]{-yRightMax, - yRightMax / 2, 0, yRightMax / 2, yRightMax});
            DoubleRange rightDoubleRange = new DoubleRange(- yRightMax * 1.05, yRightMax * 1.05);
            yRightAxis.setVisibleRange(rightDoubleRange);
            fillSeries(preClosePriceData, xAxisFull, leftLineValue);
            fillSeries(changePercentData, xAxisFull, rightLineValue);
            // Sends the same bounds used for the ticks, for example max 3030 and min 2970, to the
            // handler on its looper thread.
            Message msg = Message.obtain();
            msg.what = hotMessageWhat;
            HashMap<String, Double> result = new HashMap<>();
            result.put("max", minutes.getPrevClose() + inDiff);
            result.put("min", minutes.getPrevClose() - inDiff);
            msg.obj = result;
            handler.sendMessage(msg);
        } else {
            // With no points, the left ticks go to 90%, 100% and 110% of the previous close, so
            // 3000 gives 2700, 3000 and 3300. The right ticks are fixed at -10, 0 and 10, and
            // neither visible range is changed.
            if (minutes != null) {
                CustomTickProvider customTickProvider = (CustomTickProvider) yLeftAxis.getTickProvider();
                customTickProvider.setTicks(new double[]{minutes.getPrevClose() * 0.9, minutes.getPrevClose(), minutes.getPrevClose() * 1.1});
            }
            CustomTickProvider customTickProvider = (CustomTickProvider) yRightAxis.getTickProvider();
            customTickProvider.setTicks(new double[]{-10, 0, 10});
        }


    }

    /**
     * Keeps a flat line at value across the whole x axis. If the stored first y differs, for
     * example 2970 when the new value is 2985, the series is cleared and refilled. An equal value
     * leaves it untouched.
     */
    private void fillSeries(IXyDataSeries<Date, Double> series, List<Date> xAxisFull, double value) {
        if (series.getYValues().size() > 0 && value != series.getYValues().get(0)) {
            series.clear();
        }
        List<Double> yRightMax = new ArrayList<>();
        if (series.getYValues().size() == 0) {
            for (int i = 0, size = xAxisFull.size(); i < size; i++) {
                yRightMax.add(value);
            }
            series.append(xAxisFull, yRightMax);
        }
    }

    /**
     * Returns a copy padded with NaN up to 241 entries, so a list of 100 prices gains 141 NaN
     * slots for the minutes not yet traded. Longer lists come back unchanged, and the input is
     * never modified.
     */
    private List<Double> padDoubles(List<Double> changePercent) {
        List<Double> ret = new ArrayList<>(changePercent);
        int count = ret.size();
        while (count < 241) {
            ret.add(Double.NaN);
            count++;
        }
        return ret;
    }

    /**
     * Same padding as padDoubles, using Long.MIN_VALUE as the filler.
     */
    private List<Long> padLongs(List<Long> volume) {
        List<Long> ret = new ArrayList<>(volume);
        int count = ret.size();
        while (count < 241) {
            ret.add(Long.MIN_VALUE);
            count++;
        }
        return ret;
    }

    /**
     * Builds a 241-point minute axis of 121 morning minutes and 120 afternoon minutes, as the
     * minute line gives them. With no times, counting starts at 09:29 today. Point 1 is then
     * 09:30, point 121 is 11:30, point 122 jumps to 13:01 and point 241 is 15:00. A list of
     * exactly 241 times, or more, is returned as given.
     */
    private List<Date> generateTimeAxis(List<Date> xAxis) {
        List<Date> ret = new ArrayList<>(xAxis);
        if (xAxis.size() != 241) {
            long timeStamp;
            int count = 241;
            Calendar calendar = Calendar.getInstance();
            if (xAxis.size() == 0) {
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                calendar.set(Calendar.MINUTE, 29);
                calendar.set(Calendar.SECOND, 0);
                timeStamp = calendar.getTimeInMillis();
            } else {
                // Continues from the last given time. For example, 100 times from 09:30 end at
                // 11:09, so count is 141: i = 21 reaches 11:30 and i = 22 becomes 13:01. More than
                // 241 times makes count negative, so the loop is skipped.
                timeStamp = xAxis.get(xAxis.size() - 1).getTime();
                count = 241 - xAxis.size();
            }
            for (int i = 1; i <= count; i++) {
                // The 90-minute gap is applied at the 122nd point of the whole axis, counting
                // the given times (a list ending at 11:30 holds 121).
                if (xAxis.size() + i == 122) {
                    // 60 + 30 minutes plus the regular minute step below moves, for example, 11:30
                    // to 13:01.
                    timeStamp += (60 + 30) * 60 * 1000;
                }
                timeStamp += 60 * 1000;
                ret.add(new Date(timeStamp));
            }
        }

        return ret;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initListeners() {
        barBack.setOnClickListener(view -> finish());
        // throttleFirst passes the first click and drops the others in the next 500 ms. Each click
        // is then mapped, filtered and consumed by the helpers built around this activity.
        RxView.clicks(sendMessage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)//防抖
                .map(SseMapFunction.create(this))
                .filter(SseTextPredicate.get())
                .subscribe(SseMessageConsumer.create(this));
        fullScreen.setOnClickListener(SseFullScreenClickListener.create(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Sets the section title. When the item at position 3 is laid out, the title depends
            // on whether this scroll's dy passes that item's top plus 60. For example, with top 20
            // a dy of 90 shows 弹幕广场. When it is not laid out, positions 0 to 2 show 热门弹幕.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int firstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    View view = manager.findViewByPosition(3);
                    if (view != null) {
                        if (dy > view.getTop() + 60) {
                            itemTitle.setText("弹幕广场");
                        } else {
                            itemTitle.setText("热门弹幕");
                        }
                    } else {
                        if (firstVisiblePosition == 0 || firstVisiblePosition == 1 || firstVisiblePosition == 2) {
                            itemTitle.setText("热门弹幕");
                        } else {
                            itemTitle.setText("弹幕广场");
                        }
                    }
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 0 and clears the hot messages before reloading.
                pageIndex = 0;
                resetHotMessages();
                loadMessages(10001, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page number rises before the load, so the first load-more asks for page 1.
                pageIndex++;
                loadMessages(10002, pageIndex);
            }
        });
        retryRefresh.setOnClickListener(SseRetryClickListener.create(this));
        hotAdapter.setClickListener(new HotMessageAdapter.HotMessageClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }

            @Override
            public void onLikesClick(View view, int adapterPosition) {
                // adapterPosition is used directly as the index into hotMessages. An empty list
                // returns early, and a message without an id is ignored.
                if (hotMessages == null || hotMessages.isEmpty()) {
                    return;
                }
                CommentMessage msg = hotMessages.get(adapterPosition);
                if (msg != null && !TextUtils.isEmpty(msg.getMsgUID())) {
                    // Toggles the like: a liked message is unliked, anything else is liked. The
                    // what code tells which list the message came from.
                    if (msg.isLikesStatus()) {
                        cancelLike(msg.getMsgUID(), hotMessageWhat);
                    } else {
                        likeMessage(msg.getMsgUID(), hotMessageWhat);
                    }
                }
            }
        });
        chatAdapter.setItemClickListener(new ChatCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLikesClick(View view, int adapterPosition) {
                if (chatMessages == null || chatMessages.isEmpty()) {
                    return;
                }
                // Same toggle as the hot list, indexed into chatMessages and tagged with
                // chatMessageWhat.
                CommentMessage msg = chatMessages.get(adapterPosition);
                if (msg != null && !TextUtils.isEmpty(msg.getMsgUID())) {
                    if (msg.isLikesStatus()) {
                        cancelLike(msg.getMsgUID(), chatMessageWhat);
                    } else {
                        likeMessage(msg.getMsgUID(), chatMessageWhat);
                    }
                }
            }
        });
    }


    /**
     * Passes the clicked view's on-screen y coordinate to the next screen.
     * overridePendingTransition(0, 0) turns off the default transition animation.
     */
    final void onFullScreenClick(View view) {
        Intent intent = new Intent(this, DanmuCommentActivity.class);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        intent.putExtra("arg_drawing_start_location", location[1]);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void likeMessage(String msgUID, int what) {
    }

    private void cancelLike(String msgUID, int what) {

    }

    /**
     * The dialog cannot be dismissed by touching outside it. A 2-second interval, starting at once
     * and bound to the lifecycle, sends each tick to the counter consumer.
     */
    private void showJoiningDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加入房间中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Observable.interval(0, 2000, TimeUnit.MILLISECONDS)// 第三个参数是时间单位
                .compose(this.<Long>bindToLifecycle())
                .subscribe(SseCounterConsumer.create(this));
    }

    final void checkRoomJoined() {
        if (roomJoined) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onPause() {
        // super.onPause raises the PAUSE event that disposes both timers. The flag records that
        // they need restarting.
        super.onPause();
        paused = true;
        danmuController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The danmaku manager resumes on every resume, but the timers restart only after a real
        // pause.
        danmuController.resume();
        if (paused) {
            paused = false;
            startFastRefresh();
            startSlowRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the danmaku manager before super finishes the activity.
        danmuController.release();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart polling loop after its current pass. Any handler messages still pending,
        // such as chart bounds, are dropped.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        danmuController.release();
    }

}

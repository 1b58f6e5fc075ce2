/*
 * Shows the reward quest screen as three two-column grids (new-user, daily and standing quests),
 * and lets the user either go complete a quest or claim its reward. Data arrives through a chain
 * of requests. initViews starts fetchMd5, whose version values feed fetchConditions, which then
 * calls fetchModels. fetchModels fills rewardModels and calls bindQuests, which sorts the quests
 * into three lists, builds the adapters and requests per-user progress through fetchQuestList.
 * fetchQuestList also runs on every onStart, but it only updates the grids once bindQuests has
 * created the adapters; after that it schedules the first-run guide overlays and a delayed task.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.reflect.TypeToken;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.RewardConditions;
import com.ixmedor.app.bean.RewardListModel;
import com.ixmedor.app.bean.RewardModel;
import com.ixmedor.app.bean.RewardQuestion;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.SetActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.adapter.RewardQuestAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.IconRainView;
import com.ixmedor.app.ui.widget.NewbieGuide.FullyGridLayoutManager;
import com.ixmedor.app.ui.widget.NewbieGuide.MyScrollView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.yuyh.library.a_2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务
 */
public class BountyTask2Fragment extends BaseFragment {
    /**
     * Declares a nested RefreshCallback with a single no-argument refresh().
     */
    interface TaskCallback {
        interface RefreshCallback {
            void refresh();
        }
    }

    /**
     * Overlay that plays the falling-coin animation started by showGoldRain after each claim.
     */
    @BindView(R.id.gold_rain)
    IconRainView goldRain;
    @BindView(R.id.xrecycleView_new)
    RecyclerView xrecycleViewNew;//新手任务
    @BindView(R.id.rl_rewardRecycleView)
    RecyclerView rlRewardRecycleView; //日常活动
    @BindView(R.id.rl_eventRecyclerView)
    RecyclerView rlEventRecyclerView;//常驻活动
    @BindView(R.id.iv_topImg)
    ImageView ivTopImg;//顶部图片
    /**
     * Used to post the guide lookup and the delayed task after layout, so they run on the UI
     * thread once the grid cells exist.
     */
    @BindView(R.id.scrollView)
    MyScrollView sCrollView;//滚动
    /**
     * All three adapters are created together in bindQuests and stay null until then;
     * fetchQuestList checks dailyQuestAdapter before pushing progress to any of them.
     */
    RewardQuestAdapter dailyQuestAdapter;
    RewardQuestAdapter newQuestAdapter;
    RewardQuestAdapter eventQuestAdapter;
    /**
     * Rebuilt from the template maps on every bindQuests call and handed to the adapters of the
     * same name.
     */
    private List<RewardQuestion> newQuests;
    private List<RewardQuestion> dailyQuests;
    private List<RewardQuestion> eventQuests;
    /**
     * Created in initViews, released and set to null in onDestroyView; playGoldSound returns early
     * once it is null.
     */
    private SoundPool soundPool;
    /**
     * Version strings parsed from the "md5" object of the md5 template. The conditions and models
     * requests send entries from it as their v parameter, and fetchConditions stops the chain when
     * it is empty.
     */
    private Map<String, String> md5Map = new HashMap<>();
    /**
     * Quest definitions keyed by the string form of their id. fetchModels fills this map and
     * fetchQuestList looks up server quests in it.
     */
    Map<String, RewardModel> rewardModels = new HashMap<>();
    /**
     * Quest conditions keyed by the string form of quest_id, filled by fetchConditions; a later
     * entry with the same quest_id replaces the earlier one.
     */
    Map<String, RewardConditions> rewardConditions = new HashMap<>();
    /**
     * Guide overlays for the standing grid and the daily grid. Each show call replaces its
     * overlay, and onDestroyView calls b() on both.
     */
    private a_2 newbieGuide;
    private a_2 taskGuide;
    /**
     * Both positions start at 1, but bindQuests overwrites them with the last index of their list:
     * five quests give 4, and an empty list gives -1. The guides highlight the grid cell at these
     * positions.
     */
    int eventPosition = 1; //新手引导活动任务位置
    private int dailyPosition = 1; //日常任务
    private FullyGridLayoutManager newLayoutManager;
    FullyGridLayoutManager eventLayoutManager;
    private GridLayoutManager dailyLayoutManager;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newbounty_task;
    }

    /**
     * Gives each list a two-column vertical grid and creates a sound pool for up to 10 streams on
     * the music stream, then starts the template download chain. The adapters are attached later,
     * by bindQuests.
     */
    @Override
    protected void initViews() {
        dailyLayoutManager = new FullyGridLayoutManager(App.getContext(), 2, GridLayoutManager.VERTICAL, false);
        newLayoutManager = new FullyGridLayoutManager(App.getContext(), 2, GridLayoutManager.VERTICAL, false);
        eventLayoutManager = new FullyGridLayoutManager(App.getContext(), 2, GridLayoutManager.VERTICAL, false);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        xrecycleViewNew.setLayoutManager(newLayoutManager); // 任务
        rlRewardRecycleView.setLayoutManager(dailyLayoutManager); // 日常活动
        rlEventRecyclerView.setLayoutManager(eventLayoutManager); // 常驻活动
        initQuestData();
    }
    /**
     * Refreshes per-user progress on each start. On the first start the adapters may not exist
     * yet, so the response is parsed but not shown; bindQuests requests the list again once they
     * exist.
     */
    @Override
    public void onStart() {
        super.onStart();
        fetchQuestList();
    }

    /**
     * 常驻任务新手引导
     */
    public void showNewbieGuide(View eventQuestView) {
        // Nothing happens for a null view, which is what the caller passes when no cell was found
        // at eventPosition.
        if (eventQuestView != null) {
            final int[] location = new int[2];
            // The view's screen y coordinate is used to place the description just above the
            // highlighted cell.
            eventQuestView.getLocationOnScreen(location);
            final View descView = AppUtils.inflateView(R.layout.index_desc_three);
            TextView tv_descText = (TextView) descView.findViewById(R.id.tv_desc);
            View jumpView = AppUtils.inflateView(R.layout.jump_layout);
            View tv_jumpNext = jumpView.findViewById(R.id.tv_jumpNext);
            // The skip button stores guideSteps as 100. Every later guideSteps <= 0 check then
            // fails, so neither guide shows again. b() is called only while c() returns true.
            tv_jumpNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newbieGuide != null && newbieGuide.c()) {
                        SpUtils.putInt(App.getContext(), "guideSteps", 100);
                        newbieGuide.b();
                    }
                }
            });
            tv_descText.setText("点击这样充满颜色的方框领取奖励");
            tv_descText.setGravity(Gravity.LEFT);
            // An overlay left from an earlier call is passed to b() when c() is true, before the
            // field is replaced by a new one.
            if (newbieGuide != null && newbieGuide.c()) {
                newbieGuide.b();
            }
            int mScreenWidth = ScreenUtils.getScreenWidth(AppUtils.getContext());
            // Highlights eventQuestView. The description spans the full width at the view's screen
            // y minus dpToPx(55). The skip button sits at x = screen width − 75 − dpToPx(60) and y
            // = dpToPx(40); for example, a 1080-pixel screen where dpToPx(60) returns 180 gives x
            // = 825.
            newbieGuide = new a_2.a_3(getActivity()).a(eventQuestView, 1)
                    .a(descView, 0, location[1] - AppUtils.dpToPx(55), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .a(jumpView, mScreenWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .a(false)
                    .b(true)
                    .a();
            newbieGuide.a(new com.yuyh.library.b.a_2() {
                @Override
                public void a() {
                }
                // After this overlay's b callback, the daily guide follows on the cell at
                // dailyPosition, unless the user skipped and guideSteps is now above 0. Guide step
                // "2" is uploaded in both cases.
                @Override public void b() {
                    int guideSteps = SpUtils.getInt(App.getContext(), "guideSteps", 0);
                    if (guideSteps <= 0) {
                        View dailyQuestView = dailyLayoutManager.findViewByPosition(dailyPosition);
                        showTaskGuide(dailyQuestView);
                    }
                    IntService.startUploadNewbieGuide(AppUtils.getContext(), "2");
                }
                @Override
                public void a(View view) {
                    // A click on the highlighted view is logged, and then b() is called on this
                    // overlay.
                    Log.i("TAG", "点击了view：" + view.getId());
                    newbieGuide.b();
                }
            });
            newbieGuide.a(); //显示引导层
        }
    }

    /**
     * 日常任务新手任务引导
     */
    public void showTaskGuide(View taskQuestView) {
        // Ignores a null view, so a daily list with no cell at dailyPosition ends the guide
        // sequence after the standing-quest step.
        if (taskQuestView != null) {
            final int[] location = new int[2];
            taskQuestView.getLocationOnScreen(location);
            final View descView = AppUtils.inflateView(R.layout.index_desc_three);
            TextView tv_descText = (TextView) descView.findViewById(R.id.tv_desc);
            tv_descText.setText("点击这样的方框前往完成任务");
            tv_descText.setGravity(Gravity.LEFT);
            View jumpView = AppUtils.inflateView(R.layout.jump_layout);
            View tv_jumpNext = jumpView.findViewById(R.id.tv_jumpNext);
            // Same skip handling as the standing-quest guide: guideSteps 100 suppresses both
            // guides from then on.
            tv_jumpNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskGuide != null && taskGuide.c()) {
                        SpUtils.putInt(App.getContext(), "guideSteps", 100);
                        taskGuide.b();
                    }
                }
            });
            // Any overlay from an earlier call gets b() while c() is true, before it is replaced.
            if (taskGuide != null && taskGuide.c()) {
                taskGuide.b();
            }
            int mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
            // The description is placed at the view's screen y minus 110, a fixed pixel offset.
            // The skip button uses the same screen-width formula as showNewbieGuide.
            taskGuide = new a_2.a_3(getActivity()).a(taskQuestView, 1)
                    .a(descView, 0, location[1] - 110, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .a(jumpView, mScreenWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .a(false)
                    .b(true)
                    .a();
            taskGuide.a(new com.yuyh.library.b.a_2() {
                @Override
                public void a() {
                }

                @Override
                public void b() {
                    IntService.startUploadNewbieGuide(AppUtils.getContext(), "3"); // 完成整个新手引导
                }

                // A click on the highlighted view is only logged; unlike the standing-quest guide,
                // this handler does not call b().
                @Override
                public void a(View view) {
                    Log.i("TAG", "点击了view：" + view.getId());
                }
            });
            taskGuide.a(); //显示引导层
        }
    }
    /**
     * 点击领取按钮
     */
    public void claimReward(String questId, final String extra) {
        // Sends the claim for questId with the session token. The request runs through the app's
        // scheduler transform and is bound to the fragment lifecycle. Only a reply with code 0,
        // while the host is a BountyActivity, updates the balance with extra. Failures are only
        // logged, and the caller has already played the sound and the animation.
        ApiClient.getInstance(1).getService()
                .receiveQuestReward(SessionUtils.getToken(), questId)
                .compose(RxSchedulers.applySchedulers()).compose(
                this.bindToLifecycle()).subscribe(new ResultObserver<BaseData>() {
            @Override
            public void onResult(BaseData answer) {
                //提交参与成功
                if (answer != null && answer.getCode() == 0) {
                    if (getActivity() instanceof BountyActivity) {
                        ((BountyActivity) getActivity()).updateBalance(extra);
                        System.out.println("打印执行OnResume通知服務器領取成了---->>>");
                    }
                }
            }
            @Override
            public void onFailure(com.ixmedor.app.bean.Exception e) {
                LogUtils.error(e.getMessage());
            }
        });
    }
    /**
     * Entry point of the chain fetchMd5 → fetchConditions → fetchModels → bindQuests.
     */
    private void initQuestData() {
        fetchMd5();
    }

    /**
     * Rebuilds all three lists from scratch on each call, so repeated calls replace the lists
     * rather than append to them. Returns without touching the views if either map is null.
     */
    private void bindQuests(Map<String, RewardModel> mRewardModels, Map<String, RewardConditions> mRewardConditions) {
        if (mRewardModels == null || mRewardConditions == null) {
            return;
        }
        newQuests = new ArrayList<>();
        dailyQuests = new ArrayList<>();
        eventQuests = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        // Only active quests are kept. Non-EVENT quests pass whatever the time. EVENT quests must
        // fall between start_time and end_time, each parsed as a long and compared with the
        // current milliseconds, and a null bound is left open. For example, start "1000", end
        // "2000" and now 1500 passes, while now 2500 is dropped.
        for (Map.Entry<String, RewardModel> entry : mRewardModels.entrySet()) {
            if (entry.getValue().isIs_active()) {
                if (!entry.getValue().getType().equals("EVENT") ||
                        ((entry.getValue().getStart_time() == null || currentTimeMillis >= Long.valueOf(entry.getValue().getStart_time()))
                                && (entry.getValue().getEnd_time() == null || currentTimeMillis <= Long.valueOf(entry.getValue().getEnd_time())))) {
                    RewardQuestion rewardQuestion = new RewardQuestion();
                    rewardQuestion.setQuestId(entry.getValue().getId() + "");
                    rewardQuestion.setModel(entry.getValue());
                    // Copies mark and progress from a condition whose quest_id equals this model's
                    // id. When nothing matches, both stay unset on the question.
                    for (Map.Entry<String, RewardConditions> c : mRewardConditions.entrySet()) {
                        if (entry.getValue().getId() == c.getValue().getQuest_id()) {
                            rewardQuestion.setMark(c.getValue().getMark());
                            rewardQuestion.setProgress(c.getValue().getProgress());
                        }
                    }
                    // NEW and DAILY quests go to their own lists; every other type, EVENT
                    // included, goes to the standing list.
                    if (TextUtils.equals(entry.getValue().getType(), "NEW")) {
                        newQuests.add(rewardQuestion);
                    } else if (TextUtils.equals(entry.getValue().getType(), "DAILY")) {
                        dailyQuests.add(rewardQuestion);
                    }else{
                        eventQuests.add(rewardQuestion);
                    }
                }
            }
        }

        // -------------- 日常签到活动固定在最后展示 ----------------
        RewardQuestion dailyRewardQuestion = null;
        // Moves the quest with id 17 to the end of the daily list when it is present. The break
        // stops the loop right after the removal, so the shifted indices are never read.
        for (int i = 0; i < dailyQuests.size(); i++) {
            if (TextUtils.equals(dailyQuests.get(i).getQuestId(), "17")) {
                dailyRewardQuestion = dailyQuests.remove(i);
                break;
            }
        }
        if (dailyRewardQuestion != null) {
            dailyQuests.add(dailyRewardQuestion);
        }
        // Last index of the daily list, which is quest 17 when it was found. Five daily quests
        // give 4, and an empty list gives -1.
        int index = dailyQuests.size() - 1;
        dailyPosition = index;

        // ----------------常驻任务固定一个在最后------------
        RewardQuestion eventRewardQuestion = null;
        // Same move-to-end step for quest id 16 in the standing list, so eventPosition points at
        // it when it is present.
        for (int i = 0; i < eventQuests.size(); i++) {
            if (TextUtils.equals(eventQuests.get(i).getQuestId(), "16")) {
                eventRewardQuestion = eventQuests.remove(i);
                break;
            }
        }
        if (eventRewardQuestion != null) {
            eventQuests.add(eventRewardQuestion);
        }
        int Eventindex = eventQuests.size() - 1;
        eventPosition = Eventindex;
        // New adapters replace any earlier ones each time bindQuests runs; the listeners below are
        // attached to these new instances.
        newQuestAdapter = new RewardQuestAdapter(getContext(), newQuests);//新手任务
        dailyQuestAdapter = new RewardQuestAdapter(getContext(), dailyQuests); //日常活动
        eventQuestAdapter = new RewardQuestAdapter(getContext(), eventQuests);//常驻活动
        xrecycleViewNew.setAdapter(newQuestAdapter); ///新手任务
        rlRewardRecycleView.setAdapter(dailyQuestAdapter);//日常活动
        rlEventRecyclerView.setAdapter(eventQuestAdapter);//常驻活动
        // Requests per-user progress now that the adapters exist. The request is asynchronous, so
        // its result is applied to these adapters later, in fetchQuestList's callback.
        fetchQuestList();//任务列表
        eventQuestAdapter.setListener(new event_rewardClickListener());
        newQuestAdapter.setListener(new new_rewardClickListener());
        dailyQuestAdapter.setListener(new daily_rewardClickListener());
    }

    /**
     * An incomplete quest opens the screen for its mark, and marks not listed do nothing. A
     * completed quest with a non-empty questId is claimed, and the sound and gold rain start at
     * once without waiting for the server reply.
     */
    class new_rewardClickListener implements RewardQuestAdapter.RewardClickListener {
        @Override
        public void onRewardClicked(String mark, String questId, String quest, boolean completed) {
            // 未完成则前往完成任务，已完成则领取奖励
            if (!completed) {
                switch (mark) {
                    case "gold_recharge":
                        Intent intent = new Intent(getContext(), GoldRechargeActivity.class);
                        startActivity(intent);
                        break;
                    case "ssq": //双色球
                        Intent intent6 = new Intent(getContext(), PickerNumActivity.class);
                        startActivity(intent6);
                        break;
                    case "indexGame": //猜指数
                        // Reads the market status stored under the key PlaySharesFragment. Status
                        // 1 opens IndexGuessActivity; any other value opens SimulateActivity.
                        int marketStatusStatus = SessionUtils.getMarketStatus("PlaySharesFragment");
                        Intent intent7 = new Intent();
                        if (marketStatusStatus != 1) {
                            intent7.setClass(getContext(), SimulateActivity.class);
                        } else {
                            intent7.setClass(getContext(), IndexGuessActivity.class);
                        }
                        startActivity(intent7);
                        break;
                    case "bindMobilePhone":
                        Intent intent2 = new Intent(getContext(), SetActivity.class);
                        startActivity(intent2);
                        break;
                    case "head":
                        Intent intent4 = new Intent(getContext(), UserInfoActivity.class);
                        startActivity(intent4);
                        break;
                }
                return;
            }
            //领取请求
            if (!TextUtils.isEmpty(questId)) {
                // quest is passed through as claimReward's extra, which is what BountyActivity
                // receives for its balance update.
                claimReward(questId, quest);
                playGoldSound();
                showGoldRain();
            }
        }
    }
    /**
     * Same handling as new_rewardClickListener; this instance is attached to the standing-quest
     * grid.
     */
    class event_rewardClickListener implements RewardQuestAdapter.RewardClickListener {
        @Override
        public void onRewardClicked(String mark, String questId, String quest, boolean complete) {
            // 未完成则前往完成任务，已完成则领取奖励
            if (!complete) {
                switch (mark) {
                    case "gold_recharge":
                        Intent intent = new Intent(getContext(), GoldRechargeActivity.class);
                        startActivity(intent);
                        break;
                    case "ssq": //双色球
                        Intent intent6 = new Intent(getContext(), PickerNumActivity.class);
                        startActivity(intent6);
                        break;
                    case "indexGame": //猜指数
                        int marketStatusStatus = SessionUtils.getMarketStatus("PlaySharesFragment");
                        Intent intent7 = new Intent();
                        if (marketStatusStatus != 1) {
                            intent7.setClass(getContext(), SimulateActivity.class);
                        } else {
                            intent7.setClass(getContext(), IndexGuessActivity.class);
                        }
                        startActivity(intent7);
                        break;
                    case "bindMobilePhone":
                        Intent intent2 = new Intent(getContext(), SetActivity.class);
                        startActivity(intent2);
                        break;
                    case "head":
                        Intent intent4 = new Intent(getContext(), UserInfoActivity.class);
                        startActivity(intent4);
                        break;
                }
                return;
            }
            //领取请求
            if (!TextUtils.isEmpty(questId)) {
                claimReward(questId, quest);
                playGoldSound();
                showGoldRain();
            }
        }
    }
    /**
     * Same handling as new_rewardClickListener; this instance is attached to the daily grid.
     */
    class daily_rewardClickListener implements RewardQuestAdapter.RewardClickListener {
        @Override
        public void onRewardClicked(String mark, String questId, String quest, boolean completed) {
            // 未完成则前往完成任务，已完成则领取奖励
            if (!completed) {
                switch (mark) {
                    case "gold_recharge":
                        Intent intent = new Intent(getContext(), GoldRechargeActivity.class);
                        startActivity(intent);
                        break;
                    case "ssq": //双色球
                        Intent intent6 = new Intent(getContext(), PickerNumActivity.class);
                        startActivity(intent6);
                        break;
                    case "indexGame": //猜指数
                        int marketStatusStatus = SessionUtils.getMarketStatus("PlaySharesFragment");
                        Intent intent7 = new Intent();
                        if (marketStatusStatus != 1) {
                            intent7.setClass(getContext(), SimulateActivity.class);
                        } else {
                            intent7.setClass(getContext(), IndexGuessActivity.class);
                        }
                        startActivity(intent7);
                        break;
                    case "bindMobilePhone":
                        Intent intent2 = new Intent(getContext(), SetActivity.class);
                        startActivity(intent2);
                        break;
                    case "head":
                        Intent intent4 = new Intent(getContext(), UserInfoActivity.class);
                        startActivity(intent4);
                        break;
                }
                return;
            }
            //领取请求
            if (!TextUtils.isEmpty(questId)) {
                claimReward(questId, quest);
                playGoldSound();
                showGoldRain();
            }
        }
    }

    //播放金币雨动画
    private void showGoldRain() {
        // The overlay is configured again on every call before it starts, so each claim replays
        // the animation with these same settings.
        goldRain.setIcon(R.drawable.ic_recharge_gold);
        goldRain.setLaunchDuration(1800);
        goldRain.setFallGravity(2);
        goldRain.setShadeToGone(true);
        goldRain.startRain(100);
    }
    /**
     * 请求列表
     */
    private void fetchQuestList() {
        // The address is passed through ApiUrls.map and sent with the session token in the
        // Authorization header. Tagging the request with the fragment lets onDestroyView cancel
        // it.
        String url = "https://api.questapp.example/v1/".trim() + "quest/list";
        OkHttpUtils.get().url(ApiUrls.map(url))
                .addHeader("Authorization", SessionUtils.getToken())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are logged and shown to the user as a toast with the exception
                // text, and the grids stay as they were.
                LogUtils.error(e.toString());
                ToastUtils.show(e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
            public void parseResponse(String responseString, int id) {
                LogUtils.debug("Response", responseString);
                // An empty body or a null parse result ends processing without changing the grids.
                if (!TextUtils.isEmpty(responseString)) {
                    RewardListModel apiData = JsonUtils.fromJson(responseString, RewardListModel.class);
                    if (apiData == null) {
                        return;
                    }
                    List<RewardListModel.DataBean> list = apiData.getData();
                    List<RewardQuestion> questions = new ArrayList<>();
                    // Builds one RewardQuestion per server entry and keeps only entries whose id
                    // has both a model and a condition loaded. Before the templates arrive both
                    // maps are empty, so nothing is kept.
                    for (RewardListModel.DataBean data : list) {
                        RewardQuestion rewardQuestion;
                        String questId = String.valueOf(data.getQuestId());
                        // userprogress
                        Map<String, Integer> values = (Map) data.getConditionMap().get("1");
                        Integer progress;
                        if (values != null && values.get("progress") != null) {
                            progress = values.get("progress") == null ? 0 : values.get("progress");
                        } else {
                            progress = 0;
                        }
                        rewardQuestion = new RewardQuestion();
                        // Completion comes from the server, while mark, threshold and model come
                        // from the templates; the adapter needs all of them together.
                        rewardQuestion.setUserprogress(progress);
                        rewardQuestion.setComplete(data.isComplete());
                        RewardModel model = rewardModels.get(questId);
                        RewardConditions conditions = rewardConditions.get(questId);
                        if (model != null && conditions != null) {
                            rewardQuestion.setQuestId(questId);
                            rewardQuestion.setMark(conditions.getMark());
                            rewardQuestion.setProgress(conditions.getProgress());
                            rewardQuestion.setModel(model);
                            questions.add(rewardQuestion);
                        }
                    }
                    // The same list goes to all three adapters. Only dailyQuestAdapter is checked
                    // because bindQuests creates all three together.
                    if (questions != null && questions.size() > 0 && dailyQuestAdapter != null) {
                        newQuestAdapter.updateQuestions(questions);
                        dailyQuestAdapter.updateQuestions(questions);
                        eventQuestAdapter.updateQuestions(questions);
                        //新手引导
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                int guideSteps = SpUtils.getInt(App.getContext(), "guideSteps", 0);
                                // guideSteps is read here and again inside the posted runnable, so
                                // a skip stored in between still suppresses the guide.
                                if (guideSteps <= 0) {
                                    sCrollView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //在得到GlobaLayout之后无法马上得到这个View，需要等待一个周期才能得到
                                            View dailyQuestView = eventLayoutManager.findViewByPosition(eventPosition);
                                            int guideSteps = SpUtils.getInt(App.getContext(), "guideSteps", 0);
                                            if (guideSteps <= 0) {
                                                showNewbieGuide(dailyQuestView);
                                            }
                                        }
                                    });
                                }
                                //滚动到底部
                                sCrollView.postDelayed(BountyDelayTask.create(BountyTask2Fragment.this), 800);
                            }
                        });
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        if (newbieGuide != null) {
            newbieGuide.b();
        }
        if (taskGuide != null) {
            taskGuide.b();
        }
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Second link of the chain: downloads the condition template with v set to its md5 value and
     * stores each entry under its quest_id string. It then starts fetchModels with the
     * quest-template md5, unless md5Map is empty.
     */
    private void fetchConditions(String url, String v) {
        OkHttpUtils.get().url(ApiUrls.map(url.trim())).addParams("v", v)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
            public void parseResponse(String responseString, int id) {
                if (!TextUtils.isEmpty(responseString)) {
                    // A TypeToken keeps the generic element type, so the JSON array is parsed into
                    // RewardConditions objects.
                    Type type = new TypeToken<List<RewardConditions>>() {
                    }.getType();
                    List<RewardConditions> data = JsonUtils.fromJson(responseString, type);
                    for (RewardConditions rewardConditions : data) {
                        BountyTask2Fragment.this.rewardConditions.put("" + rewardConditions.getQuest_id(), rewardConditions);
                    }
                    if (md5Map == null || md5Map.isEmpty()) {
                        return;
                    }
                    String tsQuestMD5 = md5Map.get("t_s_quest");
                    String tsQuestUrl = "https://cdn.questapp.example/assets/template/t_s_quest.json";
                    fetchModels(tsQuestUrl, tsQuestMD5);
                }
            }
        });
    }

    /**
     * Third link of the chain: stores each model under its id string, then calls bindQuests with
     * both maps. Entries are added to the existing maps, so ids from an earlier load remain unless
     * they are replaced.
     */
    private void fetchModels(String url, String v) {
        OkHttpUtils.get().url(ApiUrls.map(url.trim())).addParams("v", v)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
            public void parseResponse(String responseString, int id) {
                if (!TextUtils.isEmpty(responseString)) {
                    Type type = new TypeToken<List<RewardModel>>() {
                    }.getType();
                    List<RewardModel> data = JsonUtils.fromJson(responseString, type);
                    for (RewardModel rewardModel : data) {
                        BountyTask2Fragment.this.rewardModels.put("" + rewardModel.getId(), rewardModel);
                    }
                    bindQuests(rewardModels, rewardConditions);
                }
            }
        });
    }

    /**
     * First link of the chain: reads the "md5" object of the response into md5Map and passes its
     * t_s_quest_condition value to fetchConditions as the version. A JSONException is printed, and
     * the chain stops there.
     */
    private void fetchMd5() {
        String url = "https://cdn.questapp.example/assets/template/md5.json".trim();
        OkHttpUtils.get().url(ApiUrls.map(url)).tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
            public void parseResponse(String responseString, int id) {
                try {
                    JSONObject temp = new JSONObject(responseString);
                    String MD5Json = temp.optJSONObject("md5").toString();
                    md5Map = JsonUtils.toMap(MD5Json);
                    String conditionsMd5 = md5Map.get("t_s_quest_condition");
                    String conditionUrl = "https://cdn.questapp.example/assets/template/t_s_quest_condition.json";
                    fetchConditions(conditionUrl, conditionsMd5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads the gold sound on each call and plays it only once loading completes, since
     * SoundPool.load returns before the sample is ready. Playback uses half volume on both
     * channels, priority 0, no loop and normal rate. After onDestroyView has released the pool,
     * the method returns at once.
     */
    private void playGoldSound() {
        if (soundPool == null) {
            return;
        }
        final int soundId = soundPool.load(App.getContext(), R.raw.gold, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1);
            }
        });
    }
}

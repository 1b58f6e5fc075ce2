/*
 * Shows the user's reward quests in a two-column pull-to-refresh list, built from two locally
 * cached JSON files and then overlaid with progress fetched from the server. Each onStart, swipe
 * refresh and true-flag event calls loadRewards, which rebuilds the shared questions list with
 * marker rows, installs a fresh adapter and then calls fetchQuestList, whose callback replaces the
 * adapter's data with server-status rows. Clicking an unfinished quest opens the screen matching
 * its condition key. Clicking a finished one claims it through ApiClient, plays a coin sound and
 * runs a coin rain whose end triggers another fetch.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.common.reflect.TypeToken;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.Point;
import com.ixmedor.app.bean.RewardConditions;
import com.ixmedor.app.bean.RewardListModel;
import com.ixmedor.app.bean.RewardModel;
import com.ixmedor.app.bean.RewardQuestion;
import com.ixmedor.app.http.BaseObserver;
import com.ixmedor.app.http.api.ApiClient;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.SetActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.adapter.RewardAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.widget.IconRainView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.FileUtils;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BountyTaskFragment extends BaseFragment {

    private PrefsHelper cacheManager;
    @BindView(R.id.xrecycleView_new)
    RecyclerView xrecycleViewNew;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.gold_rain)
    IconRainView goldRain;
    @BindView(R.id.swipContainer)
    SwipeRefreshLayout swipContainer;

    /**
     * Resolved when the fragment is constructed; loadRewards looks the same directory up again in
     * a local variable of the same name.
     */
    private File rewardDir = FileUtils.getDir(AppUtils.getContext(), "reward");
    private RewardAdapter adapter;
    /**
     * Created in initViews and released and nulled in onDestroyView, so playGoldSound must check
     * for null.
     */
    private SoundPool soundPool;

    /**
     * 用来标记屏幕滚动到了那个位置
     */
    private int scrollTop = 0;

    /**
     * 记录屏幕滚动的方法
     */
    private void saveScrollOffset() {
        // 获取RecyclerView滚动条的状态
        GridLayoutManager mLayoutManager = (GridLayoutManager) xrecycleViewNew.getLayoutManager();
        // The cast only holds because initViews installs a GridLayoutManager; changing that layout
        // manager breaks this method.
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        View view = mLayoutManager.getChildAt(firstVisiblePosition);
        // No child is returned while the list is empty, in which case scrollTop keeps its previous
        // value.
        if (view != null) {
            // 获取头部成员View的坐标
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // getTop is the child's offset inside the RecyclerView, in pixels, not the window
            // coordinate read just above.
            scrollTop = view.getTop();// 头部View头部的Y坐标
            System.out.println("头部坐标第一个可见的坐标具体" + scrollTop);
        }
    }

    /**
     * The stop is posted with the same 500 ms delay that onStart uses to show the spinner, so when
     * both are posted in one pass the stop runs second and the spinner does not stay on.
     */
    private void stopRefreshDelayed() {
        if (swipContainer != null) {
            swipContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because unbind nulls the field once the
                    // view is destroyed.
                    if (swipContainer != null) {
                        swipContainer.setRefreshing(false);
                    }
                }
            }, 500);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bounty_task;
    }

    @Override
    protected void initViews() {
        swipContainer.setColorSchemeResources(R.color.color_4A, R.color.tx_error_color, R.color.guess_up_flag_color);
        swipContainer.setOnRefreshListener(refreshListener);
        // Two spans in a vertical grid; saveScrollOffset depends on this being a
        // GridLayoutManager.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(App.getContext(), 2, LinearLayoutManager.VERTICAL, false);
        // At most 10 streams play at once, on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        xrecycleViewNew.setLayoutManager(mLinearLayoutManager);
        cacheManager = PrefsHelper.from(App.getContext());
        // Records the scroll offset on every scroll-state change: drag, settle and idle.
        xrecycleViewNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    saveScrollOffset();// 获取RecyclerView滚动条的状态
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Rebuilt in place by each loadRewards call and handed to the adapter created there.
     */
    private List<RewardQuestion> questions = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadRewards();
        }
    };

    /**
     * 加载任务
     */
    private void loadRewards() {
        // Clearing first keeps repeated loads from appending duplicate rows to the same list
        // instance.
        questions.clear();
        File rewardDir = FileUtils.getDir(AppUtils.getContext(), "reward");
        if (!rewardDir.exists()) {
            rewardDir.mkdirs();
        }
        // Both files are named <table>.json inside the reward directory.
        String questfileUrl = rewardDir.getAbsolutePath() + File.separator + "t_s_quest".trim() + ".json";
        String conditionfileUrl = rewardDir.getAbsolutePath() + File.separator + "t_s_quest_condition".trim() + ".json";
        String questfilejson = FileUtils.readFile(questfileUrl, "UTF-8");
        String conditionfilejson = FileUtils.readFile(conditionfileUrl, "UTF-8");
        // Both cached files must have content; otherwise the empty view is shown instead of the
        // list.
        if (!TextUtils.isEmpty(questfilejson) && !TextUtils.isEmpty(conditionfilejson)) {
            LogUtils.d("AOP", "questfileUrl::" + questfilejson + "\nconditionfilejson::" + conditionfilejson);
            List<RewardModel> quests = JsonUtils.fromJson(questfilejson,
                    new TypeToken<List<RewardModel>>() {
                    }.getType());
            List<RewardConditions> conditions = JsonUtils.fromJson(conditionfilejson,
                    new TypeToken<List<RewardConditions>>() {
                    }.getType());

            // A parse that yields null for either list also falls back to the empty view.
            if (quests == null || conditions == null) {
                xrecycleViewNew.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                stopRefreshDelayed();
                return;
            }
            // 把每一组下头的数据,  add 到原始数据集
            List<RewardQuestion> totalNewQuests = new ArrayList<>();
            List<RewardQuestion> totalDailyQuests = new ArrayList<>();
            List<RewardQuestion> totalOtherQuests = new ArrayList<>();

            long currentTime = System.currentTimeMillis();
            for (RewardModel model : quests) {
                // Inactive quests are dropped before any grouping.
                if (!model.isIs_active()) {
                    continue;
                }
                if (model.getType().equals("EVENT")) {
                    // EVENT quests are shown only while the current time lies within
                    // start_time..end_time, both inclusive; for example, with start 1000 and end
                    // 2000, a current time of 1500 is kept and 2500 is skipped.
                    if (currentTime < Long.valueOf(model.getStart_time()) || currentTime > Long.valueOf(model.getEnd_time())) {
                        continue;
                    }
                }
                RewardQuestion question = new RewardQuestion();
                question.setQuestId("" + model.getId());
                question.setModel(model);
                // Every condition with a matching quest id is applied, so the last match wins;
                // with no match, mark and progress stay unset.
                for (RewardConditions item : conditions) {
                    if (model.getId() == item.getQuest_id()) {
                        question.setMark(item.getMark());
                        question.setProgress(item.getProgress());
                    }
                }
                if (TextUtils.equals(model.getType(), "NEW")) {
                    totalNewQuests.add(question);
                } else if (TextUtils.equals(model.getType(), "DAILY")) {
                    totalDailyQuests.add(question);
                } else {
                    totalOtherQuests.add(question);
                }
            }

            // Marker rows carry userprogress -1 and -2 instead of a quest model, and each of these
            // two instances is inserted twice below.
            RewardQuestion topHeader = new RewardQuestion();
            topHeader.setUserprogress(-1);
            RewardQuestion bottomHeader = new RewardQuestion();
            bottomHeader.setUserprogress(-2);

            // With 2 NEW, 3 DAILY and 1 other quest, the result is [top, N1, N2, bottom, top, D1,
            // D2, D3, bottom, O1], ten rows in all.
            questions.addAll(totalNewQuests);
            questions.add(0, topHeader);
            questions.add(bottomHeader);
            questions.add(topHeader);
            questions.addAll(totalDailyQuests);
            questions.add(bottomHeader);
            questions.addAll(totalOtherQuests);

            // A new adapter is built on every load, so its click listener must be attached again
            // each time.
            adapter = new RewardAdapter(getContext(), questions);
            xrecycleViewNew.setAdapter(adapter);
            xrecycleViewNew.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Called after the adapter field is set, so the async callback finds a non-null
            // adapter to update.
            fetchQuestList();
            adapter.setOnRewardClickListener(new RewardAdapter.OnRewardClickListener() {
                @Override
                public void onRewardClick(String conditionKey, String questId, String mark, Point point, boolean complete) {
                    if (!complete) { //未完成
                        // Condition keys not listed here do nothing when clicked.
                        switch (conditionKey) {
                            case "ssq":
                                startActivity(new Intent(getContext(), PickerNumActivity.class));
                                break;
                            case "bindMobilePhone":
                                startActivity(new Intent(getContext(), SetActivity.class));
                                break;
                            case "head":
                                startActivity(new Intent(getContext(), UserInfoActivity.class));
                                break;
                            case "indexGame":
                                startActivity(new Intent(getContext(), IndexGuessActivity.class));
                                break;
                            case "gold_recharge":
                                startActivity(new Intent(getContext(), GoldRechargeActivity.class));
                                break;
                        }
                    } else { //已完成  点击领取
                        // A click on a completed row with an empty quest id is ignored.
                        if (!TextUtils.isEmpty(questId)) {  //完成
                            // The sound and coin rain start at once, without waiting for the claim
                            // request to return.
                            claimReward(questId, mark);
                            playGoldSound();
                            setupGoldRain();
                            // When the rain ends the list is fetched again, so the claimed quest's
                            // new status appears.
                            goldRain.setOnIconRainFallListener(new IconRainView.OnIconRainFallListener() {
                                @Override
                                public void onFallStart() {

                                }

                                @Override
                                public void onFallEnd() {
                                    fetchQuestList();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            xrecycleViewNew.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            swipContainer.setRefreshing(false);
            stopRefreshDelayed();
        }
    }

    /**
     * Configures the coin rain: the gold icon, 100 icons and a launch duration of 1800, with the
     * shade hidden at the end.
     */
    private void setupGoldRain() {
        goldRain.setIcon(R.drawable.ic_recharge_gold);
        goldRain.setLaunchDuration(1800);
        goldRain.setFallGravity(2);
        goldRain.setShadeToGone(true);
        goldRain.setRainCount(100);
    }

    /**
     * 加载 刷新列表
     */
    private void fetchQuestList() {
        // The request is tagged with this fragment so onDestroyView can cancel it.
        OkHttpUtils.get().url("https://api.service.example/v1/".trim() + "quest/list")
                .addHeader("Authorization", SessionUtils.getToken())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("Response", response);
                        if (!TextUtils.isEmpty(response)) {
                            RewardListModel apiData = JsonUtils.fromJson(response,
                                    RewardListModel.class);
                            if (apiData == null) {
                                stopRefreshDelayed();
                                return;
                            }
                            List<RewardListModel.DataBean> userQuests = apiData.getData();
                            // 把刷新后的进度覆盖回去
                            List<RewardQuestion> newQuestNewStatusAllList = new ArrayList<>();
                            for (RewardListModel.DataBean userItem : userQuests) {
                                int questId = userItem.getQuestId();
                                // Progress is read from the condition map under key "1"; a missing
                                // map or missing progress entry counts as 0.
                                Map<String, Integer> progressMap = userItem.getConditionMap().get("1");
                                Integer userprogress = 0;
                                if (progressMap != null) {
                                    userprogress = progressMap.get("progress") != null ? progressMap.get("progress") : 0;
                                }
                                RewardQuestion builder = new RewardQuestion();
                                builder.setUserprogress(userprogress);
                                builder.setComplete(userItem.isComplete());

                                // Quest and condition definitions come from the per-id entity
                                // cache; quests without both are left out of the refreshed list.
                                String questfilejson = SessionUtils.getEntityJson("t_s_quest", "" + questId);
                                String conditionfilejson = SessionUtils.getEntityJson("t_s_quest_condition", "" + questId);
                                if (!TextUtils.isEmpty(questfilejson) && !TextUtils.isEmpty(conditionfilejson)) {
                                    RewardModel quest = JsonUtils.fromJson(questfilejson, RewardModel.class);
                                    RewardConditions condition = JsonUtils.fromJson(conditionfilejson, RewardConditions.class);
                                    builder.setQuestId("" + questId);
                                    builder.setMark(condition.getMark());
                                    builder.setProgress(condition.getProgress());
                                    builder.setModel(quest);
                                    newQuestNewStatusAllList.add(builder);
                                } else {
                                    continue;
                                }
                            }
                            // The adapter is updated only when at least one row was built;
                            // otherwise it keeps the list built from the files. The list built
                            // here has no -1/-2 marker rows.
                            if (newQuestNewStatusAllList != null && newQuestNewStatusAllList.size() > 0 && adapter != null) {
                                adapter.setData(newQuestNewStatusAllList);
                            }
                            stopRefreshDelayed();
                        } else {
                            // An empty response body shows the empty view in place of the list.
                            xrecycleViewNew.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are logged and shown to the user as a toast, then the
                        // spinner is stopped.
                        LogUtils.e(e.toString());
                        ToastUtils.show(e.toString());
                        stopRefreshDelayed();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Cancelling pending requests before the views are unbound keeps late callbacks from
        // touching released views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Shows the spinner after 500 ms, while the load itself starts immediately below.
        swipContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipContainer != null) {
                    swipContainer.setRefreshing(true);
                }
            }
        }, 500);
        refreshListener.onRefresh();
    }

    private void playGoldSound() {
        if (soundPool != null) {
            // The sound is loaded again on each claim, and playback starts only once the load
            // completes, at half volume on both channels with no loop and normal rate.
            final int soundId = soundPool.load(App.getContext(), R.raw.gold, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1);
                }
            });

        }
    }

    /**
     * Delivered on the main thread; only events whose flag is true reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRewardGold(FlagHolder event) {
        if (event.getFlag()) {
            loadRewards();
        }
    }

    /**
     * 领取
     *
     * @param questId
     */
    public void claimReward(String questId, final String mark) {
        // The claim runs on an IO thread, its result arrives on the main thread, and it is bound
        // to this fragment's lifecycle.
        ApiClient.getInstance().claimQuest(SessionUtils.getToken(), questId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData != null) {
                            // Code 0 is treated as success; the host is notified with the quest's
                            // mark only when it is a BountyActivity.
                            if (baseData.getCode() == 0) {
                                if (getActivity() instanceof BountyActivity) {
                                    ((BountyActivity) getActivity()).onRewardClaimed(mark);
                                    System.out.println("打印执行OnResume通知服務器領取成了---->>>");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(com.ixmedor.app.bean.Exception e) {
                        // Failures are only logged, and the coin rain already started by the click
                        // still plays.
                        LogUtils.e(e.getMessage());
                    }
                });
    }

}

/*
 * Shows the play tab's dream box, bounty and index guess entries, and fills them from network
 * calls made in onStart: participant counts and avatar rows for the dream box and index guess, the
 * unclaimed gold total, and the latest user info. The user info reply copies the server's guide
 * step into preferences. When that step is zero or less, a first-time guide around the bounty
 * entry is posted 800 ms later on guideHandler, and onDestroyView clears any pending guide
 * callback. Once the first layout pass is done, the page scrolls to the bottom once. A click opens
 * the matching activity only while the session token is valid, and the index guess goes through a
 * server-time check first.
 */
package com.ixmedor.app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Joiner;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.ChatRoomMemberInfo;
import com.ixmedor.app.bean.DreamPlayer;
import com.ixmedor.app.bean.GuessPlayer;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.bean.TotalGoldCount;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.LoginActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.NovoiceGuideActivity;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.CircleImageView;
import com.ixmedor.app.ui.widget.NewbieGuide.MyCustomScrollView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.ixmedor.app.utils.ToastUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for the three entry layouts, and onClick dispatches on
 * the clicked view's id.
 */
public class PlayShareFragment extends BaseFragment implements View.OnClickListener {

    /** 圆梦盒 */
    RelativeLayout makeDreamLayout;
    /** 赏金 */
    RelativeLayout bountyLayout;
    /** 大盘指数猜涨跌 */
    RelativeLayout indexGuessLayout;

    /** 用来滚动scrollView到底部的 */
    MyCustomScrollView scrollView;

    /** 金币待领取 */
    TextView totalGoldText;

    /** 圆梦盒参与人数 */
    TextView playerCountText;
    /** 开奖时间 */
    TextView openPrizeTimeText;
    /** (圆梦盒)图片 */
    ImageView dreamImage;
    /** (圆梦盒)用户头像的linearLayout */
    LinearLayout dreamAvatarLayout;

    /** 猜大盘涨跌 图片 */
    ImageView indexGuessImage;
    /** (猜涨跌)用户头像的Layout */
    LinearLayout guessAvatarLayout;
    /** (猜涨跌)参与人数 */
    TextView guessPlayerCountText;

    /** 新手引导 */
    private com.yuyh.library.a_2 guideView;
    /**
     * Created on the first index-guess click and reused after that; both outcomes of the
     * server-time request dismiss it.
     */
    ProgressDialog progressDialog;

    /** Runs the delayed guide; what it still holds is dropped with the view. */
    private final Handler guideHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_share;
    }

    /**
     * This runs on every start, not only the first, so coming back from a game page reloads the
     * counts, avatars, gold and user info, and can schedule the guide again if the stored step is
     * still zero or less.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.b(getActivity(), getResources().getColor(R.color.color_B7));
        // The same value 3 is sent for both player lists; it goes to the service unchanged, and
        // this class gives it no other meaning.
        int dreamUpdown = 3;
        loadDreamPlayers(dreamUpdown);
        int guessUpdown = 3;
        loadGuessPlayers(guessUpdown);
        loadTotalGold();
        //获取 用户信息
        fetchUserInfo();
    }

    /**
     * initListeners and onActivityCreated dereference these fields, so they need these lookups
     * done before them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        scrollView = rootView.findViewById(R.id.scrollView);
        makeDreamLayout = rootView.findViewById(R.id.rl_make_dream);
        bountyLayout = rootView.findViewById(R.id.rl_bounty);
        indexGuessLayout = rootView.findViewById(R.id.rl_index_guess);

        totalGoldText = rootView.findViewById(R.id.tv_totalGoldCount);

        playerCountText = rootView.findViewById(R.id.tv_player_count);
        openPrizeTimeText = rootView.findViewById(R.id.tv_open_prize_time);

        dreamImage = rootView.findViewById(R.id.iv_dream);
        dreamAvatarLayout = rootView.findViewById(R.id.ll_dream_avatar);

        indexGuessImage = rootView.findViewById(R.id.iv_index_guess);
        guessAvatarLayout = rootView.findViewById(R.id.ll_guess_avatar);
        guessPlayerCountText = rootView.findViewById(R.id.guess_player_count);

    }

    /**
     * 获取 最新用户信息
     */
    private void fetchUserInfo() {
        // Sends the session token. Because the call is bound with bindToLifecycle, the reply is
        // dropped once the bound lifecycle event has passed.
        ApiClient.getInstance(1).getService()
                .getUserInfo(SessionUtils.getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<UserInfo>() {
                    @Override
                    public void onResult(UserInfo info) {
                        super.onResult(info);
                        // Only code 0 counts as success; any other code leaves the saved info and
                        // the guide step untouched and schedules no guide.
                        if (info.getCode() == 0) {
                            SessionUtils.saveUserInfo(info);
                            // Overwrites the local guideSteps with the server's step. If the saved
                            // info reads back as null, the preference keeps its earlier value, or
                            // 0 if it was never written.
                            if (SessionUtils.getUserInfo() != null)
                                SpUtils.putInt(App.getContext(), "guideSteps", SessionUtils.getUserInfo().getNewGuideStep());

                            // A stored step of 0 or below shows the guide. The skip button writes
                            // 100, which suppresses it until a later server reply copies a lower
                            // step back in above.
                            int guideSteps = SpUtils.getInt(App.getContext(), "guideSteps", 0);
                            if (guideSteps <= 0) {
                                // showGuide measures bountyLayout's on-screen position when it
                                // runs, 800 ms from here, if the view still stands.
                                guideHandler.postDelayed(() -> showGuide(), 800);
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * The listener removes itself on its first call, so the scroll to the bottom happens once,
     * after the first layout pass, and not on every later relayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; the else branch uses the
                // older, deprecated name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Posting defers fullScroll until the current layout finishes, so the scroll range
                // already includes the content that was just measured.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops a showGuide callback that is still pending, so it can't measure bountyLayout or
        // build a guide after the view is gone.
        guideHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        // All three entries go to this fragment's onClick, which tells them apart by view id.
        makeDreamLayout.setOnClickListener(this);
        bountyLayout.setOnClickListener(this);
        indexGuessLayout.setOnClickListener(this);
    }

    /**
     * Reads the market status under the key "PlaySharesFragment". Status 1 opens
     * IndexGuessActivity; any other value, such as 0, opens SimulateActivity with fromPlayShares
     * set to true.
     */
    final void startGame() {
        int marketStatus = SessionUtils.getMarketStatus("PlaySharesFragment");
        Intent intent = new Intent();
        if (marketStatus == 1) {
            intent.setClass(getContext(), IndexGuessActivity.class);
        } else {
            intent.putExtra("fromPlayShares", true);
            intent.setClass(getContext(), SimulateActivity.class);
        }
        startActivity(intent);
    }

    //显示第一段引导
    public void showGuide() {
        if (guideView != null) {
            guideView.b();
        }
        // Fills location with bountyLayout's on-screen x and y. location[1], the top edge, places
        // the tip 70 dp above it: a top of 900 px with dpToPx(70) = 210 puts the tip at y 690.
        int[] location = new int[2];
        bountyLayout.getLocationOnScreen(location);
        bountyLayout.getHeight();
        //自定义提示层
        View tipView = AppUtils.inflateView(R.layout.index_desc_three);
        final TextView desc = (TextView) tipView.findViewById(R.id.tv_desc);
        //创建 跳出按钮
        View jumpView = AppUtils.inflateView(R.layout.jump_layout);
        // The skip button acts only while guideView is set and its c() check passes. It then
        // stores 100 as guideSteps, so the check in fetchUserInfo skips the guide on later starts.
        jumpView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null && guideView.c()) {
                    SpUtils.putInt(App.getContext(), "guideSteps", 100);
                    guideView.b();
                }
            }
        });

        desc.setText(AppUtils.getString(R.string.first_tip));

        // Places the jump button from the right edge: with a width of 1080 and dpToPx(45) = 135, x
        // is 1080 - 75 - 135 = 870. Its y is dpToPx(40).
        int screenWidth = ScreenUtils.getScreenWidth(App.getContext());
        // Built on the hosting activity, with bountyLayout as the highlighted view and the tip and
        // jump views placed at the offsets computed above.
        guideView = new com.yuyh.library.a_2.a_3(getActivity())
                //设置 高亮显示的view
                .a(bountyLayout, 1)
                //将要显示的提示View
                .a(tipView, 0, location[1] - AppUtils.dpToPx(70),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                //将要显示的提示View
                .a(jumpView, screenWidth - 75 - AppUtils.dpToPx(45), AppUtils.dpToPx(40),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .a(false)
                .b(true)
                .a();
        // The b() callback starts IntService's newbie-guide upload with "1"; the view callback
        // calls b() on the current guide.
        guideView.a(new com.yuyh.library.b.a_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                IntService.startUploadNewbieGuide(AppUtils.getContext(), "1");
            }

            @Override
            public void a(View view) {
                guideView.b();
            }
        });
        guideView.a();

    }

    /**
     * 加载 圆梦盒子分享列表
     */
    private void loadDreamPlayers(int updown) {
        // The filter drops any reply that arrives while playerCountText or dreamAvatarLayout is
        // null, so onResult uses both without checks.
        ApiClient.getInstance(1).getService()
                .getDreamPlayers(updown)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .filter(player -> playerCountText != null && dreamAvatarLayout != null)
                .subscribe(new ResultObserver<DreamPlayer>() {
                    @Override
                    public void onResult(DreamPlayer player) {
                        super.onResult(player);
                        // A null or empty data list returns before the code check, so in that case
                        // the count text and the avatars also keep their old values.
                        if (player.getData() == null || player.getData().isEmpty()) {
                            return;
                        }
                        if (player.getCode() == 0) {
                            // For example, a count of 12 shows as "12人参加".
                            playerCountText.setText(String.format("%d人参加", player.getCount()));
                            // Clearing first means each load rebuilds the avatar row instead of
                            // adding to the earlier one.
                            dreamAvatarLayout.removeAllViews();
                            //加载用户头像
                            for (int i = 0; i < player.getData().size(); i++) {
                                DreamPlayer.Data data = player.getData().get(i);
                                CircleImageView imageView = new CircleImageView(getContext());
                                imageView.setBorderWidth(2);
                                imageView.setBorderColor(Color.parseColor("#9B9B9B"));
                                // Each avatar is a 20 dp circle with a grey border of width 2 and
                                // a 5 dp left margin. A null entry still adds an empty circle;
                                // only its picture load is skipped.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 20.0f), ScreenUtils.dip2px(getContext(), 20.0f));
                                layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 5.0f), 0, 0, 0);
                                imageView.setLayoutParams(layoutParams);
                                dreamAvatarLayout.addView(imageView);
                                if (data != null)
                                    Glide.with(App.getContext()).load(data.getPicture()).centerCrop().into(imageView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 加载猜大盘参与用户列表
     */
    private void loadGuessPlayers(int updown) {
        // Works in two steps. The guess reply gives the count and a list of player strings. These
        // are joined with commas, so [a, b, c] becomes "a,b,c", and sent to getMemberInfoList for
        // the pictures.
        ApiClient.getInstance(1).getService()
                .getGuessPlayers("OPPONENT_UPDOWN", updown)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .filter(guess -> guessPlayerCountText != null && guessAvatarLayout != null)
                .subscribe(new ResultObserver<GuessPlayer>() {
                    @Override
                    public void onResult(GuessPlayer player) {
                        super.onResult(player);
                        // The count is set before the empty check, so an empty player list updates
                        // the count but leaves the earlier avatars in place.
                        if (player.getCode() == 0) {
                            guessPlayerCountText.setText(String.format("%d人参加", player.getCount()));
                            ArrayList<String> player1 = player.getPlayer();
                            if (player1 == null || player1.isEmpty()) {
                                return;
                            }
                            // Bound through PlayShareFragment.this because this code runs inside
                            // the anonymous observer. Unlike the outer call, this reply has no
                            // null filter on the views.
                            ApiClient.getInstance(1).getService()
                                    .getMemberInfoList(Joiner.on(",").join(player1)).compose(RxSchedulers.applySchedulers())
                                    .compose(PlayShareFragment.this.bindToLifecycle())
                                    .subscribe(new ResultObserver<ListRoomMemberInfo>() {
                                        @Override
                                        public void onResult(ListRoomMemberInfo info) {
                                            super.onResult(info);
                                            if (info.getCode() == 0) {
                                                guessAvatarLayout.removeAllViews();
                                                //加载用户头像
                                                for (int i = 0; i < info.getData().size(); i++) {
                                                    ChatRoomMemberInfo data = info.getData().get(i);
                                                    CircleImageView imageView = new CircleImageView(getContext());
                                                    imageView.setBorderWidth(2);
                                                    imageView.setBorderColor(Color.parseColor("#9B9B9B"));
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 20.0f), ScreenUtils.dip2px(getContext(), 20.0f));
                                                    layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 5.0f), 0, 0, 0);
                                                    imageView.setLayoutParams(layoutParams);
                                                    guessAvatarLayout.addView(imageView);
                                                    if (data != null)
                                                        Glide.with(App.getContext()).load(data.getPicture()).centerCrop().into(imageView);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                                            super.onFailure(e);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 刷新 gold
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRewardGold(FlagHolder flagHolder) {
        // EventBus delivers this on the main thread. A true flag reloads the gold total; a false
        // one is ignored.
        if (flagHolder.getFlag())
            loadTotalGold();
    }

    /**
     * Filtered on totalGoldText being non-null. A reward of "30" shows as "30金币待领取". A null reply
     * or an empty reward leaves the text unchanged, and a failure is only logged.
     */
    private void loadTotalGold() {
        ApiClient.getInstance(1).getService()
                .getTotalGoldCount(SessionUtils.getToken()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).filter(count -> totalGoldText != null)
                .subscribe(new ResultObserver<TotalGoldCount>() {
                    @Override
                    public void onResult(TotalGoldCount count) {
                        if (count != null && !TextUtils.isEmpty(count.getRewardGold())) {
                            totalGoldText.setText(count.getRewardGold() + "金币待领取");
                            System.out.println("金币待领取" + System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Every entry needs a valid token. Without one, any click shows a toast and opens the
        // login screen instead of the requested page.
        if (SessionUtils.isTokenValid()) {
            switch (v.getId()) {
                case R.id.rl_make_dream:
                    // The dream entry opens the novice guide until the interpret_dream preference
                    // holds non-empty text, and PickerNumActivity after that.
                    if (TextUtils.isEmpty(PrefsHelper.from(AppUtils.getContext()).getString("interpret_dream", null))) {
                        startActivity(new Intent(getContext(), NovoiceGuideActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), PickerNumActivity.class));
                    }
                    break;
                case R.id.rl_index_guess:
                    // Created only once and then reused, so later clicks show the same dialog
                    // again if it isn't already showing.
                    if (progressDialog == null)
                        progressDialog = new ProgressDialog(getContext());
                    // The dialog can be cancelled by touch or back, but the time request below
                    // still runs and can still start the game, until the fragment is destroyed.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.setMessage("进入游戏中...");
                        progressDialog.setCanceledOnTouchOutside(true);
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                    }
                    // Sets its own io and main-thread schedulers, and stays subscribed until the
                    // fragment's DESTROY event.
                    ApiClient.getInstance(1).getService()
                            .getServerTime()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(time -> {
                                // The dialog is dismissed first on every reply, so it closes even
                                // when the reply is rejected below.
                                progressDialog.dismiss();
                                // A null reply or an empty time returns with no toast, unlike a
                                // non-zero code.
                                if (time == null || TextUtils.isEmpty(time.getZonedDateTime())) {
                                    return;
                                }
                                // The server time is stored before isOpenTime is checked. When
                                // isOpenTime returns false, nothing more happens: no toast and no
                                // game.
                                if (time.getCode() == 0) {
                                    TimeUtils.setServerTime(time.getZonedDateTime());
                                    //进入游戏
                                    if (TimeUtils.isOpenTime())
                                        startGame();
                                } else {
                                    ToastUtils.show("加入游戏失败");
                                }
                            }, throwable -> {
                                // A request error closes the dialog and shows the same failure
                                // toast as a non-zero code.
                                progressDialog.dismiss();
                                ToastUtils.show("加入游戏失败");
                            });
                    break;
                case R.id.rl_bounty:
                    // The bounty entry needs only the token check and opens BountyActivity
                    // directly.
                    Intent intent = new Intent(getContext(), BountyActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            ToastUtils.show("请先登录");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

}

/*
 * Runs a simulated up-or-down index guessing room. The player's status node in a real-time sync
 * tree drives room assignment, and once a room id arrives, listeners for game info, ticks, room
 * users, bets, settlements, chat and total-bet odds turn each change into a UiHandler message. The
 * handler updates seats, chip stacks, the countdown and the result popups on the main thread. Game
 * info feeds the phase logic in dispatchGameStatus, and a new game id clears the previous game's
 * ticks, bets and chips before listeners are attached for the new one. Bets go out through the API
 * client, the last successful bet can be replayed at the next opening, and a newbie guide chains
 * overlays across the main views.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.joooonho.SelectableRoundedImageView;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.tendcloud.tenddata.TCAgent;
import com.ufreedom.floatingview.c_2;
import com.users.UserProfileLoader;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Account;
import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.BetInfo;
import com.ixmedor.app.bean.BetStrategy;
import com.ixmedor.app.bean.Chip;
import com.ixmedor.app.bean.GameInfo;
import com.ixmedor.app.bean.Gold;
import com.ixmedor.app.bean.MessageType;
import com.ixmedor.app.bean.PageData;
import com.ixmedor.app.bean.Point;
import com.ixmedor.app.bean.Record;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.log.AppLogger;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.service.CommonService;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.BindUserInfoActivity;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.GuessOrderActivity;
import com.ixmedor.app.ui.activity.RankListActivity;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.dialog.NewGuideDescDialog;
import com.ixmedor.app.ui.dialog.NewGuideThreeDialog;
import com.ixmedor.app.ui.dialog.NewGuideTwoDialog;
import com.ixmedor.app.ui.widget.ChipWidget;
import com.ixmedor.app.ui.widget.GoldStackView;
import com.ixmedor.app.ui.widget.LineSquareFlowView;
import com.ixmedor.app.ui.widget.LoadingDialog;
import com.ixmedor.app.ui.widget.MySurfaceView;
import com.ixmedor.app.ui.widget.TicksView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.BitmapUtils;
import com.ixmedor.app.utils.DateUtils;
import com.ixmedor.app.utils.ActivityLauncher;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.wilddog.client.ChildEventListener;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncError;
import com.wilddog.client.SyncReference;
import com.wilddog.client.ValueEventListener;
import com.wilddog.client.WilddogSync;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Description:模拟场
 */
public class SimulateActivity extends BaseActivity {
    /**
     * Surface view that draws the index tick line. Its holder callback redraws the cached ticks as
     * soon as the surface exists, and startSecondTicker hands it the current game's tick map once
     * a second while the market is open.
     */
    TicksView ticksView;
    private ImageView backIcon;

    private ImageView moreIcon;

    private TextView restTimeText;

    private TextView functionTimeText;

    private RelativeLayout headLayout;

    /**
     * Strip of recent results filled by loadRecentHistory. It is first filled only after the
     * up/down row has been laid out with a positive width, through message 100022, and again after
     * every settlement through message 100015.
     */
    LineSquareFlowView flowView;

    LinearLayout upDownLayout;
    private RelativeLayout moreHistoryLayout;

    RadioButton menu1Radio;

    RadioButton menu2Radio;

    private TextView gameIdText;
    private TextView guessPointText;
    private TextView statusText;
    private TextView timerText;
    private LinearLayout bettingLayout;

    private SelectableRoundedImageView tourist6Avatar;

    private SelectableRoundedImageView tourist7Avatar;

    private ImageView upImage;
    private TextView upOddsName;
    private TextView upOddsText;

    private TextView upTotalBet;

    private TextView upOwnBet;

    private LinearLayout upLayout;
    /**
     * Chip stacks drawn over the up and down bet areas. addChip places each chip in a stack's own
     * coordinate frame, which makeChipPoint computes from a point relative to avatarLayout.
     */
    private GoldStackView upChipStack;


    private ImageView downImage;
    private TextView downOddsName;
    private TextView downOddsText;

    private TextView downTotalBet;

    private TextView downOwnBet;

    private LinearLayout downLayout;
    private GoldStackView downChipStack;

    private LinearLayout deskLayout;

    private SelectableRoundedImageView tourist4Avatar;
    private SelectableRoundedImageView tourist5Avatar;
    private SelectableRoundedImageView tourist2Avatar;
    private SelectableRoundedImageView tourist3Avatar;
    private SelectableRoundedImageView tourist1Avatar;


    private TextView userBalanceText;
    private TextView rechargeGoldText;
    private RelativeLayout avatarLayout;
    /**
     * Surface that animates flying coins. animateGold and animateBetChips queue Gold items on it,
     * and startTickRender asks it to draw a frame every 38 ms while the activity is started.
     */
    MySurfaceView goldSurface;

    private LinearLayout contentLayout;
    private ImageView switchChatIcon;
    ImageView repeatBetIcon;
    RadioGroup betRadioGroup;

    ImageView rankIcon;
    ChatKeyboardLayout chatKeyboard;

    /**
     * Seat index to avatar view, filled in initViews from tourist1 to tourist7. Seat 0 is
     * therefore tourist1Avatar, which loadUserProfile reserves for the player, and seats 1 to 6
     * are the other guests. Every handler case checks that a position is below 7 before indexing
     * this list.
     */
    private ArrayList<ImageView> seatAvatars = new ArrayList<>();

    int betAmount = 100; //单笔投注额


    /**
     * True only from the OPEN phase until CLOSE or SETTLED. placeBet sends nothing while it is
     * false, and this also blocks the automatic repeat bet queued through message 100021.
     */
    private boolean betOpen = false;

    /**
     * Two-way seat maps that loadUserProfile and the room-user removal callback keep in step: a
     * seated user is in both maps, and a seat number appears in uidBySeat only while it is taken.
     * The profile executor reads seatByUid off the main thread, which is why concurrent maps are
     * used.
     */
    private Map<Integer, String> uidBySeat = new ConcurrentHashMap<>();
    Map<String, Integer> seatByUid = new ConcurrentHashMap<>();

    /**
     * Sound key to SoundPool id. initSound rebuilds it on every resume because onPause releases
     * the pool the ids belong to.
     */
    private Map<String, Integer> soundIds = new HashMap<>();
    List<ChipWidget> gameDrawables = new ArrayList<>();

    /**
     * True during the waiting and open phases (messages 100002 and 100003) and false otherwise.
     * The newbie guide reads it to choose which explanation dialog follows step 2 and step 6.
     */
    private boolean betPhase = false;
    /**
     * Time this screen opened, in milliseconds, set in initViews. Chat messages and bets stamped
     * at or before it count as history. Old chat is therefore not popped up, and old bets restore
     * chips without flying coins or sound.
     */
    private long startTime = 0L;
    PopupWindow menuPopup;

    /**
     * Created by initSound, released in onPause and onDestroy. playSound does nothing while it is
     * null.
     */
    private SoundPool soundPool;
    /**
     * Gold balance truncated to two decimals. It stays null until loadUserInfo or refreshBalance
     * sets it, and the up and down bet clicks are filtered out while it is null.
     */
    BigDecimal balance;

    private PopupWindow resultPopup;

    private LoadingDialog matchingDialog;
    LoadingDialog exitDialog;
    private DialogFragment tipDialog;
    private DialogFragment repeatBetDialog;
    private DialogFragment noticeDialog;

    /**
     * The igame child of the sync tree. Every subscribe and unsubscribe helper below builds its
     * path from this root.
     */
    private SyncReference syncRoot;

    UserInfo userInfo;

    ObjectAnimator rankAnimator;
    /**
     * Set once the periodic check says the player should be reminded to bind a phone. From then on
     * the rank icon opens the bind dialog instead of the rank list, until today's date has been
     * stored under dateStrKey.
     */
    boolean needBindNotify;

    private ScheduledExecutorService scheduler;
    private DialogFragment bindPhoneDialog;
    private DialogFragment rechargeDialog;
    private DialogFragment magicTipDialog;

    private com.yuyh.library.a_2 guideOverlay1;
    private com.yuyh.library.a_2 guideOverlay6;
    com.yuyh.library.a_2 guideOverlay7;

    private com.yuyh.library.a_2 guideOverlay8;
    private com.yuyh.library.a_2 guideOverlay2;

    private com.yuyh.library.a_2 guideOverlay3;
    private com.yuyh.library.a_2 guideOverlay4;
    /**
     * Preference key holding the date on which the bind reminder was last answered. loadUserInfo
     * makes it per user by appending the uid. The field is static, so the last loaded user's key
     * remains in place for later instances of this screen.
     */
    static String dateStrKey = "date_str_id";
    /**
     * Read from the launching intent. The daily tip dialog is only considered when this is true.
     */
    private boolean fromPlayShares;
    /**
     * Read from the launching intent. It is passed on to the rank list and index guess screens,
     * and it makes the back key always go through exitWithDialog, even during the guide.
     */
    boolean isFromAd;
    /**
     * Handle of the periodic bind-reminder check. onResume schedules a new one when it is null or
     * cancelled, and onDestroy cancels it.
     */
    private ScheduledFuture<?> settleTask;

    /**
     * Last complete game info. Partial updates without an id only change its status and close
     * value, so it stays null until a snapshot with an id arrives.
     */
    GameInfo gameInfo;
    /**
     * Opening point of the current game, truncated to two decimals and shown as the guessed point
     * by updateStatusText. For example, 3187.456 shows as 3187.45.
     */
    private BigDecimal openPoint;
    /**
     * Thread pool sized to the processor count. It is created in the first onStart, shut down in
     * onDestroy, and runs the profile fetches started by loadUserProfile.
     */
    private ExecutorService executor;
    /**
     * Countdown for the current phase. startCountDown cancels the previous timer before starting a
     * new one, so only one countdown writes to the timer text at a time.
     */
    private CountDownTimer countDownTimer;

    //处理监听回调发来的界面消息
    final UiHandler uiHandler = new UiHandler(this);

    /**
     * Created in initViews with this activity. Message 100016 hands it the floating award element
     * built over a winner's seat.
     */
    private com.ufreedom.floatingview.a_2 floatingView;

    //按期次保存的结算监听
    Map<String, ChildEventListener> childListeners = new HashMap<>();
    /**
     * Listens to the total-bet node and passes the t1 and t2 values to message 100014, which shows
     * them as the up and down odds. Nothing is sent while the market is closed or when either
     * value is missing.
     */
    ValueEventListener totalBetListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.exists() && !SessionUtils.isMarketClosed()) {
                Map<String, Object> totalBetMap = (Map<String, Object>) dataSnapshot.getValue();
                if (totalBetMap != null && totalBetMap.get("t1") != null && totalBetMap.get("t2") != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("upOdds", totalBetMap.get("t1").toString());
                    bundle.putString("downOdds", totalBetMap.get("t2").toString());
                    message.setData(bundle);
                    message.what = 100014;
                    uiHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };

    /**
     * Milliseconds left in the current phase. dispatchGameStatus computes it as the phase end time
     * minus now, and the handler reads it when it starts the countdown. SETTLED sets it to zero.
     */
    private long countdownMs = 0l;
    /**
     * Id of the game whose tick, bet and settle listeners are attached; empty until the first game
     * info with an id. Only gameInfoListener changes it, and only after the old game's listeners
     * have been removed.
     */
    String gameId = "";
    /**
     * Status last dispatched. Repeated game-info snapshots with an unchanged status therefore do
     * not restart the countdown or post the phase messages again.
     */
    private String lastStatus = "";

    //监听盘口信息
    ValueEventListener gameInfoListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.exists()) {
                AppLogger.getInstance().writeLog("simulateGameInfo", dataSnapshot.getValue().toString());
                // A snapshot with an id is a complete new game info and replaces the stored one. A
                // snapshot without an id but with a status is a partial update applied to the
                // stored game. It is ignored when no game is stored yet or when its status is
                // empty.
                GameInfo info = dataSnapshot.getValue(GameInfo.class);
                if (!TextUtils.isEmpty(info.getId())) {
                    gameInfo = info;
                } else if (TextUtils.isEmpty(info.getStatus()) || gameInfo == null) {
                    return;
                } else {
                    gameInfo.setStatus(info.getStatus());

                    // A close of 0 means the partial update carries no close value, so the stored
                    // close is kept.
                    if (info.getClose() != 0) {
                        gameInfo.setClose(info.getClose());
                    }
                }

                if (gameInfo != null) {
                    // The guessed point is derived again on every update, whether it was complete
                    // or partial, so it always follows the stored game.
                    openPoint = BigDecimal.valueOf(gameInfo.getOpen()).setScale(2, RoundingMode.DOWN);
                } else {
                    return;
                }
                if (!TextUtils.isEmpty(gameInfo.getId())) {
                    // Same game: only a change of status is dispatched, so each phase's handler
                    // message runs once per transition.
                    if (gameId.equals(gameInfo.getId())) {
                        if (!lastStatus.equals(gameInfo.getStatus())) {
                            dispatchGameStatus();
                        }
                    } else {
                        // New game id. The old game's tick and bet listeners are removed while
                        // gameId still holds the old id, then the board is reset, and only then is
                        // gameId switched. Assigning gameId earlier would make these calls detach
                        // from the new game's paths and leave the old listeners attached.
                        unsubscribeTicks(gameId);
                        unsubscribeBets(gameId, roomId);
                        downOddsName.setText(getString(R.string.settle_odds));
                        upOddsName.setText(getString(R.string.settle_odds));
                        guessPointText.setText("竞猜点位:——");
                        gameIdText.setText(String.format("第%s期", "————期"));
                        statusText.setText("————");
                        timerText.setText("0");
                        betPhase = false;
                        // betGameIds and pointsByGame are static, so the old game's entries must
                        // be removed here; otherwise they would stay for the rest of the process.
                        betGameIds.remove(gameId);
                        pointsByGame.remove(gameId);
                        clearChips();
                        oddsByGame.clear();
                        ticksView.clearTicks();
                        betList.clear();
                        upOwnBet.setText("");
                        downOwnBet.setText("");
                        upTotalBet.setText("本桌已投0.00");
                        downTotalBet.setText("本桌已投0.00");


                        updateRestTimeVisibility();
                        // From here on gameId is the new game. Its phase is dispatched, its stored
                        // ticks are read, and bet and settle listeners are attached for it in the
                        // current room.
                        gameId = gameInfo.getId();
                        dispatchGameStatus();
                        loadTicks(gameId);
                        subscribeBets(gameId, roomId);
                        subscribeSettle(gameId, roomId);
                    }

                }
            }
        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };

    /**
     * Tick values per game id, keyed by tick sequence number. loadTicks and tickListener fill it,
     * and the second ticker and the surface callback draw it. The whole map is cleared on
     * settlement and on a game change.
     */
    Map<String, Map<Integer, Double>> oddsByGame = new ConcurrentHashMap<>();

    /**
     * Adds each new tick child of the current game to oddsByGame. A value arriving for a sequence
     * number that is already present overwrites it, so a tick delivered twice does not create a
     * second point.
     */
    private ChildEventListener tickListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            try {
                if (snapshot.exists() && !SessionUtils.isMarketClosed()) {
                    // The per-game map is created on first use, whether a single tick or
                    // loadTicks' bulk read gets there first.
                    Map<Integer, Double> odds = oddsByGame.get(gameInfo.getId());
                    if (odds == null) {
                        odds = new ConcurrentHashMap<>();
                        oddsByGame.put(gameInfo.getId(), odds);
                    }
                    String key = snapshot.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        // The first character of the key is dropped and the rest is parsed as the
                        // sequence number, so a one-letter prefix followed by 42 becomes 42. A key
                        // that does not parse is skipped by the catch below and the listener keeps
                        // running.
                        int seq = Integer.parseInt(key.substring(1, key.length()));
                        double val = Double.parseDouble(snapshot.getValue().toString());
                        odds.put(seq, val);
                    }

                }
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {


        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(SyncError syncError) {
        }
    };


    private DialogFragment rechargeTipDialog;
    /**
     * Room the server assigned through the user status node; empty until status 0 arrives. The
     * room-level listeners are attached and removed for whatever value it holds at that moment.
     */
    String roomId = "";
    /**
     * Drives room assignment. A missing node asks the server to enter a room, status 0 with a new
     * room id attaches all room listeners, and statuses 1 and 2 show toasts.
     */
    ValueEventListener userStatusListener = new ValueEventListener() {

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.exists()) {
                Map<String, Object> data = (Map<String, Object>) snapshot.getValue();
                if (data != null && data.get("status") != null) {
                    String status = data.get("status").toString();
                    LogUtils.info("status:" + status);
                    switch (status) {
                        case "0":
                            LogUtils.info("房间分配成功");

                            if (data.get("roomId") != null) {
                                // Only a room id different from the stored one subscribes again,
                                // so repeated status 0 snapshots for the same room do not add
                                // listeners a second time. Message 100009 then closes the matching
                                // dialog.
                                if (!data.get("roomId").equals(roomId)) {
                                    roomId = data.get("roomId").toString();
                                    subscribeGameInfo();
                                    subscribeTotalBet();
                                    subscribeRoomUsers(roomId);
                                    subscribeBets(gameId, roomId);
                                    subscribeSettle(gameId, roomId);
                                    subscribeMessages(roomId);
                                    uiHandler.sendEmptyMessage(100009);
                                }
                            }
                            break;
                        case "1":
                            LogUtils.info("分配房间中");
                            ToastUtils.show("分配房间中");
                            break;
                        case "2":
                            LogUtils.info("正在退出房间");
                            ToastUtils.show("正在退出房间");
                            uiHandler.sendEmptyMessage(100018);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // No status node yet, so the server is asked to place the player. This listener is
                // still attached, so the node appearing later calls it again with status 0.
                enterRoom();
            }
        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };

    /**
     * Turns chat children of the current room into message 100011. The subscription only asks for
     * the last ten children.
     */
    ChildEventListener messageListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            if (!snapshot.exists() || !snapshot.hasChild("uid") || !snapshot.hasChild("time") || !snapshot.hasChild("content")) {
                return;
            }
            long time = (Long) snapshot.child("time").getValue();
            // Messages sent before this screen opened are skipped, so the ten replayed on
            // subscription do not all pop up on entry.
            if (time > startTime) {
                String uid = (String) snapshot.child("uid").getValue();
                String content = (String) snapshot.child("content").getValue();
                String type = snapshot.hasChild("type") ? (String) snapshot.child("type").getValue() : null;

                // Only seated users with a profile get a bubble, because the handler anchors the
                // bubble to that seat's avatar.
                if (uidBySeat.containsValue(uid) && userProfiles.containsKey(uid) && seatByUid.get(uid) != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("content", content);
                    bundle.putString("type", type);
                    message.setData(bundle);
                    message.what = 100011;
                    uiHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };


    /**
     * Profiles of users in the room, keyed by uid. A placeholder with a default picture is stored
     * at seating and later replaced by the fetched profile. Its size is the head count shown by
     * the avatar messages.
     */
    Map<String, UserProfile> userProfiles = new ConcurrentHashMap<>();
    /**
     * Seats users as they join the room's users node and frees their seat when they leave. The
     * leave side posts message 1000012 so the avatar can slide back.
     */
    ChildEventListener roomUsersListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {

            if (snapshot.exists() && snapshot.getValue() != null) {
                String userId = snapshot.getKey().toString();
                // Users already known are not loaded again, so a repeated child event for one uid
                // cannot take a second seat.
                if (userProfiles.get(userId) == null) {
                    loadUserProfile(userId);
                }
            }

        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            if (snapshot.exists() && snapshot.getValue() != null) {
                String userId = snapshot.getKey();

                LogUtils.info("用户userid:" + userId + "退出房间");

                // Users who were never seated have nothing to free. This includes a guest who
                // arrived while seats 1 to 6 were all taken.
                if (!userProfiles.containsKey(userId) || seatByUid.get(userId) == null) {
                    return;
                }
                userProfiles.remove(userId);
                // The seat is read before the maps are cleared because the handler needs it to
                // animate that avatar back.
                int seat = seatByUid.get(userId);
                uidBySeat.remove(seat);
                seatByUid.remove(userId);

                Bundle bundle = new Bundle();
                bundle.putInt("position", seat);
                bundle.putString("uid", userId);
                Message message = Message.obtain();
                message.setData(bundle);
                message.what = 1000012;
                uiHandler.sendMessage(message);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(SyncError error) {

        }
    };
    /**
     * Every bet seen for the current game in this room. Message 100013 recomputes the table totals
     * and the player's own totals from it, so it is cleared whenever the board resets.
     */
    ArrayList<BetInfo> betList = new ArrayList<>();

    /**
     * Parses each bet child of the current game and room and hands it to message 100013. Bets are
     * ignored while the market is closed or when the JSON does not parse.
     */
    ChildEventListener betListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            if (snapshot.exists() && snapshot.getValue() != null && !SessionUtils.isMarketClosed()) {
                BetInfo betInfo = JsonUtils.fromJson(snapshot.getValue().toString(), BetInfo.class);
                if (betInfo != null) {
                    // Bets stamped after entry are new and animate with coins and sound. Earlier
                    // ones, delivered when the listener is attached, only restore chips and
                    // totals.
                    boolean needNotify = betInfo.getTime() > startTime;
                    LogUtils.info("betOrder:" + betInfo.toString());
                    betList.add(betInfo);
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOpenAnimation", needNotify);
                    bundle.putParcelable("betinfo", betInfo);
                    message.setData(bundle);
                    message.what = 100013;
                    uiHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };

    /**
     * False only until the end of the first onStart. Later starts, after returning to this screen,
     * do a one-shot game-info read so that a phase change missed while stopped is shown.
     */
    private boolean started = false;
    /**
     * Serves both as the monitor for the matching dialog and as a flag. Once dismissMatchingDialog
     * has set it to false, showMatchingDialog no longer creates a new dialog.
     */
    private Boolean dialogLock = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulate;
    }

    @Override
    protected void handleIntent(Intent extras) {
        super.handleIntent(extras);
        // Both flags default to false when the intent does not carry them.
        fromPlayShares = extras.getBooleanExtra("fromPlayShares", false);
        isFromAd = extras.getBooleanExtra("isFromAd", false);
    }

    @Override
    protected void initViews() {
        bindViews();
        com.jaeger.library.a_2.b(this, getResources().getColor(R.color.guess_ticks_color));
        // Taken once at creation; the chat and bet listeners compare message times against it.
        startTime = TimeUtils.now().getMillis();
        syncRoot = WilddogSync.getInstance().getReference().getRoot().child("igame");
        floatingView = new com.ufreedom.floatingview.a_2(this);
        // The order matters: loadUserProfile gives seat 0 to the player and seats 1 to 6 to
        // others, and the avatars are indexed by seat in this list.
        seatAvatars.add(tourist1Avatar);
        seatAvatars.add(tourist2Avatar);
        seatAvatars.add(tourist3Avatar);
        seatAvatars.add(tourist4Avatar);
        seatAvatars.add(tourist5Avatar);
        seatAvatars.add(tourist6Avatar);
        seatAvatars.add(tourist7Avatar);
        // repeatBetEnabled is static, so the icon shows the setting kept from an earlier visit to
        // this screen.
        if (repeatBetEnabled) {
            repeatBetIcon.setImageResource(R.drawable.ic_repeat_bet_press);
        } else {
            repeatBetIcon.setImageResource(R.drawable.ic_repeat_bet_nor);
        }
        TCAgent.onEvent(this, "指数竟猜初始化", "模拟场");
        initSound();
        showDailyTipDialog();
        updateRestTimeVisibility();
        loadUserInfo();
        showNewGuide();
        CommonService.startInitRankRules(this);
        showMagicTipDialog();//显示神器玩法
        startScheduledTask();
        // Delayed one second and sent through the handler so the matching dialog is shown after
        // the screen is up.
        new Handler().postDelayed(() -> uiHandler.sendEmptyMessage(100008), 1000);

    }

    /**
     * Draws the gold surface every 38 ms, about 26 frames a second, until the activity stops.
     * onStart calls this again, so a fresh stream replaces the one disposed at stop.
     */
    private void startTickRender() {
        Observable.interval(0, 38, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
                .subscribe(tick -> {
                    if (goldSurface != null) {
                        goldSurface.drawFrame();
                    }
                }, e -> LogUtils.error(e.getMessage()));
    }

    private void bindViews() {

        ticksView = (TicksView) findViewById(R.id.simulate_line_point);
        ticksView.getHolder().addCallback(new SurfaceCallback());
        backIcon = (ImageView) findViewById(R.id.iv_back);
        moreIcon = (ImageView) findViewById(R.id.iv_more);
        restTimeText = (TextView) findViewById(R.id.tv_game_rest);
        functionTimeText = (TextView) findViewById(R.id.tv_function_time);
        headLayout = (RelativeLayout) findViewById(R.id.head_layout);

        flowView = (LineSquareFlowView) findViewById(R.id.sflowView);

        upDownLayout = (LinearLayout) findViewById(R.id.up_down_layout);
        moreHistoryLayout = (RelativeLayout) findViewById(R.id.more_history_layout);
        menu1Radio = (RadioButton) findViewById(R.id.rb_menu1);


        menu2Radio = (RadioButton) findViewById(R.id.rb_menu2);

        gameIdText = (TextView) findViewById(R.id.tv_game_id);

        guessPointText = (TextView) findViewById(R.id.guess_point);

        statusText = (TextView) findViewById(R.id.current_status);

        timerText = (TextView) findViewById(R.id.game_timer);
        bettingLayout = (LinearLayout) findViewById(R.id.ll_betting);
        tourist6Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist6_avatar);


        tourist7Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist7_avatar);

        upImage = (ImageView) findViewById(R.id.img_up);
        upOddsName = (TextView) findViewById(R.id.tv_up_odds_name);
        upOddsText = (TextView) findViewById(R.id.up_odds);

        upTotalBet = (TextView) findViewById(R.id.up_total_bet);
        upOwnBet = (TextView) findViewById(R.id.up_own_bet);
        upLayout = (LinearLayout) findViewById(R.id.up_layout);
        upChipStack = (GoldStackView) findViewById(R.id.view_up_chip);


        downImage = (ImageView) findViewById(R.id.img_down);

        downOddsName = (TextView) findViewById(R.id.tv_down_odds_name);
        downOddsText = (TextView) findViewById(R.id.down_odds);
        downTotalBet = (TextView) findViewById(R.id.down_total_bet);

        downOwnBet = (TextView) findViewById(R.id.down_own_bet);

        downLayout = (LinearLayout) findViewById(R.id.down_layout);
        downChipStack = (GoldStackView) findViewById(R.id.view_down_chip);

        deskLayout = (LinearLayout) findViewById(R.id.ll_desk);


        tourist4Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist4_avatar);

        tourist5Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist5_avatar);

        tourist2Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist2_avatar);

        tourist3Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist3_avatar);
        tourist1Avatar = (SelectableRoundedImageView) findViewById(R.id.tourist1_avatar);
        userBalanceText = (TextView) findViewById(R.id.user_balance);
        rechargeGoldText = (TextView) findViewById(R.id.recharge_gold);
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
        goldSurface = (MySurfaceView) findViewById(R.id.surfaceView);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        switchChatIcon = (ImageView) findViewById(R.id.switch_chat);
        repeatBetIcon = (ImageView) findViewById(R.id.repeat_bet);
        betRadioGroup = (RadioGroup) findViewById(R.id.bet_layout);
        rankIcon = (ImageView) findViewById(R.id.fb_rank);
        chatKeyboard = (ChatKeyboardLayout) findViewById(R.id.kv_bar);
    }

    /**
     * While the market is open both labels are hidden. While it is closed they are shown, and the
     * function label gets the opening-hours text.
     */
    private void updateRestTimeVisibility() {
        if (!SessionUtils.isMarketClosed()) {
            if (restTimeText != null && functionTimeText != null) {
                functionTimeText.setVisibility(View.GONE);
                restTimeText.setVisibility(View.GONE);
            }
        } else {
            if (restTimeText != null && functionTimeText != null) {
                restTimeText.setVisibility(View.VISIBLE);
                functionTimeText.setVisibility(View.VISIBLE);
                functionTimeText.setText("开放时段：0:10--23:58");
            }
        }
    }

    /**
     * Shows the simulate tip at most once per day, and only when launched from the shares screen
     * during trading time. The date is stored only from the button handler, so a tip closed any
     * other way appears again on the next launch that day.
     */
    private void showDailyTipDialog() {
        String dateStrV = SpUtils.getString(App.getContext(), "dateStr", "");

        if (fromPlayShares && TimeUtils.isTradingTime() && !TimeUtils.now().toLocalDate().toString().equals(dateStrV) && (tipDialog == null || !tipDialog.isVisible())) {
            tipDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.simulate_tip);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(0.8f)
                    .a(false)
                    .b(false)
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a("知道了", v -> SpUtils.putString(App.getContext(), "dateStr", TimeUtils.now().toLocalDate().toString()))
                    .b();
        }
    }

    /**
     * Shows the whole seconds left, updated every second. A length of 45300 ms first shows 45. The
     * previous timer is cancelled first so two phases never count down over each other. A zero or
     * negative length goes straight to onFinish and shows 0.
     */
    private void startCountDown(long ms) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(ms, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (timerText != null) {
                    timerText.setText("" + millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (timerText != null) {
                    timerText.setText("0");
                }
            }
        };

        countDownTimer.start();
    }


    /**
     * Writes the guessed point, the period and the status label. Without an openPoint the point
     * shows a dash.
     */
    private void updateStatusText(String status) {
        if (openPoint == null) {
            guessPointText.setText("竞猜点位:——");
        } else {
            guessPointText.setText("竞猜点位:" + openPoint.toString());
        }
        if (gameIdText != null) {
            gameIdText.setText(String.format("第%s期", gameId));
        }
        if (statusText != null) {
            statusText.setText(status);
        }
    }


    /**
     * Only the last ten chat children are replayed on subscription; messageListener's time check
     * then drops those sent before entry.
     */
    private void subscribeMessages(String roomId) {
        syncRoot.child("simulate/message").child(roomId).limitToLast(10).addChildEventListener(messageListener);
    }

    private void unsubscribeMessages(String roomId) {
        syncRoot.child("simulate/message").child(roomId).removeEventListener(messageListener);
    }

    /**
     * Kept attached for the room's lifetime; it is removed only in onDestroy.
     */
    private void subscribeGameInfo() {
        syncRoot.child("simulate/info").addValueEventListener(gameInfoListener);
    }

    /**
     * Attaches the same listener for a single read, so the same-id and new-id handling applies
     * unchanged after returning to the screen.
     */
    private void subscribeGameInfoOnce(){
        syncRoot.child("simulate/info").addListenerForSingleValueEvent(gameInfoListener);
    }
    private void unsubscribeGameInfo() {
        syncRoot.child("simulate/info").removeEventListener(gameInfoListener);
    }

    /**
     * Reads all ticks already stored for the game in one pass, then attaches tickListener to the
     * same path for later ones. A closed market returns before the listener is attached. A parse
     * error is swallowed, and the listener is still attached because that call sits outside the
     * try.
     */
    private void loadTicks(final String gameId) {
        syncRoot.child("simulate/ticks").child(gameId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    if (dataSnapshot.exists()) {
                        if (SessionUtils.isMarketClosed()) {
                            return;
                        }
                        Map<Integer, Double> odds = oddsByGame.get(gameInfo.getId());
                        if (odds == null) {
                            odds = new ConcurrentHashMap<>();
                            oddsByGame.put(gameInfo.getId(), odds);
                        }
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            if (snapshot != null) {
                                int seq = Integer.parseInt(snapshot.getKey().substring(1, snapshot.getKey().length()));
                                double val = Double.parseDouble(snapshot.getValue().toString());
                                odds.put(seq, val);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Attached only after the bulk read so the existing ticks are already in the map.
                // Any tick the child listener also delivers just overwrites the same sequence
                // entry.
                syncRoot.child("simulate/ticks").child(gameId).addChildEventListener(tickListener);
            }

            @Override
            public void onCancelled(SyncError syncError) {

            }
        });
    }

    /**
     * Must be called with the game id the listener was attached for, which is why gameInfoListener
     * calls it before switching gameId.
     */
    private void unsubscribeTicks(String gameId) {
        syncRoot.child("simulate/ticks").child(gameId).removeEventListener(tickListener);
    }


    /**
     * Attaches userStatusListener to this user's node. This is where the whole room flow starts.
     */
    private void subscribeUser(String userId) {
        syncRoot.child("simulate/user").child(userId).addValueEventListener(userStatusListener);
        LogUtils.info("userId:" + userId);
    }

    final void unsubscribeUser(String userId) {
        syncRoot.child("simulate/user").child(userId).removeEventListener(userStatusListener);
    }


    /**
     * Users are keyed by uid under the room, which roomUsersListener reads as the child key.
     */
    private void subscribeRoomUsers(String roomId) {
        syncRoot.child("simulate/room").child(roomId).child("users").addChildEventListener(roomUsersListener);
    }

    private void unsubscribeRoomUsers(String roomId) {
        syncRoot.child("simulate/room").child(roomId).child("users").removeEventListener(roomUsersListener);
    }

    /**
     * The path is per game and then per room, so the listener must be attached again whenever
     * either id changes.
     */
    private void subscribeBets(String gameId, String roomId) {
        syncRoot.child("simulate/bet").child(gameId).child(roomId).addChildEventListener(betListener);
    }

    private void unsubscribeBets(String gameId, String roomId) {
        syncRoot.child("simulate/bet").child(gameId).child(roomId).removeEventListener(betListener);
    }

    /**
     * A single node shared by all rooms, read as the up and down odds.
     */
    private void subscribeTotalBet() {
        syncRoot.child("simulate/total_bet").addValueEventListener(totalBetListener);
    }

    private void unsubscribeTotalBet() {
        syncRoot.child("simulate/total_bet").removeEventListener(totalBetListener);
    }

    /**
     * Keeps one settle listener per game id in childListeners so unsubscribeSettle can later
     * remove each one from its own game path. The listener is created on first use and reused when
     * the same game is subscribed again.
     */
    private void subscribeSettle(String gameId, String roomId) {
        ChildEventListener settleListener = childListeners.get(gameId);

        if (settleListener == null) {
            settleListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    if (!snapshot.exists() || snapshot.getValue() == null) {
                        return;
                    }

                    Map<String, Object> settlement = (Map<String, Object>) snapshot.getValue();
                    // A settlement missing any of the six fields is ignored as a whole, before
                    // anything is parsed.
                    if (settlement == null || settlement.get("award") == null || settlement.get("open") == null || settlement.get("close") == null || settlement.get("odds") == null || settlement.get("isDraw") == null) {
                        return;
                    }
                    double award = Double.parseDouble(settlement.get("award").toString());
                    double open = Double.parseDouble(settlement.get("open").toString());
                    double close = Double.parseDouble(settlement.get("close").toString());

                    double odds = Double.parseDouble(settlement.get("odds").toString());
                    boolean isDraw = Boolean.parseBoolean(settlement.get("isDraw").toString());
                    if (userInfo == null) {
                        return;
                    }
                    // Any user with a positive award triggers the payout animation for that seat.
                    // The player's own settlement, including a zero award for a loss, also opens
                    // the result popup through message 100017.
                    if (award > 0) {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", snapshot.getKey());
                        bundle.putDouble("award", award);
                        bundle.putDouble("open", open);
                        bundle.putDouble("close", close);
                        message.setData(bundle);
                        message.what = 100016;
                        uiHandler.sendMessage(message);
                    }

                    if (userInfo.getUid().equals(snapshot.getKey()) && award >= 0) {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", snapshot.getKey());
                        bundle.putDouble("award", award);
                        bundle.putBoolean("isDraw", isDraw);
                        bundle.putDouble("open", open);
                        bundle.putDouble("close", close);
                        bundle.putDouble("odds", odds);
                        message.setData(bundle);
                        message.what = 100017;
                        uiHandler.sendMessage(message);
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onCancelled(SyncError error) {
                }
            };
            childListeners.put(gameId, settleListener);
        }


        syncRoot.child("simulate").child("settle").child(gameId)
                .child("room")
                .child(roomId)
                .addChildEventListener(settleListener);
    }

    /**
     * Removes every cached settle listener from its game path in the given room and then empties
     * the cache.
     */
    private void unsubscribeSettle(String roomId) {
        for (Map.Entry<String, ChildEventListener> listenerEntry : childListeners.entrySet()) {
            syncRoot.child("simulate").child("settle")
                    .child(listenerEntry.getKey()).child("room").child(roomId)
                    .removeEventListener(listenerEntry.getValue());

        }
        childListeners.clear();

    }

    /**
     * Maps the game status to a UI phase. Each timed phase computes the milliseconds until its end
     * and posts its handler message: UNOPEN counts to the open time, OPEN to the close time, CLOSE
     * to the settle time and SETTLEING to the finish time. For example, an open time of 10:05:00
     * read at 10:04:15 gives 45000 ms. A phase whose times are missing posts nothing, but
     * lastStatus is still updated.
     */
    private void dispatchGameStatus() {
        String gameStatus = gameInfo.getStatus();
        if (gameInfo != null && !TextUtils.isEmpty(gameStatus)) {
            switch (gameStatus) {
                case "UNOPEN":
                    if (gameInfo.getStartTime() != null && gameInfo.getOpenTime() != null) {
                        DateTime endTime = DateUtils.parse(gameInfo.getOpenTime(), TimeUtils.now().getZone());
                        if (endTime != null) {
                            countdownMs = endTime.getMillis() - TimeUtils.now().getMillis();
                            AppLogger.getInstance().writeLog("count_time", "期数：" + gameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMs + "|" + gameStatus);
                            LogUtils.debug("mCountDown", "" + countdownMs);
                        }
                        uiHandler.sendEmptyMessage(100002);
                    }

                    break;

                case "OPEN":
                    // The repeat-bet message is queued before betOpen is set below. placeBet
                    // checks betOpen when the handler runs that message.
                    uiHandler.sendEmptyMessage(100021);
                    // startedGames is static, so the start sound plays once per game id, even if
                    // this screen is reopened, until an onDestroy clears it.
                    if (startedGames.get(gameInfo.getId()) == null) {
                        playSound("start");
                        startedGames.put(gameInfo.getId(), true);
                    }


                    // Without both times the OPEN phase leaves the labels and countdown as they
                    // were, and betOpen is not set.
                    if (TextUtils.isEmpty(gameInfo.getCloseTime()) || TextUtils.isEmpty(gameInfo.getOpenTime())) {
                        break;
                    }
                    DateTime endTime = DateUtils.parse(gameInfo.getCloseTime(), TimeUtils.now().getZone());
                    if (endTime != null) {
                        countdownMs = endTime.getMillis() - TimeUtils.now().getMillis();
                        AppLogger.getInstance().writeLog("count_time", "期数：" + gameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMs + "|" + gameStatus);
                        LogUtils.debug("mCountDown", "" + countdownMs);
                    }


                    uiHandler.sendEmptyMessage(100003);
                    betOpen = true;
                    break;
                case "CLOSE":
                    if (TextUtils.isEmpty(gameInfo.getCloseTime()) || TextUtils.isEmpty(gameInfo.getSettleTime())) {
                        break;
                    }
                    DateTime endTime1 = DateUtils.parse(gameInfo.getSettleTime(), TimeUtils.now().getZone());
                    if (endTime1 != null) {
                        countdownMs = endTime1.getMillis() - TimeUtils.now().getMillis();
                        AppLogger.getInstance().writeLog("count_time", "期数：" + gameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime1.getMillis()) + "mCountTime:" + countdownMs + "|" + gameStatus);
                        LogUtils.debug("mCountDown", "" + countdownMs);
                    }
                    uiHandler.sendEmptyMessage(100004);
                    betOpen = false;
                    break;
                case "SETTLEING":
                    if (TextUtils.isEmpty(gameInfo.getSettleTime()) || TextUtils.isEmpty(gameInfo.getFinishTime())) {
                        break;
                    }
                    DateTime endTime2 = DateUtils.parse(gameInfo.getFinishTime(), TimeUtils.now().getZone());
                    if (endTime2 != null) {
                        countdownMs = endTime2.getMillis() - TimeUtils.now().getMillis();
                        AppLogger.getInstance().writeLog("count_time", "期数：" + gameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime2.getMillis()) + "mCountTime:" + countdownMs + "|" + gameStatus);
                        LogUtils.debug("mCountDown", "" + countdownMs);
                    }

                    uiHandler.sendEmptyMessage(100005);
                    break;
                case "SETTLED":
                    // SETTLED queues the history refresh first and the board reset second; the
                    // handler runs them in that order.
                    countdownMs = 0l;
                    betOpen = false;
                    uiHandler.sendEmptyMessage(100015);
                    uiHandler.sendEmptyMessage(100006);
                    break;
                default:
                    break;
            }
            lastStatus = gameStatus;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startSecondTicker();//每秒刷新走势图
        startTickRender();//金币动画刷新
        // One executor per activity instance. Later starts reuse it until onDestroy shuts it down.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        // The one-shot read is skipped on the first start because initViews' user subscription
        // already leads to the continuous game-info listener.
        if (started) {
            subscribeGameInfoOnce();
        }
        started = true;
    }

    /**
     * Seats the user at once with a placeholder profile, then fetches the real profile on the
     * executor. If the user is still seated, it posts 100019 for the player's seat 0 or 100020 for
     * another seat. Nothing is seated before userInfo is loaded.
     */
    private void loadUserProfile(String userId) {
        if (!TextUtils.isEmpty(userId)) {

            UserProfile profile = new UserProfile();
            profile.setPicture("http://cdn.example/logo.png");
            if (userInfo != null && !seatByUid.containsKey(userId) && !userProfiles.containsKey(userId)) {
                if (!userId.equals(userInfo.getUid())) {
                    // Other users take the lowest free seat from 1 to 6; for example, with seats 1
                    // and 2 taken, the next user gets 3. With all six taken, the user gets neither
                    // a seat nor a profile entry, and the check after the fetch drops the result.
                    for (int i = 1; i < 7; i++) {
                        if (uidBySeat.get(i) == null) {
                            seatByUid.put(userId, i);
                            uidBySeat.put(i, userId);
                            userProfiles.put(userId, profile);
                            break;
                        }
                    }
                } else {
                    // The player always takes seat 0, which maps to the first avatar in
                    // seatAvatars.
                    int index = 0;
                    seatByUid.put(userId, index);
                    uidBySeat.put(index, userId);
                    userProfiles.put(userId, profile);
                }
            }
            executor.execute(() -> {
                UserProfile loaded = UserProfileLoader.load(userId);
                // The user may have left while the fetch ran. The room-user removal clears both
                // maps, so a stale profile is not written back and no avatar message is sent.
                if (loaded != null && userProfiles.get(userId) != null && seatByUid.get(userId) != null) {
                    userProfiles.put(userId, loaded);
                    int seat = seatByUid.get(userId).intValue();
                    if (seat == 0) {
                        Message message = Message.obtain();
                        message.arg1 = seat;
                        message.what = 100019;
                        message.obj = userId;
                        uiHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.arg1 = seat;
                        message.obj = userId;
                        message.what = 100020;
                        uiHandler.sendMessage(message);
                    }
                }
            });

        }
    }

    private void showMatchingDialog() {
        synchronized (dialogLock) {
            // A dialog is created only before the first dismissal; after that, a dialog that still
            // exists can be shown again.
            if (matchingDialog == null && dialogLock) {
                matchingDialog = new LoadingDialog(SimulateActivity.this, "分配房间中...", 1, true);
            }
            if (matchingDialog != null) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                matchingDialog.show();
            }
            // The dismissal is queued on every call as a fallback after 15 seconds, in case no
            // room status arrives.
            new Handler().postDelayed(() -> uiHandler.sendEmptyMessage(100009), 15000);
        }
    }

    private synchronized void dismissMatchingDialog() {
        synchronized (dialogLock) {
            if (matchingDialog != null && matchingDialog.isShowing()) {
                matchingDialog.dismiss();
            }
            dialogLock = false;
        }
    }

    /**
     * Asks the server to place the player in a room. The response is not read here; the assignment
     * arrives through userStatusListener.
     */
    private void enterRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "ENTER");
        params.put("type", "OPPONENT_UPDOWN");
        String token = SessionUtils.getToken();

        ApiClient.getInstance(1).getService().simulateRoomAction(token, SessionUtils.buildJsonBodyFromMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        data -> {
                        },
                        e -> e.printStackTrace()
                );
    }


    /**
     * Tells the server the player is leaving. On a zero code the user status listener is removed.
     */
    private void exitRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "EXIT");
        params.put("type", "OPPONENT_UPDOWN");
        String token = SessionUtils.getToken();
        ApiClient.getInstance(1).getService().simulateRoomAction(token, SessionUtils.buildJsonBodyFromMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        data -> {
                            // Runs only when the server accepted the exit and a user is loaded.
                            if (data.getCode() == 0 && userInfo != null) {
                                unsubscribeUser(userInfo.getUid());
                            }
                        },
                        e -> e.printStackTrace()
                );
    }

    /**
     * Sends a chat line tagged with its message type. The handler for incoming MAGIC messages
     * treats the content as the name of a gif in the app assets.
     */
    private void sendChatMessage(String content, MessageType messageType) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("type", "OPPONENT_UPDOWN");
        params.put("messageType", messageType.toString());
        String token = SessionUtils.getToken();

        ApiClient.getInstance(1).getService().sendMessage(token, SessionUtils.buildJsonBodyFromMap(params))
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<BaseData>() {
                    @Override
                    public void onResult(BaseData data) {
                        super.onResult(data);
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Static runnable that holds only the popup and closes the result popup after a delay.
     */
    private static final class PopupDismisser implements Runnable {
        private PopupWindow window;

        PopupDismisser(PopupWindow window) {
            this.window = window;
        }

        @Override
        public void run() {
            if (window != null) {
                window.dismiss();
            }
        }
    }

    /**
     * Creates the pool if needed, allowing at most three sounds at once, and loads the bet, prize
     * and start sounds under fixed keys. playSound only knows these three keys.
     */
    private void initSound() {
        if (soundPool == null) {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        }
        soundIds.put("bet", soundPool.load(this, R.raw.chip, 1));
        soundIds.put("sendprize", soundPool.load(this, R.raw.gold, 1));
        soundIds.put("start", soundPool.load(this, R.raw.start, 1));

    }

    /**
     * Plays the sound once at half volume on both channels and at normal rate. A stored id of 0 is
     * skipped, and nothing plays between onPause and the next onResume.
     */
    private void playSound(String key) {
        if (soundPool != null) {
            int soundId = soundIds.get(key);
            if (soundId != 0) {
                soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1);
            }
        }
    }

    /**
     * The popup object is reused, but its content is inflated again on each call, so the click
     * subscriptions below bind to the new views.
     */
    final void showMenuPopup() {

        if (menuPopup == null) {
            menuPopup = new PopupWindow(SimulateActivity.this);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_dream_menu, null, false);

        menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setContentView(contentView);
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.setOutsideTouchable(true);
        menuPopup.showAsDropDown(moreIcon, 20, 20);
        TextView ruleText = (TextView) contentView.findViewById(R.id.tv_rule);

        TextView winRecordText = (TextView) contentView.findViewById(R.id.tv_win_record);
        TextView listText = (TextView) contentView.findViewById(R.id.tv_list);
        // All three entries are disabled while a logged-in user has not finished the newbie guide.
        if (SessionUtils.getUserInfo() != null && SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
            ruleText.setEnabled(false);
            winRecordText.setEnabled(false);
            listText.setEnabled(false);
        } else {
            ruleText.setEnabled(true);
            winRecordText.setEnabled(true);
            listText.setEnabled(true);
        }

        RxView.clicks(ruleText).subscribe(o -> {
            menuPopup.dismiss();
            WebActivity.start(this, "指数竞猜协议", getString(R.string.simulate_guess_rule));
        });
        RxView.clicks(winRecordText).subscribe(o -> {
            menuPopup.dismiss();
            Intent intent = new Intent(this, GuessOrderActivity.class);
            intent.putExtra("order_path", "simulate/order_list");
            startActivity(intent);
        });
        RxView.clicks(listText).subscribe(o -> {
            menuPopup.dismiss();
            startActivity(new Intent(this, RankListActivity.class));
        });

    }

    /**
     * Fetches the gold balance and shows it truncated to two decimals; 1234.567 shows as 1234.56.
     * A non-zero code leaves the old balance in place.
     */
    private void refreshBalance() {
        ApiClient.getInstance(1).getService().getAccountBalance(SessionUtils.getToken(), AccountType.GOLD_COIN.toString())
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<AccountBalance>() {

                    @Override
                    public void onResult(AccountBalance result) {
                        super.onResult(result);
                        if (result.getCode() == 0) {
                            balance = BigDecimal.valueOf(result.getBalance()).setScale(2, RoundingMode.DOWN);
                            userBalanceText.setText(balance.toString());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Needs a logged-in user. It subscribes to the user's status node, which starts room
     * assignment, sets the per-user reminder key, and shows the gold balance cached in the
     * session.
     */
    private void loadUserInfo() {
        userInfo = SessionUtils.getUserInfo();
        subscribeUser(userInfo.getUid());
        // Per-user key, so each account answers the bind reminder separately.
        dateStrKey = "date_str" + "_" + userInfo.getUid();
        if (userInfo.getAccounts() != null) {
            Account goldAccount = (Account) userInfo.getAccounts().get(AccountType.GOLD_COIN);
            if (goldAccount != null) {
                balance = goldAccount.getBalance().setScale(2, RoundingMode.DOWN);
                if (balance != null) {
                    userBalanceText.setText(balance.toString());
                }
            }
        }
    }


    @Override
    protected void initListeners() {
        // Clicks are throttled to one per 500 ms so that a double tap does not start two exits.
        RxView.clicks(backIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> exitWithDialog());
        RxView.clicks(moreHistoryLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivity(new Intent(this, MoniRoadPlateHistoryActivity.class)));
        RxView.clicks(moreIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SimulateActivity$7(this));

        //涨 or 跌
        RxView.clicks(upLayout).throttleFirst(500, TimeUnit.MILLISECONDS).filter(o -> gameInfo != null)
                .filter(o -> balance != null).subscribe(o -> {
                    // A bet needs the OPEN status and a balance whose integer part covers the
                    // chosen amount; 99.99 against 100 opens the recharge dialog instead. Other
                    // statuses show the bet tip. Value 1 is the up side here and 2 the down side
                    // in the next listener.
                    if (!TextUtils.isEmpty(gameInfo.getStatus())) {
                        if (gameInfo.getStatus().equals("OPEN")) {
                            if (balance.intValue() >= betAmount) {
                                placeBet(gameId, roomId, "OPPONENT_UPDOWN", 1, betAmount);
                            } else {
                                showRechargeDialog();
                            }
                        } else {
                            ToastUtils.showMessage(getString(R.string.bet_tip));
                        }
                    }
                });
        // Mirror of the up listener with value 2. Gold must cover betAmount by its integer part
        // here too.
        RxView.clicks(downLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter(o -> gameInfo != null).filter(o -> balance != null).subscribe(o -> {
                    if (!TextUtils.isEmpty(gameInfo.getStatus())) {
                        if (gameInfo.getStatus().equals("OPEN")) {
                            if (balance.intValue() >= betAmount) {
                                placeBet(gameId, roomId, "OPPONENT_UPDOWN", 2, betAmount);
                            } else {
                                showRechargeDialog();
                            }
                        } else {
                            ToastUtils.showMessage(getString(R.string.bet_tip));
                        }
                    }
                });


        chatKeyboard.setOnChatKeyBoardListener(new ChatKeyboardLayout.OnChatKeyBoardListener() {

            @Override
            public void onSendButtonClicked(String content) {
                // Empty input sends nothing. After sending, the bet amount row, hidden while
                // typing, is shown again, and the rank icon returns once the emoticon layout is
                // closed.
                if (!TextUtils.isEmpty(content)) {
                    sendChatMessage(content, MessageType.NORMAL);
                    chatKeyboard.clearInputContent();
                    chatKeyboard.hideKeyboard();
                    if (betRadioGroup.getVisibility() == View.GONE) {
                        betRadioGroup.setVisibility(View.VISIBLE);
                    }
                    if (!chatKeyboard.isLayoutVisible()) {
                        rankIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {

            }

            @Override
            public void onRecordingAction(ChatKeyboardLayout.RecordingAction action) {

            }

            @Override
            public void onInputTextChanged(String text) {

            }

            @Override
            public boolean onLeftIconClicked(View v) {
                return false;
            }

            @Override
            public boolean onRightIconClicked(View v) {
                return false;
            }

            @Override
            public void onUserDefEmoticonClicked(String emoticonContent, String emoticonId) {
                // An emoticon is sent as MAGIC with its content string. The panel closes and the
                // bet row and rank icon come back, even when nothing was sent.
                if (!TextUtils.isEmpty(emoticonContent)) {
                    sendChatMessage(emoticonContent, MessageType.MAGIC);
                }
                chatKeyboard.hideLayout();
                if (betRadioGroup.getVisibility() == View.GONE) {
                    betRadioGroup.setVisibility(View.VISIBLE);
                }
                rankIcon.setVisibility(View.VISIBLE);
            }
        });

        // Opening the chat hides the bet amount row. The rank icon is hidden only when the
        // emoticon layout is showing.
        switchChatIcon.setOnClickListener(v -> {
            betRadioGroup.setVisibility(View.GONE);
            chatKeyboard.popKeyboard();
            if (chatKeyboard.isLayoutVisible()) {
                rankIcon.setVisibility(View.GONE);
            }
        });

        // Touching the amount row takes focus away from the chat input and closes the emoticon
        // layout. It returns false so the radio buttons still receive the touch.
        betRadioGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatKeyboard.getInputEditText().setFocusable(false);
                chatKeyboard.getInputEditText().setFocusableInTouchMode(false);
                if (chatKeyboard.isLayoutVisible()) {
                    chatKeyboard.hideLayout();
                }
                return false;
            }
        });

        // Tapping the repeat icon turns repeat betting off at once. Turning it on needs a strategy
        // stored by an earlier successful bet and a confirmation in the dialog.
        RxView.clicks(repeatBetIcon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (repeatBetEnabled) {
                repeatBetEnabled = false;
                repeatBetIcon.setImageResource(R.drawable.ic_repeat_bet_nor);
            } else if (repeatBetStrategy == null) {
                ToastUtils.showMessage("没有连投策略，请先投注!");
            } else {
                showRepeatBetDialog();
            }
        });

        betRadioGroup.setOnCheckedChangeListener(SimulateCheckedChangeListener.create(this));

        menu1Radio.setOnClickListener(v -> showNoticeDialog());
        rechargeGoldText.setOnClickListener(v -> startActivity(new Intent(this, GoldRechargeActivity.class)));
        contentLayout.setOnTouchListener(SimulateSwipeListener.create(this));
        goldSurface.setOnTouchListener(SimulateTouchListener.create(this));

        // Without a pending reminder the icon opens the rank list directly with type 2 and the ad
        // flag.
        RxView.clicks(rankIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (needBindNotify) {
                String dateStr = SpUtils.getString(App.getContext(), dateStrKey, "");
                // Today's date under dateStrKey means the reminder was already answered today, so
                // the rank list opens instead of the bind dialog.
                if (!TextUtils.isEmpty(dateStr) && TimeUtils.now().toLocalDate().equals(LocalDate.parse(dateStr))) {
                    ActivityLauncher.startActivityWithExtras(this, RankListActivity.class,
                            new String[]{"type", "2", "isFromAd", isFromAd ? "1" : "0"});
                } else {
                    showBindPhoneDialog();
                }
            } else {
                ActivityLauncher.startActivityWithExtras(this, RankListActivity.class,
                        new String[]{"type", "2", "isFromAd", isFromAd ? "1" : "0"});
            }
        });


        // The first history load waits for a layout in which this row has a width; see
        // LayoutListener.
        upDownLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    private LayoutListener layoutListener = new LayoutListener();
    /**
     * Called on every global layout until it is removed. The first pass with a positive width
     * posts 100022, which loads history and removes this listener.
     */
    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
                int l1=  upDownLayout.getWidth();
            if (l1 > 0) {
                LogUtils.debug("控件宽度：","" + l1);
                uiHandler.sendEmptyMessage(100022);
            }
        }
    }

    /**
     * Only the confirm button turns repeat betting on and switches the icon; cancelling leaves it
     * off.
     */
    final void showRepeatBetDialog() {

        if (repeatBetDialog == null || !repeatBetDialog.isVisible()) {
            repeatBetDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.repetBet_tip);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(0.8f)
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a("确定", v -> {
                        repeatBetEnabled = true;
                        repeatBetIcon.setImageResource(R.drawable.ic_repeat_bet_press);
                    })
                    .b("取消", null)
                    .b();
        }

    }


    /**
     * Picks the tip for switching to the live game by time of day on a trading day: tip2 from 9:30
     * to 11:26 and from 13:00 to 14:56, tip1 otherwise and on other days. The bounds are strict,
     * so exactly 9:30:00 gets tip1; 10:00 gets tip2 and 12:00 gets tip1.
     */
    public String getSwitchTip(String tipKey) {
        boolean isTradingDay = SessionUtils.isTradingDay(tipKey);
        String tipStr;
        if (isTradingDay) {
            LocalTime time = TimeUtils.now().toLocalTime();
            if (time.isBefore(new LocalTime(9, 30, 0))) {
                tipStr = getString(R.string.switch_real_game_tip1);
            } else if (time.isAfter(new LocalTime(9, 30, 0)) && time.isBefore(new LocalTime(11, 26, 0))) {
                tipStr = getString(R.string.switch_real_game_tip2);
            } else if (time.isAfter(new LocalTime(11, 26, 0)) && time.isBefore(new LocalTime(13, 0, 0))) {
                tipStr = getString(R.string.switch_real_game_tip1);
            } else if (time.isAfter(new LocalTime(13, 0, 0)) && time.isBefore(new LocalTime(14, 56, 0))) {
                tipStr = getString(R.string.switch_real_game_tip2);
            } else {
                tipStr = getString(R.string.switch_real_game_tip1);
            }
        } else {
            tipStr = getString(R.string.switch_real_game_tip1);
        }
        return tipStr;
    }

    /**
     * Confirming opens the index guess screen with the ad flag and closes this one. Cancelling
     * puts the radio selection back on menu 2.
     */
    final void showNoticeDialog() {
        if (noticeDialog == null || !noticeDialog.isVisible()) {
            String tip = getSwitchTip("SimulateActivity");
            noticeDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = tip;
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .a(false)
                    .a("确定", v -> {
                        Intent intent = new Intent();
                        intent.setClass(this, IndexGuessActivity.class);
                        intent.putExtra("isFromAd", isFromAd);
                        startActivity(intent);
                        finish();
                    })
                    .b("取消", v -> {
                        menu1Radio.setChecked(false);
                        menu2Radio.setChecked(true);
                    })
                    .b();
        }

    }

    /**
     * Maps the amount radio button to 100, 500, 1000 or 10000; any other id keeps the current
     * amount.
     */
    final void selectBetAmount(int checkedId) {
        switch (checkedId) {
            case R.id.gold100:
                betAmount = 100;
                break;
            case R.id.gold500:
                betAmount = 500;
                break;
            case R.id.gold1000:
                betAmount = 1000;
                break;
            case R.id.gold10000:
                betAmount = 10000;
                break;
            default:
                break;
        }
    }

    /**
     * A touch on the room closes the chat keyboard; returning false lets the view handle it too.
     */
    final boolean hideChatKeyboardOnTouch() {
        hideChatKeyboard();
        return false;
    }

    /**
     * Shows the bet amount row and the rank icon again whether or not the keyboard was open.
     */
    final void hideChatKeyboard() {
        if (chatKeyboard.isKeyboardPopped()) {
            chatKeyboard.hideKeyboard();
        }
        if (betRadioGroup.getVisibility() == View.GONE) {
            betRadioGroup.setVisibility(View.VISIBLE);
        }
        rankIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a bet only while betting is open and a user is loaded. On success the game is added to
     * betGameIds, which stops the automatic repeat for that game, the bet becomes the new repeat
     * strategy, and the balance in the response replaces the shown one. A non-zero code shows the
     * server's message.
     */
    final void placeBet(final String gameId, final String roomId, String betType, final int betVal, final int amount) {
        if (betOpen && userInfo != null) {
            final Map<String, String> params = new HashMap<>();
            params.put("indexGameId", gameId);
            params.put("type", betType);
            params.put("value", "" + betVal);
            params.put("roomId", roomId);
            params.put("bet", "" + amount);

            ApiClient.getInstance(1).getService().bet(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(
                            new ResultObserver<Map<String, String>>() {
                                @Override
                                public void onResult(Map<String, String> data) {
                                    if (data.get("code") != null && Integer.parseInt(data.get("code")) != 0) {
                                        if (Integer.parseInt(data.get("code")) == 20104) {
                                            ToastUtils.showError("IndexGuessActivity", Integer.parseInt(data.get("code")), data.get("message"));
                                        } else {
                                            ToastUtils.showError("IndexGuessActivity", Integer.parseInt(data.get("code")), data.get("message"));
                                        }

                                    } else {
                                        // Reports the bet parameters as an analytics event before
                                        // the local state is updated.
                                        TCAgent.onEvent(App.getContext(), "指数竟猜下注", "模拟场", params);
                                        // Marks the game as bet on, so message 100021 will not
                                        // repeat a bet in the same game.
                                        betGameIds.add(gameId);
                                        repeatBetStrategy = new BetStrategy(gameId, betVal, amount);
                                        if (data.get("balance") != null) {
                                            double goldBalance = Double.parseDouble(data.get("balance"));
                                            balance = BigDecimal.valueOf(goldBalance).setScale(2, RoundingMode.DOWN);
                                            userBalanceText.setText(balance.toString());

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(com.ixmedor.app.bean.Exception e) {

                                }
                            });

        }
    }

    /**
     * Reads the 30 newest results in descending id order. Result 2 is drawn red and anything else
     * green, and only page 0 is applied, replacing the whole strip.
     */
    private void loadRecentHistory() {
        ApiClient.getInstance(1).getService().getHistory(SessionUtils.getToken(),
                0, 30, "id,DESC")
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<PageData<Record>>() {
                    @Override
                    public void onResult(PageData<Record> page) {
                        super.onResult(page);
                        if (page != null && page.getData() != null && !page.getData().isEmpty()) {
                            if (page.getPageIndex() == 0) {

                                List<com.ixmedor.app.ui.widget.Record> records = new ArrayList<com.ixmedor.app.ui.widget.Record>();
                                for (Record record : page.getData()) {
                                    // The result arrives as a string and is parsed as a number
                                    // before it is compared with 2.
                                    com.ixmedor.app.ui.widget.Record.ElementState state = Integer.parseInt(record.getResult()) == 2 ? com.ixmedor.app.ui.widget.Record.ElementState.RED : com.ixmedor.app.ui.widget.Record.ElementState.GREEN;
                                    records.add(new com.ixmedor.app.ui.widget.Record(record.getId(), state));
                                }

                                flowView.setRecordList(records);
                                flowView.invalidate();
                            }
                        }
                    }
                });
    }


    /**
     * Back is ignored while a logged-in user has not finished the guide, unless the screen came
     * from an ad. In every other case it leaves through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (isFromAd) {
            exitWithDialog();
        } else if (SessionUtils.getUserInfo() != null && SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
            return;

        } else {
            exitWithDialog();
        }
    }

    /**
     * putIfAbsent followed by a fresh get makes two callers that create the list at the same time
     * add to the same list.
     */
    private void addPoint(String gameKey, Point point) {
        List<Point> points = pointsByGame.get(gameKey);
        if (points == null) {
            CopyOnWriteArrayList<Point> newPoints = new CopyOnWriteArrayList<>();
            pointsByGame.putIfAbsent(gameKey, newPoints);
            points = pointsByGame.get(gameKey);
        }
        points.add(point);
    }

    /**
     * Called with the game id both on settlement and, through the direct remove, on a game change.
     */
    private void removePoints(String gameKey) {
        pointsByGame.remove(gameKey);
    }

    //  筹码点位数据
    private static final ConcurrentHashMap<String, List<Point>> pointsByGame = new ConcurrentHashMap<>();
    /**
     * Games the player has bet on. Like the static fields below, it outlives a single instance of
     * this screen.
     */
    private static Set<String> betGameIds = new HashSet<>();
    /**
     * The last successful bet, replayed by message 100021 at the next opening while
     * repeatBetEnabled is set.
     */
    static BetStrategy repeatBetStrategy = null;
    /**
     * Toggled by the repeat icon and its dialogs; initViews reads it to pick the icon.
     */
    static boolean repeatBetEnabled = false;
    /**
     * Game ids whose start sound has played; onDestroy clears it.
     */
    private static Map<String, Boolean> startedGames = new HashMap<>();

    /**
     * 金币从起点飞向目标的动画
     */
    private void animateGold(View startView, View targetView, int amount, int radius) {

        // Positions are made relative to avatarLayout by subtracting its screen position. x is the
        // horizontal center of each view and y is its top. For example, a start view at screen x
        // 300 with width 100, inside a layout at x 0, starts at x 350.
        int[] parentLocation = new int[2];
        avatarLayout.getLocationOnScreen(parentLocation);


        int[] startLocation = new int[2];
        startView.getLocationOnScreen(startLocation);


        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);

        float startX = startLocation[0] - parentLocation[0] + startView.getWidth() / 2;
        float startY = startLocation[1] - parentLocation[1];

        float targetX = targetLocation[0] - parentLocation[0] + targetView.getWidth() / 2;
        float targetY = targetLocation[1] - parentLocation[1];

        Bitmap bmp = BitmapUtils.scale(BitmapUtils.decodeResource(App.getContext().getResources(), R.drawable.ic_recharge_gold), 40, 40);

        // Larger amounts fly more coins, each 8 smaller in radius: 100 gives one, 500 two, and
        // 1000 and 10000 three each. With radius 60 the radii are 60, 52 and 44. Any other amount
        // flies nothing.
        if (amount == 100) {

            goldSurface.addGold(new Gold(startX, startY, targetX, targetY, bmp, radius));

        }

        if (amount == 500) {
            for (int i = 0; i < 2; ++i) {
                goldSurface.addGold(new Gold(startX, startY, targetX, targetY, bmp, radius - i * 8));
            }
        }

        if (amount == 1000) {
            for (int i = 0; i < 3; ++i) {
                goldSurface.addGold(new Gold(startX, startY, targetX, targetY, bmp, radius - i * 8));
            }
        }

        if (amount == 10000) {
            for (int i = 0; i < 3; ++i) {
                goldSurface.addGold(new Gold(startX, startY, targetX, targetY, bmp, radius - i * 8));
            }
        }

    }

    /**
     * Flag 1 puts the chip on the up stack and any other flag on the down stack. A null point adds
     * nothing.
     */
    private void addChip(Bitmap bmp, Point point) {
        if (point != null) {
            if (point.getFlag() == 1) {
                upChipStack.addChip(new Chip(point.getX(), point.getY(), bmp));
            } else {
                downChipStack.addChip(new Chip(point.getX(), point.getY(), bmp));
            }
        }


    }

    /**
     * Converts a point relative to avatarLayout into the chosen stack's own frame by subtracting
     * the stack's offset within the layout. A stack at screen (40, 600) and a layout at (0, 100)
     * give an offset of (40, 500), so (120, 540) becomes (80, 40). The flag records which stack
     * the point belongs to.
     */
    private Point makeChipPoint(int type, float rstX, float rstY) {
        Point point = new Point();
        int avatarLocation[] = new int[2];
        avatarLayout.getLocationOnScreen(avatarLocation);
        if (type == 1) {
            int[] stackLocation = new int[2];
            upChipStack.getLocationOnScreen(stackLocation);

            int _offsetX = stackLocation[0] - avatarLocation[0];
            int _offsetY = stackLocation[1] - avatarLocation[1];
            point.setFlag(type);
            point.setX(rstX - _offsetX);
            point.setY(rstY - _offsetY);
        } else {
            int[] stackLocation = new int[2];
            downChipStack.getLocationOnScreen(stackLocation);

            int _offsetX = stackLocation[0] - avatarLocation[0];
            int _offsetY = stackLocation[1] - avatarLocation[1];
            point.setFlag(type);
            point.setX(rstX - _offsetX);
            point.setY(rstY - _offsetY);
        }

        return point;
    }


    /**
     * Empties both stacks; pointsByGame is cleared separately.
     */
    private void clearChips() {
        upChipStack.clear();
        downChipStack.clear();
    }

    /**
     * Places the chips for one bet inside the target bet area and, when needAnimateGold is set,
     * flies a coin from the bettor's avatar to each chip. The area shrinks to a box 5 px right and
     * 20 px below the target's top-left corner, one third of its width wide and 40 px shorter than
     * its height. A 300 by 200 view at (0, 400) gives left 5, top 420, right 105 and bottom 580.
     */
    private void animateBetChips(final boolean needAnimateGold, final String gameKey, View startView, View targetView, final int type, final int amount, final int radius) {


        int[] parentLocation = new int[2];
        avatarLayout.getLocationOnScreen(parentLocation);

        // 获取在整个屏幕内的绝对坐标

        int[] startLocation = new int[2];
        startView.getLocationOnScreen(startLocation);


        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);

        float startX = startLocation[0] - parentLocation[0] + startView.getWidth() / 2;
        float startY = startLocation[1] - parentLocation[1];

        final float targetX = targetLocation[0] - parentLocation[0];
        final float targetY = targetLocation[1] - parentLocation[1];
        final float left = targetX + 5;
        final float top = targetY + 20;
        final float right = left + targetView.getWidth() / 3;
        final float bottom = targetView.getHeight() + top - 40;
        Bitmap original = BitmapUtils.decodeResource(App.getContext().getResources(), R.drawable.ic_recharge_gold);

        Bitmap bmp = BitmapUtils.scale(original, 40, 40);


        // The first chip lands at a random point in the box. Further chips for larger amounts land
        // near it through computeChipPoint.
        Point firstPoint = randomPoint(left, top, right, bottom);

        // Chip counts follow the amount: 100 gives one, 500 two, and 1000 and 10000 three each;
        // other amounts place nothing. Coins after the first fly with a radius 10 smaller. Each
        // chip is also recorded under the game key.
        if (amount == 100) {
            if (needAnimateGold) {
                goldSurface.addGold(new Gold(startX, startY, firstPoint.getX(), firstPoint.getY(), bmp, radius));
            }
            Point rstPoint = makeChipPoint(type, firstPoint.getX(), firstPoint.getY());
            addChip(bmp, rstPoint);
            addPoint(gameKey, rstPoint);
        }

        if (amount == 500) {
            if (needAnimateGold) {
                goldSurface.addGold(new Gold(startX, startY, firstPoint.getX(), firstPoint.getY(), bmp, radius));
            }
            Point rstPoint = makeChipPoint(type, firstPoint.getX(), firstPoint.getY());
            addChip(bmp, rstPoint);
            addPoint(gameKey, rstPoint);
            // The second chip is placed around the first, and the unscaled bitmap's width sets the
            // size of that neighbourhood.
            Point rstPoint2 = computeChipPoint(left, top, right, bottom, firstPoint.getX(), firstPoint.getY(), original);

            if (needAnimateGold) {
                goldSurface.addGold(new Gold(startX, startY, rstPoint2.getX(), rstPoint2.getY(), bmp, radius - 10));
            }
            Point rstPoint3 = makeChipPoint(type, rstPoint2.getX(), rstPoint2.getY());
            addChip(bmp, rstPoint3);
            addPoint(gameKey, rstPoint3);
        }

        if (amount == 1000) {
            if (needAnimateGold) {
                goldSurface.addGold(new Gold(startX, startY, firstPoint.getX(), firstPoint.getY(), bmp, radius));
            }
            Point rstPoint1 = makeChipPoint(type, firstPoint.getX(), firstPoint.getY());
            addChip(bmp, rstPoint1);
            addPoint(gameKey, rstPoint1);

            for (int i = 0; i < 2; ++i) {
                Point rstPoint3 = computeChipPoint(left, top, right, bottom, firstPoint.getX(), firstPoint.getY(), original);

                Point rstPoint4 = makeChipPoint(type, rstPoint3.getX(), rstPoint3.getY());
                if (needAnimateGold) {
                    goldSurface.addGold(new Gold(startX, startY, rstPoint3.getX(), rstPoint3.getY(), bmp, radius - 10));
                }
                addChip(bmp, rstPoint4);
                addPoint(gameKey, rstPoint4);
            }
        }

        if (amount == 10000) {
            if (needAnimateGold) {
                goldSurface.addGold(new Gold(startX, startY, firstPoint.getX(), firstPoint.getY(), bmp, radius));
            }
            Point rstPoint1 = makeChipPoint(type, firstPoint.getX(), firstPoint.getY());
            addChip(bmp, rstPoint1);
            addPoint(gameKey, rstPoint1);

            for (int i = 0; i < 2; ++i) {
                Point rstPoint3 = computeChipPoint(left, top, right, bottom, firstPoint.getX(), firstPoint.getY(), original);
                Point rstPoint4 = makeChipPoint(type, rstPoint3.getX(), rstPoint3.getY());
                if (needAnimateGold) {
                    goldSurface.addGold(new Gold(startX, startY, rstPoint3.getX(), rstPoint3.getY(), bmp, radius - 10));
                }
                addChip(bmp, rstPoint4);
                addPoint(gameKey, rstPoint4);
            }
        }


    }


    /**
     * Shows the player's result popup in the middle of the screen and closes it after three
     * seconds. A draw shows the draw text with odds forced to 1.00, a zero award shows the loss
     * text, and a positive award shows a plus sign and the award truncated to two decimals;
     * 190.456 shows as +190.45.
     */
    private void showSettleResult(String userId, boolean isDraw, double open_, double close_, double award, double odd) {

        if (!userProfiles.containsKey(userId)) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_guess_game_result, null);

        // Measuring unconstrained gives the popup's size before it is shown. A 600 px wide popup
        // on a 1080 px wide screen is placed at x 240.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        RelativeLayout rl = (RelativeLayout) contentView.findViewById(R.id.rl_game_result);
        TextView winGold = (TextView) contentView.findViewById(R.id.tv_win_gold);
        TextView closePoint = (TextView) contentView.findViewById(R.id.tv_close_point);
        TextView openPointText = (TextView) contentView.findViewById(R.id.tv_open_point);
        TextView odds = (TextView) contentView.findViewById(R.id.tv_odds);
        closePoint.setText("最终：" + BigDecimal.valueOf(close_).setScale(2, RoundingMode.DOWN));

        openPointText.setText("竞猜：" + BigDecimal.valueOf(open_).setScale(2, RoundingMode.DOWN));
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        if (isDraw) {
            odd = 1.0;
            winGold.setText(getString(R.string.game_isdraw));
            winGold.setTextColor(Color.parseColor("#FF2E1F56"));
            rl.setBackgroundResource(R.drawable.ic_guess_game_lost);
        } else if (award == 0) {
            winGold.setText(getString(R.string.game_is_lost));
            winGold.setTextColor(Color.parseColor("#FF2E1F56"));
            rl.setBackgroundResource(R.drawable.ic_guess_game_lost);
        } else {
            winGold.setText("+" + BigDecimal.valueOf(award).setScale(2, RoundingMode.DOWN));
            rl.setBackgroundResource(R.drawable.ic_guess_game_win);
        }

        odds.setText("赔率：" + BigDecimal.valueOf(odd).setScale(2, RoundingMode.DOWN));

        resultPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Nothing is shown or scheduled once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        resultPopup.showAtLocation(upLayout, Gravity.NO_GRAVITY, (screenWidth - popupWidth) / 2, (screenHeight - popupHeight) / 2);


        if (isFinishing() || isDestroyed()) return;

        // Posted on uiHandler, so onDestroy's removeCallbacksAndMessages also drops a pending
        // dismissal.
        uiHandler.postDelayed(new PopupDismisser(resultPopup), 3000);
    }

    /**
     * 控件平移动画
     */
    private void slideView(View view, float startX, float stopX) {
        // Animates translationX over 400 ms at constant speed. The avatar messages pass 0 and plus
        // or minus the view width, so a seat slides by exactly its own width and back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", startX, stopX);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    /**
     * Builds a square around the given center whose half-size is one and a half bitmap widths,
     * using integer math. If it overlaps the box, it returns a random point in the intersection;
     * otherwise it returns the center. With a 60 px bitmap the half-size is 90, and center (50,
     * 450) against box 5..105 by 420..580 overlaps, so the point is drawn from 5..105 by 420..540.
     */
    private Point computeChipPoint(float left, float top, float right, float bottom, float centerX, float centerY, Bitmap original) {
        float size = original.getWidth() * 3 / 2;
        float left_ = centerX - size;
        float top_ = centerY - size;
        float right_ = centerX + size;
        float bottom_ = centerY + size;

        Point point = new Point(centerX, centerY);
        if (Math.abs(right_ + left_ - right - left) <= (right - left) + (right_ - left_) &&
                Math.abs(bottom_ + top_ - bottom - top) <= (bottom - top) + (bottom_ - top_)) {
            point = randomPoint(Math.max(left, left_), Math.max(top, top_), Math.min(right, right_), Math.min(bottom, bottom_));
        }
        return point;
    }

    /**
     * Picks offsets from the first half of each side only: x is left plus a random integer below
     * half the width, and y is top plus one below half the height. A box of 5..105 by 420..540
     * gives x in 5..54 and y in 420..479. A negative side gives 0 for that coordinate, and a zero
     * side gives the left or top edge.
     */
    private Point randomPoint(float left, float top, float right, float bottom) {
        Random random = new Random();
        float x = (right - left) < 0 ? 0 : ((right - left) / 2 == 0 ? 0 : random.nextInt(((int) (right - left)) / 2)) + left;
        float y = (bottom - top) < 0 ? 0 : ((bottom - top) / 2 != 0 ? random.nextInt(((int) (bottom - top)) / 2) : 0) + top;
        return new Point(x, y);
    }

    /**
     * Shows the exit dialog, sends the exit request, and finishes the activity two seconds later,
     * whatever the request returns.
     */
    final void exitWithDialog() {
        if (exitDialog == null) {
            exitDialog = new LoadingDialog(this, "退出房间中...");
        }
        exitDialog.setCanceledOnTouchOutside(false);

        if (exitDialog != null && !isFinishing()) {
            exitDialog.show();

        }
        exitRoom();
        new Handler().postDelayed(() -> {
            if (exitDialog != null && !isFinishing()) {
                exitDialog.dismiss();
            }
            finish();
        }, 2000);
    }

    /**
     * Offers the recharge screen when the balance cannot cover a bet. A new dialog is built only
     * when none is visible.
     */
    final void showRechargeDialog() {
        if (rechargeTipDialog == null || !rechargeTipDialog.isVisible()) {
            rechargeTipDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.please_recharge);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .a(false)
                    .b("暂不充值", null)
                    .a("立即充值", v -> startActivity(new Intent(this, GoldRechargeActivity.class)))
                    .b();
        }
    }

    /**
     * Every two minutes, starting at once, asks the server whether a user without a phone number
     * should be reminded to bind one. If scheduling throws, the error is printed and settleTask is
     * not replaced, so onResume can try again.
     */
    private void startScheduledTask() {
        try {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
            }
            // 定时检查是否需要提醒绑定手机号
            settleTask = scheduler.scheduleWithFixedDelay(() -> {
                if (userInfo != null && TextUtils.isEmpty(userInfo.getMobilePhoneNumber())) {
                    ApiClient.getInstance(1).getService().getBindNotify(SessionUtils.getToken(), false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(map -> {
                                // A reply with no code or code 0 and isNeedNotify true counts as a
                                // yes. An empty stored date, or a date other than today, means the
                                // reminder has not been answered today.
                                if (map != null && (map.get("code") == null || Double.parseDouble(map.get("code").toString()) == 0)
                                        && map.get("isNeedNotify") != null && Boolean.parseBoolean(map.get("isNeedNotify").toString())) {
                                    needBindNotify = true;
                                    String dateStr = SpUtils.getString(App.getContext(), dateStrKey, "");
                                    if (TextUtils.isEmpty(dateStr)
                                            || !TextUtils.isEmpty(dateStr) && !TimeUtils.now().toLocalDate().equals(LocalDate.parse(dateStr))) {
                                        rankAnimator = SessionUtils.createShakeAnimator(rankIcon, 1.0F);
                                        // A repeat count of -1 is ValueAnimator.INFINITE, so the
                                        // shake runs until a button in the bind dialog ends it.
                                        rankAnimator.setRepeatCount(-1);
                                        rankAnimator.start();
                                    }
                                }
                            }, e -> e.printStackTrace());
                }
            }, 0, 2, TimeUnit.MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both buttons store today's date under dateStrKey, which suppresses the reminder for the rest
     * of the day, and both end the shake; the second button also opens the bind screen.
     */
    final void showBindPhoneDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (bindPhoneDialog == null || !bindPhoneDialog.isVisible()) {
            bindPhoneDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.tip_bind_phone);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.b() {
                        @Override
                        public void a(DialogParams params) {
                            params.b = false;
                            params.c = true;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .b("我知道了", v -> {
                        SpUtils.putString(App.getContext(), dateStrKey, TimeUtils.now().toLocalDate().toString());
                        if (rankAnimator != null) {
                            rankAnimator.end();
                            rankAnimator = null;
                        }
                    })
                    .a("去绑号领奖", v -> {
                        SpUtils.putString(App.getContext(), dateStrKey, TimeUtils.now().toLocalDate().toString());
                        if (rankAnimator != null) {
                            rankAnimator.end();
                            rankAnimator = null;
                        }
                        startActivity(new Intent(this, BindUserInfoActivity.class));
                    })
                    .b();
        }
    }


    /**
     * Shown when the automatic repeat finds too little balance. Declining turns repeat betting
     * off, so message 100021 stops asking at every opening.
     */
    private void showRepeatBetRechargeDialog() {
        if (rechargeDialog == null || !rechargeDialog.isVisible()) {
            rechargeDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.guide_recharge_gold);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .a(false)
                    .b("暂不充值", v -> {
                        repeatBetEnabled = false;
                        repeatBetIcon.setImageResource(R.drawable.ic_repeat_bet_nor);
                    })
                    .a("前往充值", v -> startActivity(new Intent(this, GoldRechargeActivity.class)))
                    .b();
        }
    }


    /**
     * Shown on each creation until the player presses the button, which stores false under
     * magicTip.
     */
    private void showMagicTipDialog() {

        if (SpUtils.getBoolean(App.getContext(), "magicTip", true) && (magicTipDialog == null || !magicTipDialog.isVisible())) {
            magicTipDialog = new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = SimulateActivity.this.getString(R.string.magicTip);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = SimulateActivity.this.getResources().getColor(R.color.color_33);
                            params.g = 3;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .a("好的", v -> SpUtils.putBoolean(App.getContext(), "magicTip", false))
                    .b();
        }
    }

    /**
     * Once a second, while the market is open and a game is known, hands the current game's tick
     * map to the ticks view. It stops with the activity, and onStart starts it again.
     */
    private void startSecondTicker() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
                .subscribe(
                        tick -> {
                            if (!SessionUtils.isMarketClosed() && gameInfo != null && gameInfo.getId() != null) {
                                Map<Integer, Double> ticks = oddsByGame.get(gameInfo.getId());
                                if (ticks != null) {
                                    ticksView.setTicks(ticks);
                                }
                            }
                        },
                        e -> LogUtils.error(e.getMessage())
                );

    }


    @Override
    protected void onResume() {
        initSound();
        dismissAllDialogs();
        refreshBalance();

        if (settleTask == null || (settleTask != null && settleTask.isCancelled())) {
            startScheduledTask();
        }

        LogUtils.info("onResume");

        super.onResume();
    }


    @Override
    protected void onPause() {
        soundPool.release();
        soundPool = null;
        LogUtils.info("onPause");
        super.onPause();
    }


    @Override
    protected void onStop() {
        LogUtils.info("onStop");


        super.onStop();
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        dismissAllDialogs();
        unsubscribeGameInfo();
        unsubscribeTicks(gameId);
        if (userInfo != null) {
            unsubscribeUser(userInfo.getUid());
        }
        unsubscribeMessages(roomId);
        unsubscribeRoomUsers(roomId);
        unsubscribeBets(gameId, roomId);
        unsubscribeSettle(roomId);
        unsubscribeTotalBet();
        userProfiles.clear();
        soundIds.clear();
        uidBySeat.clear();
        seatByUid.clear();
        startedGames.clear();
        betList.clear();


        if (rechargeTipDialog != null) {
            rechargeTipDialog.dismiss();
            rechargeTipDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
            rechargeDialog = null;
        }
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
            bindPhoneDialog = null;
        }
        if (repeatBetDialog != null) {
            repeatBetDialog.dismiss();
            repeatBetDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (magicTipDialog != null) {
            magicTipDialog.dismiss();
            magicTipDialog = null;
        }


        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
        if (settleTask != null) {
            settleTask.cancel(true);
        }


        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        super.onDestroy();
    }

    /**
     * Closes and drops the result popup and both loading dialogs. The exit dialog is created again
     * on next use.
     */
    private void dismissAllDialogs() {
        if (resultPopup != null) {
            resultPopup.dismiss();
            resultPopup = null;
        }
        if (matchingDialog != null) {
            matchingDialog.dismiss();
            matchingDialog = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

    }

    /**
     * Starts the newbie guide only while guideSteps is not positive and the session user has not
     * begun it. Closing the intro dialog starts step 3 on the header and reports progress 4.
     */
    private void showNewGuide() {
        if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {

            NewGuideDescDialog dialog = new NewGuideDescDialog();
            dialog.setDescriptionProvider(new NewGuideDescDialog.DescriptionProvider() {
                @Override
                public String getDescription() {
                    return AppUtils.getString(R.string.first_newguide_desc);
                }
            });

            UserInfo userInfo = SessionUtils.getUserInfo();

            if (userInfo != null && userInfo.getNewGuideStep() <= 0) {
                dialog.show(getSupportFragmentManager(), "NewGuideDescDialog");
                dialog.setDismissCallback(new NewGuideDescDialog.DismissCallback() {
                    @Override
                    public void onDismissed(boolean isClosed) {
                        if (isClosed) {

                            showGuideStep(3, headLayout);
                            IntService.startUploadNewbieGuide(AppUtils.getContext(), "4");
                        }
                    }
                });
            }
        }


    }

    /**
     * Shows one guide step anchored at the view's screen position and moves to the next one from
     * its b() callback: 3 leads to 4, 4 to 1, 1 to 2, and 2 to a dialog that leads to 6 during a
     * bet phase or 7 otherwise; 6 leads to 7 and 7 to 8. Each skip control stores 100 in
     * guideSteps, and every step checks that value before showing its overlay. A null view shows
     * nothing.
     */
    public void showGuideStep(int step, View view) {
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        View jumpLayout = AppUtils.inflateView(R.layout.jump_layout);
        int devWidth = ScreenUtils.getScreenWidth(this);
        View descLayout = AppUtils.inflateView(R.layout.index_desc_three);
        TextView descText = (TextView) descLayout.findViewById(R.id.tv_desc);

        switch (step) {

            case 1:
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay1 != null && guideOverlay1.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay1.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                if (guideOverlay1 != null && guideOverlay1.c()) {
                    guideOverlay1.b();
                }
                descText.setText("这里是竞猜投注区");
                descText.setGravity(Gravity.CENTER);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);

                // Step 1 puts the description 110 px above the highlighted view. The skip control
                // sits at screen width minus 75 minus dpToPx(60), dpToPx(40) from the top, the
                // same spot used by every step.
                guideOverlay1 = new com.yuyh.library.a_2.a_3(this).a(view, 1).a(descLayout, 0, location[1] - 110, new RelativeLayout.LayoutParams(-1, -2)).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params1)
                        .a(true)
                        .b(true)
                        .a();
                guideOverlay1.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "5");
                        showGuideStep(2, betRadioGroup);
                    }

                    @Override
                    public void a(View view) {
                        guideOverlay1.b();
                    }
                });
                // The overlay is built either way, but it is only shown while the guide has not
                // been skipped or finished.
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay1.a();
                }
                break;

            case 2:
                if (guideOverlay2 != null && guideOverlay2.c()) {
                    guideOverlay2.b();
                }

                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay2 != null && guideOverlay2.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay2.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("这里是投注金额选择区");

                descText.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);

                // Step 2 puts the description dpToPx(40) above the amount row.
                guideOverlay2 = new com.yuyh.library.a_2.a_3(this).a(view, 1).a(descLayout, 0, location[1] - AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(-1, -2)).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params2)
                        .a(true)
                        .b(true)
                        .a();
                guideOverlay2.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "6");

                        // betPhase decides the branch. During the waiting or open phase the user
                        // is led to the bet areas in step 6, otherwise straight to the menu in
                        // step 7.
                        if (betPhase) {
                            //如果在投注阶段
                            final NewGuideTwoDialog dialog = new NewGuideTwoDialog();
                            dialog.show(getSupportFragmentManager(), "showDescTwoDialog");
                            dialog.setDismissListener(new NewGuideTwoDialog.DismissListener() {
                                @Override
                                public void onDismissed(boolean isFinished) {
                                    showGuideStep(6, deskLayout);
                                }
                            });


                        } else {
                            final NewGuideThreeDialog dialog = new NewGuideThreeDialog();
                            dialog.show(getSupportFragmentManager(), "showDescThreeDialog");
                            dialog.setDismissListener(new NewGuideThreeDialog.DismissListener() {
                                @Override
                                public void onDismissed(boolean isFinished) {
                                    showGuideStep(7, moreIcon);
                                }
                            });
                        }
                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                        guideOverlay2.b();
                    }
                });
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay2.a();
                }
                break;

            case 3:
                if (guideOverlay3 != null && guideOverlay3.c()) {
                    guideOverlay3.b();
                }

                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay3 != null && guideOverlay3.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay3.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("这里是上证指数走势区");

                descText.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(-2, -2);

                // Step 3 puts the description 30 px below the highlighted header.
                guideOverlay3 = new com.yuyh.library.a_2.a_3(this).a(view, 1).a(descLayout, 0, location[1] + view.getHeight() + 30, new RelativeLayout.LayoutParams(-1, -2)).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params3)
                        .a(true)
                        .b(true)
                        .a();
                guideOverlay3.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "7");
                        showGuideStep(4, bettingLayout);
                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                        guideOverlay3.b();
                    }
                });
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay3.a();
                }
                break;

            case 4:
                if (guideOverlay4 != null && guideOverlay4.c()) {
                    guideOverlay4.b();
                }

                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay4 != null && guideOverlay4.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay4.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("指数竞猜分为等待投注、投注中、限制投注、结算中四个阶段，注意只有投注中阶段允许投注");

                descText.setGravity(Gravity.LEFT);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(-2, -2);
                // Step 4 passes two extra values for the highlight and puts the left-aligned phase
                // description 30 px below the betting layout.
                guideOverlay4 = new com.yuyh.library.a_2.a_3(this).a(view, 1, 20f, 10f).a(descLayout, 0, location[1] + view.getHeight() + 30, new RelativeLayout.LayoutParams(-1, -2)).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params4)
                        .a(true)
                        .b(true)
                        .a();
                guideOverlay4.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "8");
                        showGuideStep(1, deskLayout);
                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                        guideOverlay4.b();
                    }
                });
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay4.a();
                }
                break;
            case 6:
                if (guideOverlay6 != null && guideOverlay6.c()) {
                    guideOverlay6.b();
                }

                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay6 != null && guideOverlay6.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay6.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("涨？跌？选一个");

                descText.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);

                // Step 6 highlights both bet areas instead of the passed view; the passed view's
                // position only places the description.
                guideOverlay6 = new com.yuyh.library.a_2.a_3(this).a(upLayout, 1).a(downLayout, 1).a(descLayout, 0, location[1] - 110, new RelativeLayout.LayoutParams(-1, -2)).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params6)
                        .a(false)
                        .b(true)
                        .a();
                guideOverlay6.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        // Both branches lead on to step 7, and each dialog is shown only if the
                        // guide has not been skipped. Progress 10 is reported after the dialog is
                        // set up.
                        if (betPhase) {
                            //如果在投注阶段
                            final NewGuideTwoDialog dialog = new NewGuideTwoDialog();
                            dialog.setTextProvider(new NewGuideDescDialog.DescriptionProvider() {
                                @Override
                                public String getDescription() {
                                    return AppUtils.getString(R.string.complete_tip);
                                }
                            });
                            dialog.setDismissListener(new NewGuideTwoDialog.DismissListener() {
                                @Override
                                public void onDismissed(boolean isFinished) {
                                    showGuideStep(7, moreIcon);
                                }
                            });
                            if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                                dialog.show(getSupportFragmentManager(), "newDialogComplete");
                            }
                        } else {
                            final NewGuideDescDialog dialog = new NewGuideDescDialog();
                            dialog.setDescriptionProvider(new NewGuideDescDialog.DescriptionProvider() {
                                @Override
                                public String getDescription() {
                                    return AppUtils.getString(R.string.cuoguo_tip);
                                }
                            });
                            dialog.setDismissCallback(new NewGuideDescDialog.DismissCallback() {
                                @Override
                                public void onDismissed(boolean isClosed) {
                                    showGuideStep(7, moreIcon);
                                }
                            });

                            if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                                dialog.show(getSupportFragmentManager(), "NewGuideDescDialogshow");
                            }
                        }
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "10");


                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                        guideOverlay6.b();
                    }
                });


                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay6.a();
                }
                break;
            case 7:
                if (guideOverlay7 != null && guideOverlay7.c()) {
                    guideOverlay7.b();
                }


                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay7 != null && guideOverlay7.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay7.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("点击这里可查看游戏规则及中奖历史");

                descText.setGravity(Gravity.LEFT);
                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(-2, -2);
                // Step 7 puts the description 180 px below the menu icon and places the right_top
                // image at the icon's bottom edge, 140 by 180, between them.
                guideOverlay7 = new com.yuyh.library.a_2.a_3(this).a(view, 1, 10.0F, 20.0F).a(descLayout, 0, location[1] + view.getHeight() + 180, new RelativeLayout.LayoutParams(-1, -2)).a(R.drawable.right_top, devWidth - 70 - AppUtils.dpToPx(45), location[1] + view.getHeight(), 140, 180).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params7)
                        .a(false)
                        .b(true)
                        .a();
                guideOverlay7.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "11");
                        showGuideStep(8, rankIcon);
                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                    }
                });
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay7.a();
                }
                break;

            case 8:
                if (guideOverlay8 != null && guideOverlay8.c()) {
                    guideOverlay8.b();
                }


                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideOverlay8 != null && guideOverlay8.c()) {
                            //跳过引导
                            SpUtils.putInt(App.getContext(), "guideSteps", 100);
                            guideOverlay8.b();
                        }
                    }
                };
                jumpLayout.findViewById(R.id.tv_jumpNext).setOnClickListener(clickListener);
                descText.setText("玩得多、猜得多，更有机会上榜赢取5188现金大奖！");

                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(-2, -2);
                // Step 8 puts the description 150 px above the rank icon and the right_bottom
                // image 70 px above it, left of the icon by 140 px.
                guideOverlay8 = new com.yuyh.library.a_2.a_3(this).a(view, 1).a(descLayout, 0, location[1] - 150, new RelativeLayout.LayoutParams(-1, -2)).a(R.drawable.right_bottom, devWidth - view.getWidth() - 140, location[1] - 70, 140, 170).a(jumpLayout, devWidth - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), params8)
                        .a(false)
                        .b(true)
                        .a();
                guideOverlay8.a(new com.yuyh.library.b.a_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        // Step 8 is the last. Its b() callback only reports progress 12.
                        IntService.startUploadNewbieGuide(AppUtils.getContext(), "12");
                    }

                    @Override
                    public void a(View view) {
                        Log.i("TAG", "点击了view：" + view.getId());
                        guideOverlay8.b();
                    }
                });
                if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
                    guideOverlay8.a();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Runs the UI changes posted by the sync listeners and background work on the main thread,
     * where the activity creates it as a field. It holds the activity weakly, so queued messages
     * do not keep a closed screen alive, and it drops them once the activity is gone.
     */
    static class UiHandler extends Handler {

        WeakReference<Activity> activityRef;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast assumes the handler was built with this activity, as the field initializer
            // does.
            SimulateActivity activity = (SimulateActivity) activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 100002: // 等待投注
                    // The waiting phase also clears the previous round's own and table totals.
                    activity.downOddsName.setText(activity.getString(R.string.refer_odds));
                    activity.upOddsName.setText(activity.getString(R.string.refer_odds));
                    activity.startCountDown(activity.countdownMs);
                    activity.updateStatusText("等待投注");
                    activity.betPhase = true;
                    activity.upOwnBet.setText("");
                    activity.downOwnBet.setText("");
                    activity.upTotalBet.setText("本桌已投0.00");
                    activity.downTotalBet.setText("本桌已投0.00");
                    break;

                case 100003: // 投注中
                    activity.downOddsName.setText(activity.getString(R.string.refer_odds));
                    activity.upOddsName.setText(activity.getString(R.string.refer_odds));
                    activity.startCountDown(activity.countdownMs);
                    activity.updateStatusText("投注中");
                    activity.betPhase = true;
                    // The arrows switch to their enabled images while betting is open; the next
                    // case switches them to the disabled ones.
                    activity.downImage.setImageResource(R.drawable.point_down_able);
                    activity.upImage.setImageResource(R.drawable.point_up_able);
                    break;

                case 100004: // 限制投注
                    activity.downOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.upOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.startCountDown(activity.countdownMs);
                    activity.updateStatusText("限制投注");
                    activity.betPhase = false;
                    activity.downImage.setImageResource(R.drawable.point_down_unable);
                    activity.upImage.setImageResource(R.drawable.point_up_unable);
                    break;

                case 100005: // 结算中
                    activity.downOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.upOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.startCountDown(activity.countdownMs);
                    activity.updateStatusText("结算中");
                    activity.betPhase = false;
                    break;
                case 100006:
                    //结算后重置一些参数
                    activity.downOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.upOddsName.setText(activity.getString(R.string.settle_odds));
                    activity.guessPointText.setText("竞猜点位:——");
                    activity.gameIdText.setText(String.format("第%s期", "————期"));
                    activity.statusText.setText("————");
                    activity.timerText.setText("0");
                    activity.betPhase = false;
                    // This reset mirrors the one on a game change in gameInfoListener; keep the
                    // two in step when adding new per-game state.
                    betGameIds.remove(activity.gameId);
                    activity.removePoints(activity.gameId);
                    activity.clearChips();
                    activity.oddsByGame.clear();
                    activity.ticksView.clearTicks();
                    activity.betList.clear();
                    activity.upOwnBet.setText("");
                    activity.downOwnBet.setText("");
                    activity.upTotalBet.setText("本桌已投0.00");
                    activity.downTotalBet.setText("本桌已投0.00");

                    activity.updateRestTimeVisibility();
                    break;

                case 100008:
                    // The 15-second dismissal is queued inside showMatchingDialog itself.
                    activity.showMatchingDialog();
                    break;
                case 100009:
                    activity.dismissMatchingDialog();
                    break;

                case 100011: // 房间聊天消息
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        String userId = bundle.getString("uid");
                        String content = bundle.getString("content");
                        String type = bundle.getString("type");
                        if (type == null) {
                            type = "NORMAL";
                        }
                        Integer position = activity.seatByUid.get(userId);
                        // Seat numbers 0 to 6 index seatAvatars; anything larger has no avatar to
                        // anchor a bubble.
                        if (position != null && position < 7) {

                            View popContent = LayoutInflater.from(activity).inflate(R.layout.popup_guess_chat, null);

                            TextView popText = (TextView) popContent.findViewById(R.id.tv_chat_content);
                            ImageView chatGif = (ImageView) popContent.findViewById(R.id.iv_chat_gif);
                            LinearLayout chatLayout = (LinearLayout) popContent.findViewById(R.id.ll_chat_bg);
                            // A missing type is treated as plain text. MAGIC loads the named gif
                            // from the app assets, and MIX or unknown types leave the bubble
                            // empty.
                            switch (type) {
                                case "NORMAL":
                                    popText.setVisibility(View.VISIBLE);
                                    chatGif.setVisibility(View.GONE);
                                    popText.setText(content);
                                    break;
                                case "MAGIC":
                                    popText.setVisibility(View.GONE);
                                    chatGif.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load("file:///android_asset/gif/" + content + ".gif").asGif()
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                                            .into((com.bumptech.glide.request.target.Target) new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(chatGif, 1));
                                    break;
                                case "MIX":
                                default:
                                    break;
                            }

                            // Seat 0 and odd seats get a bubble offset 40 px to the right with a
                            // left-arrow background. Even seats from 2 up get one offset 40 px to
                            // the left with a right arrow. Seat 3 gives +40 and seat 4 gives -40.
                            int xoff = position != 0 && position % 2 != 1 ? -40 : 40;
                            chatLayout.setBackgroundResource(position != 0 && position % 2 != 1
                                    ? R.drawable.ic_chat_popup_right_arrow
                                    : R.drawable.ic_chat_popup_left_arrow);
                            PopupWindow chatPopup = new PopupWindow(popContent, -2, -2);
                            // The content is measured so the bubble can sit its own height above
                            // the avatar. It is closed after two seconds by DismissTask.
                            popContent.measure(0, 0);
                            int popHeight = popContent.getMeasuredHeight();
                            int[] loc = new int[2];
                            activity.seatAvatars.get(position).getLocationOnScreen(loc);
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                chatPopup.showAtLocation(activity.seatAvatars.get(position), Gravity.NO_GRAVITY, xoff + loc[0], loc[1] - popHeight);
                                activity.uiHandler.postDelayed(new DismissTask(chatPopup), 2000);
                            }
                        }
                    }

                    break;

                case 100013: // 新的投注
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        BetInfo betInfo = (BetInfo) bundle.getParcelable("betinfo");
                        boolean needAnimate = bundle.getBoolean("isOpenAnimation");
                        LogUtils.info("投注信息：" + betInfo.toString());
                        if (betInfo != null && !TextUtils.isEmpty(betInfo.getUid())) {
                            final String userId = betInfo.getUid();
                            // Only bets from seated users with a profile are drawn, since the
                            // chips fly from that seat's avatar. The totals below still count
                            // every bet.
                            if (activity.userProfiles.containsKey(userId) && activity.seatByUid.get(userId) != null) {
                                if (needAnimate) {
                                    activity.playSound("bet");
                                }
                                int seat = activity.seatByUid.get(userId);
                                // Seats of 7 or more leave the case early, so the totals below are
                                // not recomputed for that message.
                                if (seat >= 7) {
                                    break;
                                }
                                ImageView startView = activity.seatAvatars.get(seat);
                                // Value 1 sends the chips to the up area, and any other value to
                                // the down area.
                                activity.animateBetChips(needAnimate, activity.gameId, startView, betInfo.getValue() == 1 ? activity.upLayout : activity.downLayout, betInfo.getValue(), activity.betAmount, 60);
                            }
                        }

                    }


                    // Totals are recomputed from the whole betList on every bet, so the labels
                    // always match the list. For example, up bets of 100 by another user and 500
                    // by the player, plus a down bet of 100 by the player, show 600 with own 500
                    // on the up side and 100 with own 100 on the down side.
                    if (activity.userInfo != null && !activity.betList.isEmpty()) {
                        String userId = activity.userInfo.getUid();
                        long ownUp = 0;
                        long ownDown = 0;
                        long totalUp = 0;
                        long totalDown = 0;

                        for (BetInfo betInfo : activity.betList) {
                            if (betInfo.getValue() == 1) {
                                totalUp += (long) betInfo.getBet();
                            } else {
                                totalDown += (long) betInfo.getBet();
                            }

                            if (userId.equals(betInfo.getUid())) {
                                if (betInfo.getValue() == 1) { //涨
                                    ownUp += (long) betInfo.getBet();
                                } else {  //跌
                                    ownDown += (long) betInfo.getBet();
                                }
                            }
                        }

                        // A zero own total clears the label instead of showing 0.
                        activity.upOwnBet.setText(ownUp == 0 ? "" : "我投" + ownUp);
                        activity.downOwnBet.setText(ownDown == 0 ? "" : "我投" + ownDown);
                        activity.upTotalBet.setText("本桌已投" + totalUp);
                        activity.downTotalBet.setText("本桌已投" + totalDown);
                    }

                    break;

                case 100014: // 赔率更新
                    if (msg != null && msg.getData() != null && activity.gameInfo != null) {
                        Bundle bundle = msg.getData();
                        double odds1 = 1;
                        double odds2 = 1;
                        if (bundle.getString("upOdds") != null && bundle.getString("downOdds") != null) {
                            odds1 = Double.parseDouble(bundle.getString("upOdds"));
                            odds2 = Double.parseDouble(bundle.getString("downOdds"));
                        }
                        LogUtils.debug("涨赔率：", "" + odds1);
                        LogUtils.debug("跌赔率：", "" + odds2);
                        // Odds are truncated, not rounded, to two decimals, so 1.876 shows as
                        // 1.87. Both sides show 1.00 when either value is missing.
                        String odd1 = BigDecimal.valueOf(odds1).setScale(2, RoundingMode.DOWN).toString();
                        String odd2 = BigDecimal.valueOf(odds2).setScale(2, RoundingMode.DOWN).toString();

                        activity.upOddsText.setText(odd1);
                        activity.downOddsText.setText(odd2);
                    }
                    break;

                case 100015:
                    activity.loadRecentHistory();
                    break;

                case 100016: // 派奖动画
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        String userId = bundle.getString("uid");
                        double award = bundle.getDouble("award");
                        double open = bundle.getDouble("open");
                        double close = bundle.getDouble("close");
                        // The payout flies from the winning side to the winner's seat: from up
                        // when close is at or above open, from down otherwise, so an unchanged
                        // close pays from the up area.
                        if (!TextUtils.isEmpty(userId) && award != 0.0 && activity.seatByUid.containsKey(userId)) {
                            int position = activity.seatByUid.get(userId);
                            if (position < 7) {
                                activity.animateGold(close >= open ? activity.upLayout : activity.downLayout, activity.seatAvatars.get(position), activity.betAmount, 60);
                                activity.playSound("sendprize");
                                View tipView = LayoutInflater.from(activity).inflate(R.layout.view_send_gold_tip, null);
                                ((TextView) tipView.findViewById(R.id.gold_num)).setText("+" + award);
                                c_2 element = new com.ufreedom.floatingview.b_2().a(activity.seatAvatars.get(position))
                                        .b(tipView).a(-activity.seatAvatars.get(position).getHeight() / 2)
                                        .a(new com.ufreedom.floatingview.a.b(-100.0F, 1500L)).a();
                                activity.floatingView.a(element);
                            }
                        }
                    }
                    break;

                case 100017: // 本人结算结果
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        String userId = bundle.getString("uid");
                        double award = bundle.getDouble("award");
                        activity.showSettleResult(userId, bundle.getBoolean("isDraw"), bundle.getDouble("open"),
                                bundle.getDouble("close"), award, bundle.getDouble("odds"));
                        // The balance is fetched again after the player's own result so the payout
                        // shows.
                        activity.refreshBalance();
                    }

                    break;

                case 100019: // 本人头像
                    if (msg != null) {
                        int position = msg.arg1;
                        String userId = (String) msg.obj;
                        UserProfile profile = activity.userProfiles.get(userId);
                        // The player's seat 0 gets the fetched picture without a slide animation.
                        if (profile != null && !TextUtils.isEmpty(profile.getPicture())) {
                            Glide.with(App.getContext()).load(profile.getPicture()).asBitmap().into(activity.seatAvatars.get(position));
                        }

                        // The toast shows the room head count, which is the number of profiles
                        // held.
                        ToastUtils.show("房间当前人数：" + activity.userProfiles.size());

                    }
                    break;


                case 100020: // 其他用户入座
                    if (msg != null) {
                        int position = msg.arg1;
                        String userId = (String) msg.obj;
                        UserProfile profile = activity.userProfiles.get(userId);
                        if (profile != null && !TextUtils.isEmpty(profile.getPicture())) {
                            // Odd seats slide right by their own width and even seats slide left.
                            // Seat 0 goes through 100019 instead and never slides.
                            if (position % 2 == 1) {
                                activity.slideView(activity.seatAvatars.get(position), 0, activity.seatAvatars.get(position).getWidth());
                            } else if (position % 2 == 0) {
                                activity.slideView(activity.seatAvatars.get(position), 0, -activity.seatAvatars.get(position).getWidth());
                            }
                            Glide.with(App.getContext()).load(activity.userProfiles.get(userId).getPicture()).asBitmap()
                                    .into(activity.seatAvatars.get(position));
                        }

                        ToastUtils.show("房间当前人数：" + activity.userProfiles.size());
                    }
                    break;

                case 100021: // 开盘时自动连投
                    // The automatic repeat runs once per game, and only if the player has not
                    // already bet in this game, repeat is on and the stored strategy is complete.
                    if (!betGameIds.contains(activity.gameId) && repeatBetEnabled
                            && repeatBetStrategy != null && !TextUtils.isEmpty(repeatBetStrategy.getGameId())
                            && repeatBetStrategy.getValue() != 0 && repeatBetStrategy.getType() != 0) {
                        // When the balance is above the strategy value the bet is placed.
                        // Otherwise the recharge dialog offers to top up or to turn repeat betting
                        // off.
                        if (activity.balance != null && activity.balance.doubleValue() > repeatBetStrategy.getValue()) {
                            activity.placeBet(activity.gameId, activity.roomId, "OPPONENT_UPDOWN", repeatBetStrategy.getType(),
                                    repeatBetStrategy.getValue());
                            break;
                        }
                        activity.showRepeatBetRechargeDialog();
                    }
                    break;

                case 100022:
                    activity.loadRecentHistory();
                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // earlier method name.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        activity.upDownLayout.getViewTreeObserver().removeOnGlobalLayoutListener(activity.layoutListener);
                        break;
                    }
                    activity.upDownLayout.getViewTreeObserver().removeGlobalOnLayoutListener(activity.layoutListener);
                    break;

                case 1000012: // 用户离开房间
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        int position = bundle.getInt("position");
                        // Seats slide back from where 100020 moved them: odd seats from plus their
                        // width and even seats from minus their width, to 0. Seat 0 is left in
                        // place.
                        if (position < 7) {
                            LogUtils.info("userId:" + bundle.getString("uid") + "退出房间");
                            if (position % 2 == 1) {
                                activity.slideView(activity.seatAvatars.get(position), activity.seatAvatars.get(position).getWidth(), 0);
                                break;
                            }
                            if (position != 0 && position % 2 == 0) {
                                activity.slideView(activity.seatAvatars.get(position), -activity.seatAvatars.get(position).getWidth(), 0);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }

        }

        /**
         * Static runnable holding only the popup, so a pending dismissal does not reference the
         * activity.
         */
        private static class DismissTask implements Runnable {
            private PopupWindow window;

            DismissTask(PopupWindow window) {
                this.window = window;
            }

            @Override
            public void run() {
                if (window != null) {
                    window.dismiss();
                }
            }
        }
    }

    /**
     * Surface 创建回调
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A newly created surface is drawn from the cached ticks at once instead of waiting
            // for the next one-second refresh.
            if (!SessionUtils.isMarketClosed() && gameInfo != null && gameInfo.getId() != null) {
                Map<Integer, Double> pntsMap = oddsByGame.get(gameInfo.getId());
                if (pntsMap != null) {
                    ticksView.setTicks(pntsMap);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

}

/*
 * Runs the live up-or-down index guessing room: the user is given a room by the server, follows
 * one game at a time through its phases, and bets gold on the up or the down side. Sync listeners
 * under the igame/real tree deliver room allocation, game info, odds, ticks, bets, settlements,
 * room members and chat; they mostly update shared maps and post numbered messages to GameHandler,
 * which does the view work. The user-status listener must report a room before the game, odds,
 * member, bet, settle and chat listeners are attached, and a change of game id detaches the old
 * game's tick and bet listeners before the new ones are attached. REST calls through ApiClient
 * enter and leave the room, place bets, read balance and history, and send chat. Static fields
 * keep bet records, chip points, start sounds and the repeat-bet setting across instances, and
 * onDestroy detaches listeners at the paths of the current game and room.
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
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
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
import com.profile.ProfileLoader;
import com.tendcloud.tenddata.TCAgent;
import com.ufreedom.floatingview.c_2;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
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
import com.ixmedor.app.bean.Point;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.log.AppLogger;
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
import com.ixmedor.app.utils.ActivityLauncher;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.BitmapUtils;
import com.ixmedor.app.utils.DateUtils;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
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

public class IndexGuessActivity extends BaseActivity {

	/**
	 * Preference key for the date of the last handled bind-phone prompt; loadUserInfo replaces
	 * this shared default with a key that ends in the signed-in user's uid, so each account keeps
	 * its own date.
	 */
	static String dateInfoKey = "date_info_id";
	/**
	 * Ids of games in which this client placed a successful bet. Static, so it outlives a
	 * recreated activity; message 1002 checks it and skips the repeat bet for a game already bet
	 * in, and an id is removed when its game settles or is replaced.
	 */
	private static Set<String> betGameIds = new HashSet<>();
	//重复上次玩法下注策略
	static BetStrategy repeatBetStrategy = null;
	/**
	 * Static like repeatBetStrategy, so the on/off state, and the button image initViews picks
	 * from it, carry over to the next instance of this activity.
	 */
	static boolean repeatBetEnabled = false;

	/**
	 * Chip landing points per game id, in chip-stack coordinates. addPoint creates each list with
	 * putIfAbsent, which is why the map is concurrent; entries are dropped when the game settles
	 * or its id changes.
	 */
	private static final ConcurrentHashMap<String, List<Point>> gamePoints = new ConcurrentHashMap<>();
	/**
	 * Game ids whose start sound has already played; static, so reopening the page during the same
	 * OPEN game does not play it again.
	 */
	private static Map<String, Boolean> startedGames = new HashMap<>();
	private ImageView backButton; // 返回按钮
	private ImageView moreButton; // 更多

	private android.widget.TextView gameRestText; // 休市提示
	private android.widget.TextView functionTimeText; // 开放时段
	private FrameLayout headLayout; // 顶部长条

	LineSquareFlowView flowView; // 趋势图
	LinearLayout upDownLayout; // 涨跌区
	private RelativeLayout moreHistoryLayout; // 历史走势

	RadioButton menuRadio1; // 实时场
	RadioButton menuRadio2; // 切换模拟场

	private android.widget.TextView gameIdText; // 游戏期数
	private android.widget.TextView guessPointText; // 竞猜点位
	private android.widget.TextView statusText;
	private android.widget.TextView gameTimerText; // 倒计时

	private android.widget.LinearLayout bettingLayout; // 投注区

	private com.joooonho.SelectableRoundedImageView touristAvatar6; // 游客六
	private com.joooonho.SelectableRoundedImageView touristAvatar7;// 游客七

	private android.widget.ImageView upImage;
	private android.widget.TextView upOddsName;
	private android.widget.TextView upOddsText;
	private android.widget.TextView upTotalBetText;
	private android.widget.TextView upOwnBetText;
	private android.widget.LinearLayout upLayout; // 涨
	private com.ixmedor.app.ui.widget.GoldStackView upChipStack; //涨 的金币堆栈

	private android.widget.ImageView downImage;
	private android.widget.TextView downOddsName;
	private android.widget.TextView downOddsText;
	private android.widget.TextView downTotalBetText;
	private android.widget.TextView downOwnBetText;
	private android.widget.LinearLayout downLayout; // 跌
	private com.ixmedor.app.ui.widget.GoldStackView downChipStack;// 跌 的金币堆栈

	private android.widget.LinearLayout deskLayout; // 桌子
	private com.joooonho.SelectableRoundedImageView touristAvatar4; // 游客四
	private com.joooonho.SelectableRoundedImageView touristAvatar5; // 游客五

	private com.joooonho.SelectableRoundedImageView touristAvatar2; // 游客二
	private com.joooonho.SelectableRoundedImageView touristAvatar3; // 游客三
	private com.joooonho.SelectableRoundedImageView touristAvatar1; // 游客一

	private android.widget.TextView userBalanceText; // 余额
	private android.widget.TextView rechargeGoldButton; // 充值（金币）

	/**
	 * Root igame node, set in initViews; every sync path this page reads hangs off it.
	 */
	private SyncReference gameRef;
	UserInfo currentUser;
	private CountDownTimer countDownTimer;
	boolean fromAd;
	LoadingDialog loadingDialog;
	private ExecutorService executor;
	/**
	 * Latest game record, replaced or merged by gameInfoListener; null until the first snapshot
	 * that carries an id.
	 */
	GameInfo gameInfo;
	private BigDecimal openPoint; // 竞猜点位
	LoadingDialog exitDialog;
	private DialogFragment repeatBetDialog;
	private DialogFragment magicTipDialog;
	private DialogFragment switchSimulateDialog;
	private DialogFragment rechargeDialog;
	private DialogFragment guideRechargeDialog;

	/**
	 * Common coordinate frame: coin flights and chip positions are computed relative to this
	 * layout's position on screen.
	 */
	private android.widget.RelativeLayout avatarLayout;
	/**
	 * drawFrame is called on it every 38 ms by startTicksRefresh.
	 */
	MySurfaceView surfaceView; // 金币动画

	private android.widget.LinearLayout contentLayout;

	private android.widget.ImageView switchChatButton; // 切换到聊天
	ImageView repeatBetButton; // 重复上次玩法
	android.widget.RadioGroup betRadioGroup;

	ImageView rankButton; // 排行榜
	ChatKeyboardLayout chatKeyboard; // 聊天、魔法表情

	BigDecimal balance; // 金币余额
	private PopupWindow resultPopup; // 开奖结果弹窗
	private com.ufreedom.floatingview.a_2 floatingView; // 飘动文字动画
	private SoundPool soundPool;
	/**
	 * Handle of the two-minute bind-notify poll; onResume restarts polling when it is null or
	 * cancelled, and onDestroy cancels it.
	 */
	private ScheduledFuture<?> pollingFuture;
	ObjectAnimator rankPulseAnimator;
	/**
	 * Set only to true, by onBindNotify, so once a prompt is pending the rank button goes through
	 * openRankList's date check for the rest of this page's life.
	 */
	boolean needNotify; // 是否需要提示绑定手机领奖
	private ScheduledExecutorService scheduler;
	private DialogFragment bindPhoneDialog;
	private com.yuyh.library.a_2 guideOverlayBet;
	private com.yuyh.library.a_2 guideOverlayUpDown;
	com.yuyh.library.a_2 guideOverlayHistory;
	private com.yuyh.library.a_2 guideOverlayIntro;
	private com.yuyh.library.a_2 guideOverlayAmount;
	private com.yuyh.library.a_2 guideOverlayTrend;
	private com.yuyh.library.a_2 guideOverlayRules;
	PopupWindow menuPopup; // 更多菜单
	TicksView ticksView;

	/**
	 * Seat views indexed by seat number 0 to 6, filled in initViews; the handler drops any seat
	 * number of 7 or more before indexing.
	 */
	private ArrayList<ImageView> seatAvatars = new ArrayList<>();
	/**
	 * Stake used by the up/down click handlers; selectBetAmount sets only 100, 500, 1000 or 10000,
	 * and the coin and chip animations also pick their coin count from this value.
	 */
	int betAmount = 100; //默认下注金额(当前值)

	/** 是否在开盘的状态中，为了下注时做判断 */
	private boolean bettingOpen = false;
	/**
	 * Seat number to uid; userSeats below is the reverse map. assignSeat and the member listener's
	 * onChildRemoved update both together, and onDestroy clears both.
	 */
	private Map<Integer, String> seatUsers = new HashMap<>();
	Map<String, Integer> userSeats = new HashMap<>();
	private Map<String, Integer> soundIds = new HashMap<>();
	private Set<String> processedIds = new HashSet<>();
	List<ChipWidget> chipItems = new ArrayList<>();
	/**
	 * True in the waiting and betting phases (messages 1001, 1003) until close, settle or a game
	 * change. Only the new-user guide reads it, to choose the dialog after step 2 and step 6;
	 * placeBet checks bettingOpen instead.
	 */
	private boolean canBet = false;
	/**
	 * Entry time in ms, set in initViews. Chat sent before it is ignored, and bets placed before
	 * it are drawn without the falling coin or the bet sound.
	 */
	private long startTimeMillis = 0;
	/**
	 * Most view updates from the sync listeners and the profile worker go through this handler,
	 * keyed by message code.
	 */
	final GameHandler uiHandler = new GameHandler(this);

	/**
	 * Room id from the allocation record; empty until the first status 0 arrives, and placeBet
	 * sends nothing while it is empty.
	 */
	String currentRoomId = ""; //房间id
	/**
	 * Watches this user's allocation record. Status 0 with a new room id attaches that room's
	 * listeners, status 1 and 2 only give a toast (2 also posts 1014), and a missing record asks
	 * the server to enter a room.
	 */
	ValueEventListener userStatusListener = new ValueEventListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onDataChange(DataSnapshot dataSnapshot) {

			if (dataSnapshot.exists()) {
				Map<String, Object> userStatusMap = (Map<String, Object>) dataSnapshot.getValue();
				if (userStatusMap != null && userStatusMap.get("status") != null) {
					String status = userStatusMap.get("status").toString();
					LogUtils.i("status:" + status);
					switch (status) {
						case "0": //分配房间成功 status：0（allocation 状态，0：成功，1：分配中，2：正在退出）
							LogUtils.i("房间分配成功");
							// Comparing with currentRoomId keeps repeated status-0 updates for the
							// same room from attaching the listeners a second time.
							if (userStatusMap.get("roomId") != null && !userStatusMap.get("roomId").equals(currentRoomId)) {
								currentRoomId = userStatusMap.get("roomId").toString();
								//初始化监听
								addGameInfoListener();
								addTotalBetListener();
								//房间用户信息变更监听
								addRoomUsersListener(currentRoomId);
								//投注信息监听
								addBetListener(currentGameId, currentRoomId);
								//结算监听
								addSettleListener(currentGameId, currentRoomId);
								//聊天消息监听
								addChatListener(currentRoomId);
								// 1012 closes the room-allocation loading dialog and turns
								// loadingEnabled off.
								uiHandler.sendEmptyMessage(1012);

							}
							break;
						case "1":
							LogUtils.i("分配房间中");
							ToastUtils.showToast("分配房间中");
							break;
						case "2":
							LogUtils.i("正在退出房间");
							ToastUtils.showToast("正在退出房间");
							uiHandler.sendEmptyMessage(1014);
							break;
						default:
							break;
					}


				}
			} else { // 不存在
				// No allocation record yet for this user, so a room entry is requested from the
				// server.
				requestEnter();
			}

		}

		@Override
		public void onCancelled(SyncError syncError) {

		}

	};
	/**
	 * Turned off by dismissLoadingDialog; while false, showLoadingDialog no longer creates a new
	 * loading dialog.
	 */
	private Boolean loadingEnabled = true;

	/**
	 * Accepts only messages that carry uid, time and content, were sent after startTimeMillis and
	 * come from a seated room member; the bubble itself is drawn by message 1017.
	 */
	ChildEventListener chatListener = new ChildEventListener() {

		public void onCancelled(SyncError err) {
		}

		public void onChildAdded(DataSnapshot snapshot, String childKey) {
			if (snapshot.exists() && snapshot.hasChild("uid") && snapshot.hasChild("time") && snapshot.hasChild("content") &&
					(Long) snapshot.child("time").getValue() > startTimeMillis) {
				String uid = (String) snapshot.child("uid").getValue();
				String content = (String) snapshot.child("content").getValue();
				String type = null;
				if (snapshot.hasChild("type")) {
					type = (String) snapshot.child("type").getValue();
				}
				// All three lookups must agree, so chat from a user who has not been given a seat,
				// for example because seats 1 to 6 were full, is dropped.
				if (seatUsers.containsValue(uid) && roomUsers.containsKey(uid) && userSeats.get(uid) != null) {
					Message message = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString("uid", uid);
					bundle.putString("content", content);
					bundle.putString("type", type);
					message.setData(bundle);
					message.what = 1017;
					uiHandler.sendMessage(message);
				}

			}
		}

		public void onChildMoved(DataSnapshot snapshot, String childKey) {
		}

		public void onChildChanged(DataSnapshot snapshot, String childKey) {
		}

		public void onChildRemoved(DataSnapshot snapshot) {
		}
	};
	/**
	 * Uid to profile for seated users: assignSeat stores a placeholder and the profile worker
	 * replaces it. Concurrent because that worker writes from an executor thread.
	 */
	Map<String, UserProfile> roomUsers = new ConcurrentHashMap<>();
	/**
	 * Tracks the room's users node. Unknown arrivals get a seat through assignSeat; departures
	 * free the seat in both maps and post 1018 so the seat view slides back.
	 */
	ChildEventListener roomUsersListener = new ChildEventListener() {

		public void onCancelled(SyncError err) {
		}

		public void onChildAdded(DataSnapshot snapshot, String childKey) {
			if (snapshot.exists() && snapshot.getValue() != null) {
				String uid = snapshot.getKey().toString();
				if (roomUsers.get(uid) == null) {
					assignSeat(uid);
				}
			}
		}

		public void onChildMoved(DataSnapshot snapshot, String childKey) {
		}

		public void onChildChanged(DataSnapshot snapshot, String childKey) {
		}

		public void onChildRemoved(DataSnapshot snapshot) {
			if (snapshot.exists() && snapshot.getValue() != null) {
				String userId = snapshot.getKey();
				LogUtils.i("用户userid:" + userId + "退出房间");
				if (roomUsers.containsKey(userId) && userSeats.get(userId) != null) {
					roomUsers.remove(userId);
					// Seat is read before userSeats.remove below, after which the lookup would
					// return null.
					int position = userSeats.get(userId);
					seatUsers.remove(position);
					userSeats.remove(userId);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position); //座位
					bundle.putString("uid", userId);
					Message message = Message.obtain();
					message.setData(bundle);
					message.what = 1018;
					uiHandler.sendMessage(message);
				}

			}
		}
	};
	/**
	 * Milliseconds left in the current phase, set by handleGameStatus as phase end time minus now
	 * and read by the handler when it starts the countdown; 0 after settlement.
	 */
	private long countdownMillis = 0;
	String currentGameId = "";
	/**
	 * Status last handled by handleGameStatus; repeated snapshots with an unchanged status do not
	 * restart the countdown or post the phase message again.
	 */
	private String lastStatus = "";
	/**
	 * Follows the live game record: merges each snapshot into gameInfo as described below,
	 * refreshes openPoint, then either handles a new status of the same game or switches over to a
	 * new game.
	 */
	ValueEventListener gameInfoListener = new ValueEventListener() {
		@Override
		public void onDataChange(DataSnapshot dataSnapshot) {
			if (dataSnapshot.exists()) {
				AppLogger.getInstance().writeLog("realGameInfo", dataSnapshot.getValue().toString());
				GameInfo newGame = dataSnapshot.getValue(GameInfo.class);

				// A snapshot that carries an id replaces gameInfo as a whole. One with only a
				// status is merged into the existing gameInfo, and close is copied only when it is
				// non-zero. A snapshot with neither, or one with only a status before any gameInfo,
				// is ignored, so openPoint and the status handling below are not touched.
				if (!TextUtils.isEmpty(newGame.getId())) { // 初始化
					gameInfo = newGame;
				} else if (!TextUtils.isEmpty(newGame.getStatus()) && gameInfo != null) { // 更新
					gameInfo.setStatus(newGame.getStatus());
					if (newGame.getClose() != 0) {
						gameInfo.setClose(newGame.getClose());
					}
				} else {
					return;
				}

				if (gameInfo != null) {
					// Guess point cut to two decimals without rounding, e.g. an open of 3012.789
					// becomes 3012.78.
					openPoint = BigDecimal.valueOf(gameInfo.getOpen()).setScale(2, BigDecimal.ROUND_DOWN);
					if (!TextUtils.isEmpty(gameInfo.getId())) {
						if (currentGameId.equals(gameInfo.getId())) {
							// Only a changed status is handled, so a snapshot that only moves
							// close within the same phase does nothing more here.
							if (!lastStatus.equals(gameInfo.getStatus())) {
								handleGameStatus();
							}

						} else {
							//游戏期数变化  切换期数
							removeTicksListener(currentGameId);
							// Both removals use currentGameId while it still holds the previous
							// id; assigning the new id first would detach listeners at the new
							// game's paths and leave the old ones attached.
							removeBetListener(currentGameId, currentRoomId);

							// Board reset for the new game: odds labels, guess point, id, status
							// and timer text, chips, ticks, bets and the own and table totals all
							// return to their empty state.
							downOddsName.setText(getString(R.string.settle_odds));
							upOddsName.setText(getString(R.string.settle_odds));
							guessPointText.setText("竞猜点位:——");
							gameIdText.setText(String.format("第%s期", "————期"));
							statusText.setText("————");
							gameTimerText.setText("0");
							canBet = false;
							// Static records keyed by the old id are dropped as well, so they do
							// not pile up across games.
							betGameIds.remove(currentGameId);
							gamePoints.remove(currentGameId);
							clearChips();
							ticksByGame.clear();
							ticksView.clearTicks();
							bets.clear();
							upOwnBetText.setText("");
							downOwnBetText.setText("");
							upTotalBetText.setText("本桌已投0.00");
							downTotalBetText.setText("本桌已投0.00");

							updateTimeVisibility();
							// Set before handleGameStatus, which logs this id and whose message
							// 1002 places the repeat bet for activity.currentGameId.
							currentGameId = gameInfo.getId();
							handleGameStatus();
							//Tick 添加监听
							loadTicks(currentGameId);
							//投注信息监听
							addBetListener(currentGameId, currentRoomId);
							//结算监听
							addSettleListener(currentGameId, currentRoomId);
						}
					}
				}

			}
		}

		@Override
		public void onCancelled(SyncError syncError) {

		}

	};
	/**
	 * Reads the room-wide odds node: t1 becomes the up odds and t2 the down odds through message
	 * 1007. Skipped while shouldRefreshQuote() is true, the same condition under which
	 * updateTimeVisibility shows the rest-time notice.
	 */
	ValueEventListener totalBetListener = new ValueEventListener() {
		public void onCancelled(SyncError err) {
		}

		@SuppressWarnings("unchecked")
		public void onDataChange(DataSnapshot snapshot) {
			if (snapshot.exists() && !SessionUtils.shouldRefreshQuote()) {
				Map<String, Object> map = (Map<String, Object>) snapshot.getValue();
				if (map != null) {
					if (map.get("t1") != null && map.get("t2") != null) {
						//涨赔率变化/跌赔率变化
						Message message = Message.obtain();
						Bundle bundle = new Bundle();
						bundle.putString("upOdds", map.get("t1").toString());
						bundle.putString("downOdds", map.get("t2").toString());
						message.setData(bundle);
						message.what = 1007;
						uiHandler.sendMessage(message);
					}

				}
			}
		}
	};
	/**
	 * Tick index to price per game id; written by loadTicks and ticksListener, read by showTicks
	 * and SurfaceCallback, and cleared when a game settles or changes.
	 */
	Map<String, Map<Integer, Double>> ticksByGame = new ConcurrentHashMap<>();
	/**
	 * Adds each new tick child to the current game's map. The tick number is the key with its
	 * first character dropped, so a key of one letter followed by 42 becomes tick 42; a key or
	 * value that does not parse is printed and skipped.
	 */
	private ChildEventListener ticksListener = new ChildEventListener() {
		public void onCancelled(SyncError err) {
		}

		public void onChildAdded(DataSnapshot snapshot, String childKey) {
			try {
				if (snapshot.exists() && !SessionUtils.shouldRefreshQuote()) {
					// Keyed by the id in gameInfo at the moment the tick arrives, not by the path
					// the listener was attached to.
					Map<Integer, Double> ticks = ticksByGame.get(gameInfo.getId());
					if (ticks == null) {
						ticks = new ConcurrentHashMap<>();
						ticksByGame.put(gameInfo.getId(), ticks);
					}
					String key = snapshot.getKey();
					if (!TextUtils.isEmpty(key)) {
						Integer tick = Integer.parseInt(key.substring(1, key.length()));
						Double value = Double.parseDouble(snapshot.getValue().toString());
						ticks.put(tick, value);
					}

				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		public void onChildMoved(DataSnapshot snapshot, String childKey) {
		}

		public void onChildChanged(DataSnapshot snapshot, String childKey) {
		}

		public void onChildRemoved(DataSnapshot snapshot) {
		}
	};
	/**
	 * Bets seen for the current game and room in arrival order; message 1009 sums it for the own
	 * and table totals, and it is cleared on settlement or game change.
	 */
	ArrayList<BetInfo> bets = new ArrayList<>();
	/**
	 * Parses each bet child from JSON, stores it and posts 1009. Bets placed before
	 * startTimeMillis still put chips on the table but get no falling coin or sound, so reopening
	 * the room rebuilds the chip piles.
	 */
	ChildEventListener betListener = new ChildEventListener() {
		public void onCancelled(SyncError err) {
		}

		public void onChildAdded(DataSnapshot snapshot, String childKey) {
			if (snapshot.exists() && snapshot.getValue() != null && !SessionUtils.shouldRefreshQuote()) {
				BetInfo betInfo = JsonUtils.fromJson(snapshot.getValue().toString(), BetInfo.class);
				if (betInfo != null) {
					boolean isOpenAnimation = betInfo.getTime() > startTimeMillis; //是否打开金币掉落动画
					LogUtils.i("betOrder:" + betInfo.toString());
					bets.add(betInfo);
					Message message = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isOpenAnimation", isOpenAnimation);
					bundle.putParcelable("betinfo", betInfo);
					message.setData(bundle);
					message.what = 1009;
					uiHandler.sendMessage(message);
				}

			}
		}

		public void onChildMoved(DataSnapshot snapshot, String childKey) {
		}

		public void onChildChanged(DataSnapshot snapshot, String childKey) {
		}

		public void onChildRemoved(DataSnapshot snapshot) {
		}
	};

	/**
	 * One settle listener per game id, made once and reused, so removeSettleListeners can detach
	 * each game's listener for the room in one pass.
	 */
	Map<String, ChildEventListener> settleListeners = new HashMap<>();

	// 布局完成后加载历史走势
	private GlobalLayoutListener layoutListener = new GlobalLayoutListener();

	/**
	 * False until the first onStart ends, so the one-shot game info read runs only when the
	 * activity is started again.
	 */
	private boolean started = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_index_guess;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		fromAd = intent.getBooleanExtra("isFromAd", false);
	}

	@Override
	protected void initViews() {
		findViews();
		//状态栏颜色
		com.jaeger.library.a_2.b(this, getResources().getColor(R.color.guess_ticks_color));
		//记录开始进入场景的时间，新来的消息通知监听会判断时间是不是这之后的
		startTimeMillis = TimeUtils.now().getMillis();
		gameRef = WilddogSync.getInstance().getReference().getRoot().child("igame");
		floatingView = new com.ufreedom.floatingview.a_2(this);
		//加入桌椅层列表
		seatAvatars.add(touristAvatar1);
		seatAvatars.add(touristAvatar2);
		seatAvatars.add(touristAvatar3);
		seatAvatars.add(touristAvatar4);
		seatAvatars.add(touristAvatar5);
		seatAvatars.add(touristAvatar6);
		seatAvatars.add(touristAvatar7);

		// The image follows the static flag, which may still be on from an earlier visit.
		if (repeatBetEnabled) {
			repeatBetButton.setImageResource(R.drawable.ic_repeat_bet_press);
		} else {
			repeatBetButton.setImageResource(R.drawable.ic_repeat_bet_nor);
		}
		TCAgent.onEvent(this, "指数竟猜初始化", "实时场");
		//初始化音频
		initSounds();

		//控制行情时间和休市时间
		updateTimeVisibility();
		//获取个人信息
		loadUserInfo();
		//定时查询是否需要提示绑定手机
		startPolling();
		//新手引导
		showNewGuide();

		//初始化排行榜
		CommonService.startInitRankRules(this);
		//魔法表情
		showMagicTip();

		//延时处理房间分配加载框
		new Handler().postDelayed(() -> uiHandler.sendEmptyMessage(1013), 1000L);
	}

	/**
	 * Redraws the coin surface every 38 ms, about 26 frames per second. Bound to STOP, so onStart
	 * starts a fresh interval each time the page becomes visible.
	 */
	private void startTicksRefresh() {
		Observable.interval(0L, 38L, TimeUnit.MILLISECONDS)
				.compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
				.subscribe(tick -> {
					if (surfaceView != null) {
						surfaceView.drawFrame();
					}
				}, e -> LogUtils.e(e.getMessage()));
	}

	private void findViews() {
		ticksView = findViewById(R.id.real_tick_view);
		// SurfaceCallback draws the stored ticks again whenever the tick surface is created.
		ticksView.getHolder().addCallback(new SurfaceCallback());
		backButton = findViewById(R.id.iv_back);
		moreButton = findViewById(R.id.iv_more);
		gameRestText = findViewById(R.id.tv_game_rest);
		functionTimeText = findViewById(R.id.tv_function_time);
		headLayout = findViewById(R.id.head_layout);
		flowView = findViewById(R.id.sflowView);
		upDownLayout = findViewById(R.id.up_down_layout);
		moreHistoryLayout = findViewById(R.id.more_history_layout);
		menuRadio1 = findViewById(R.id.rb_menu1);
		menuRadio2 = findViewById(R.id.rb_menu2);
		gameIdText = findViewById(R.id.tv_game_id);
		guessPointText = findViewById(R.id.guess_point);
		statusText = findViewById(R.id.current_status);
		gameTimerText = findViewById(R.id.game_timer);
		bettingLayout = findViewById(R.id.ll_betting);
		touristAvatar6 = findViewById(R.id.tourist6_avatar);
		touristAvatar7 = findViewById(R.id.tourist7_avatar);
		upImage = findViewById(R.id.img_up);
		upOddsName = findViewById(R.id.tv_up_odds_name);
		upOddsText = findViewById(R.id.up_odds);
		upTotalBetText = findViewById(R.id.up_total_bet);
		upOwnBetText = findViewById(R.id.up_own_bet);
		upLayout = findViewById(R.id.up_layout);
		upChipStack = findViewById(R.id.view_up_chip);
		downImage = findViewById(R.id.img_down);
		downOddsName = findViewById(R.id.tv_down_odds_name);
		downOddsText = findViewById(R.id.down_odds);
		downTotalBetText = findViewById(R.id.down_total_bet);
		downOwnBetText = findViewById(R.id.down_own_bet);
		downLayout = findViewById(R.id.down_layout);
		downChipStack = findViewById(R.id.view_down_chip);
		deskLayout = findViewById(R.id.ll_desk);
		touristAvatar4 = findViewById(R.id.tourist4_avatar);
		touristAvatar5 = findViewById(R.id.tourist5_avatar);
		touristAvatar2 = findViewById(R.id.tourist2_avatar);
		touristAvatar3 = findViewById(R.id.tourist3_avatar);
		touristAvatar1 = findViewById(R.id.tourist1_avatar);
		userBalanceText = findViewById(R.id.user_balance);
		rechargeGoldButton = findViewById(R.id.recharge_gold);
		avatarLayout = findViewById(R.id.rl_avatar);
		surfaceView = findViewById(R.id.surfaceView);
		contentLayout = findViewById(R.id.ll_content);
		switchChatButton = findViewById(R.id.switch_chat);
		repeatBetButton = findViewById(R.id.repeat_bet);
		betRadioGroup = findViewById(R.id.bet_layout);
		rankButton = findViewById(R.id.fb_rank);
		chatKeyboard = findViewById(R.id.kv_bar);
	}

	/***/
	/*** 启动倒计时 **/
	/*** @param duration          游戏时间 **/
	private void startCountdown(final long duration) {
		// A running timer is cancelled first so two timers do not write to gameTimerText at once.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Ticks once a second and shows whole seconds by integer division, e.g. 29500 ms left
		// shows 29; a duration already past shows 0 at finish.
		countDownTimer = new CountDownTimer(duration, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 更新界面上的倒计时
				if (gameTimerText != null) {
					gameTimerText.setText(millisUntilFinished / 1000 + "");
				}

			}

			@Override
			public void onFinish() {
				// 倒计时结束
				if (gameTimerText != null) {
					gameTimerText.setText("0");
				}

			}
		};
		countDownTimer.start();
	}

	private void updateStatusText(String statusString) {
		// The guess point shows a dash until gameInfoListener has set openPoint.
		if (openPoint == null) {
			guessPointText.setText("竞猜点位:——");
		} else {
			guessPointText.setText("竞猜点位:" + openPoint.toString());
		}
		if (gameIdText != null) {
			gameIdText.setText(String.format("第%s期", currentGameId));
		}
		if (statusText != null) {
			statusText.setText(statusString);
		}

	}

	//================================================个人账号监听============================================//
	/***/
	/*** 添加用户记录变化监听 **/
	/*** @param userId **/
	private void addUserListener( final String userId) {
		// This is where room entry begins: userStatusListener reacts to this record and attaches
		// the room listeners once a room is assigned.
		gameRef.child("real/user").child(userId).addValueEventListener(userStatusListener);
		LogUtils.i("userId:" + userId);
	}

	/***/
	/*** 移除用户记录变化监听 **/
	/*** @param userId **/
	final void removeUserListener( final String userId) {
		gameRef.child("real/user").child(userId).removeEventListener(userStatusListener);
	}

	//================================================房间申请、退出============================================//

	/***/
	/*** 显示房间分配加载条 **/
	private void showLoadingDialog() {

		// The dialog is created only while loadingEnabled is true and never shown on a finishing
		// or destroyed page; otherwise a 15 s timeout runnable is posted on each call.
		synchronized (loadingEnabled) {
			if (loadingDialog == null && loadingEnabled) {
				loadingDialog = new LoadingDialog(this, "分配房间中...", 1, true);
			}
			if (loadingDialog != null) {
				if (isDestroyed() || isFinishing()) {
					return;
				}
				loadingDialog.show();
			}
			//房间分配超时时间15S
			new Handler().postDelayed(IndexGuessLoadingTimeoutRunnable.create(this), 15000L);
		}

	}

	/***/
	/*** 隐藏房间分配加载条 **/
	private synchronized void dismissLoadingDialog() {
		// Also turns loadingEnabled off, so later calls to showLoadingDialog can only show an
		// existing dialog, not build a new one.
		synchronized (loadingEnabled) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingEnabled = false;
		}
	}

	/***/
	/*** 申请进入房间 **/
	private void requestEnter() {
		// Asks the server to enter an OPPONENT_UPDOWN room on an io thread; a 15 s timeout
		// runnable is posted whatever the outcome.
		Map<String, String> params = new HashMap<>();
		params.put("action", "ENTER");
		params.put("type", "OPPONENT_UPDOWN");

		ApiClient.getInstance(1).getService()
				.roomAction(SessionUtils.getToken(),
						SessionUtils.buildJsonBodyFromMap(params)
				).compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.subscribe(IndexGuessDataConsumer.getInstance(), IndexGuessEnterErrorConsumer.getInstance());

		//房间分配超时时间15S
		new Handler().postDelayed(IndexGuessEnterTimeoutRunnable.create(this), 15000L);
	}

	static void onEnterResult(BaseData data) {
		if (data.getCode() != 0 && data.getCode() == 20106) {
		}
	}

	/**
	 * Unlike dismissLoadingDialog, this leaves loadingEnabled unchanged.
	 */
	final void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/***/
	/*** 申请退出房间 **/
	private void requestExit() {
		// Tells the server to leave the room; exitRoom closes the page after 2 s without waiting
		// for this answer.
		Map<String, String> params = new HashMap<>();
		params.put("action", "EXIT");
		params.put("type", "OPPONENT_UPDOWN");
		ApiClient.getInstance(1).getService()
				.roomAction(SessionUtils.getToken(),
						SessionUtils.buildJsonBodyFromMap(params)
				).compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.subscribe(IndexGuessExitResultConsumer.create(this), IndexGuessExitErrorConsumer.getInstance());
	}

	final void onExitResult(BaseData data) {
		// Only a successful exit detaches the user-status listener here; onDestroy detaches it
		// again in any case.
		if (data.getCode() == 0 && currentUser != null) {
			removeUserListener(currentUser.getUid());
		}
	}

	/** 发送到服务器 **/
	/*** @param message  发送的消息
	 * @param type 消息类型（魔法表情、其它，其它预留）
	 */
	private void sendChatMessage(String message, MessageType type) {
		// Sent over REST with the message kind as messageType; the result gets only the base
		// observer's default handling.
		Map<String, String> params = new HashMap<>();
		params.put("content", message);
		params.put("type", "OPPONENT_UPDOWN");
		params.put("messageType", type.toString());

		ApiClient.getInstance(1).getService()
				.sendRoomMessage(SessionUtils.getToken(),
						SessionUtils.buildJsonBodyFromMap(params)
				)
				.compose(bindToLifecycle())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResultObserver<BaseData>() {
					@Override
					public void onResult(BaseData object) {
						super.onResult(object);
					}

					@Override
					public void onFailure(com.ixmedor.app.bean.Exception e) {
						super.onFailure(e);
					}
				});
	}

	/** 聊天监听 **/
	/*** @param roomId            房间id**/
	private void addChatListener(String roomId) {
		// limitToLast(10) caps the backlog at the last ten messages, and chatListener also drops
		// any sent before entry.
		gameRef.child("real/message").child(roomId).limitToLast(10).addChildEventListener(chatListener);

	}

	/** 聊天监听 **/
	/*** @param roomId            房间id**/
	private void removeChatListener(String roomId) {
		gameRef.child("real/message").child(roomId).removeEventListener(chatListener);

	}

	/** 房间用户管理监听 **/
	/*** @param roomId            房间id**/
	private void addRoomUsersListener(String roomId) {
		gameRef.child("real/room").child(roomId).child("users").addChildEventListener(roomUsersListener);

	}

	/** 房间用户管理监听 **/
	/*** @param roomId            房间id**/
	private void removeRoomUsersListener(String roomId) {
		gameRef.child("real/room").child(roomId).child("users").removeEventListener(roomUsersListener);

	}

	/** 分配座位：当前用户为0号座位，其他用户依次占用1-6号空座 **/
	private void assignSeat(final String userId) {
		// An empty uid is ignored.
		if (TextUtils.isEmpty(userId)) {
			return;
		}

		// Placeholder profile so the user counts as present before the real profile loads.
		UserProfile userProfile = new UserProfile(); // 默认头像
		userProfile.setPicture("http://cdn.guess.example/logo.png");
		// Seating needs currentUser and happens once per uid. Others take the lowest free seat
		// from 1 to 6; if all six are taken the uid is not recorded, and the profile load below
		// then finds nothing to update.
		if (currentUser != null && !userSeats.containsKey(userId) && !roomUsers.containsKey(userId)) { // 用户数据在本地未缓存
			if (!userId.equals(currentUser.getUid())) {
				for (int i = 1; i < 7; i++) {
					if (seatUsers.get(i) == null) {
						userSeats.put(userId, i);
						seatUsers.put(i, userId);
						roomUsers.put(userId, userProfile);
						break;
					}
				}
			} else { //当前用户座位为0
				userSeats.put(userId, 0);
				seatUsers.put(0, userId);
				roomUsers.put(userId, userProfile);
			}
		}
		// 后台加载用户资料，完成后通知界面刷新头像
		executor.execute(() -> {
			UserProfile profile = ProfileLoader.load(userId);
			if (profile != null && roomUsers.get(userId) != null && userSeats.get(userId) != null) {
				roomUsers.put(userId, profile);
				int seat = userSeats.get(userId).intValue();
				if (seat == 0) {
					Message message = Message.obtain();
					message.arg1 = seat;
					message.what = 1015;
					message.obj = userId;
					uiHandler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.arg1 = seat;
					message.obj = userId;
					message.what = 1016;
					uiHandler.sendMessage(message);
				}
			}
		});

	}

	//================================================游戏状态============================================//

	/*** 添加游戏状态变化监听 **/

	private void addGameInfoListener() {
		gameRef.child("real/info").addValueEventListener(gameInfoListener);

	}

	/*** 获取一次游戏状态 **/

	private void fetchGameInfoOnce() {
		// Reuses gameInfoListener for a single read, so a restart goes through the same merge and
		// game-switch logic as live updates.
		gameRef.child("real/info").addListenerForSingleValueEvent(gameInfoListener);

	}

	/*** 移除游戏状态变化监听 **/

	private void removeGameInfoListener() {
		gameRef.child("real/info").removeEventListener(gameInfoListener);
	}

	/** 游戏状态 **/
	private void handleGameStatus() {
		// Each phase sets countdownMillis to its end time minus now and posts one message; e.g. an
		// OPEN phase whose closeTime is 30 s away gives 30000 and posts 1003, which starts a 30 s
		// countdown.
		String status = gameInfo.getStatus();
		LogUtils.w("--status:", status);
		if (gameInfo != null && !TextUtils.isEmpty(status)) {
			switch (status) {
				case "UNOPEN": // 未开盘，倒计时至开盘时间
					if (gameInfo.getStartTime() != null && gameInfo.getOpenTime() != null) {
						DateTime endTime = DateUtils.parse(gameInfo.getOpenTime(), TimeUtils.now().getZone());
						if (endTime != null) {
							countdownMillis = endTime.getMillis() - TimeUtils.now().getMillis();
							AppLogger.getInstance().writeLog("count_time", "期数：" + currentGameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMillis + "|" + status);
							LogUtils.w("mCountDown", "" + countdownMillis);
						}
						// 1001 is posted even when openTime does not parse; countdownMillis then
						// keeps its previous value.
						uiHandler.sendEmptyMessage(1001);
					}
					break;
				case "OPEN": // 正在开盘，倒计时至封盘时间
					// 1002 is queued, not run here; it is the repeat-bet step, and placeBet itself
					// returns at once while bettingOpen is false.
					uiHandler.sendEmptyMessage(1002);

					// startedGames is static, so the start sound plays once per game id even
					// across activity instances.
					if (startedGames.get(gameInfo.getId()) == null) {
						playSound("start");
						startedGames.put(gameInfo.getId(), true);
					}
					if (!TextUtils.isEmpty(gameInfo.getCloseTime()) && !TextUtils.isEmpty(gameInfo.getOpenTime())) {
						DateTime endTime = DateUtils.parse(gameInfo.getCloseTime(), TimeUtils.now().getZone());
						if (endTime != null) {
							countdownMillis = endTime.getMillis() - TimeUtils.now().getMillis();
							AppLogger.getInstance().writeLog("count_time", "期数：" + currentGameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMillis + "|" + status);
							LogUtils.w("mCountDown", "" + countdownMillis);
						}
						uiHandler.sendEmptyMessage(1003);
						// Betting opens only when both the close and open times are present.
						bettingOpen = true;
					}
					break;
				case "CLOSE": // 已封盘，不可投注，倒计时至结算时间
					if (!TextUtils.isEmpty(gameInfo.getCloseTime()) && !TextUtils.isEmpty(gameInfo.getSettleTime())) {
						DateTime endTime = DateUtils.parse(gameInfo.getSettleTime(), TimeUtils.now().getZone());
						if (endTime != null) {
							countdownMillis = endTime.getMillis() - TimeUtils.now().getMillis();
							AppLogger.getInstance().writeLog("count_time", "期数：" + currentGameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMillis + "|" + status);
							LogUtils.w("mCountDown", "" + countdownMillis);
						}
						uiHandler.sendEmptyMessage(1004);
						// Betting is shut here, before the countdown message is handled.
						bettingOpen = false;
					}
					break;
				case "SETTLEING": // 结算中，倒计时至完结时间
					if (!TextUtils.isEmpty(gameInfo.getSettleTime()) && !TextUtils.isEmpty(gameInfo.getFinishTime())) {
						DateTime endTime = DateUtils.parse(gameInfo.getFinishTime(), TimeUtils.now().getZone());
						if (endTime != null) {
							countdownMillis = endTime.getMillis() - TimeUtils.now().getMillis();
							AppLogger.getInstance().writeLog("count_time", "期数：" + currentGameId + "serverTime:" + TimeUtils.now().toString() + "endtime:" + new DateTime(endTime.getMillis()) + "mCountTime:" + countdownMillis + "|" + status);
							LogUtils.w("mCountDown", "" + countdownMillis);
						}
						uiHandler.sendEmptyMessage(1005);
					}
					break;
				case "SETTLED": // 已完结
					// SETTLED posts 1008, which reloads the history strip, then 1006, which clears
					// this game's chips, ticks and bets.
					countdownMillis = 0;
					bettingOpen = false;
					uiHandler.sendEmptyMessage(1008);
					uiHandler.sendEmptyMessage(1006);
					LogUtils.i("--SETTLED");
					break;
				default:
					break;
			}
			// Recorded even for a status with no case, so the same unknown status is not handled
			// twice in a row.
			lastStatus = status;
		}
	}

	/** 游戏休市时间更新 **/
	private void updateTimeVisibility() {
		// Shows the rest notice and the fixed opening-hours text while shouldRefreshQuote() is
		// true, and hides both otherwise.
		if (SessionUtils.shouldRefreshQuote()) {
			if (gameRestText != null && functionTimeText != null) {

				gameRestText.setVisibility(View.VISIBLE);
				functionTimeText.setVisibility(View.VISIBLE);
				functionTimeText.setText("开放时段：交易日 9:30--11:28,13:00--14:58");
			}

		} else {
			//正常开放时段：无字眼
			if (gameRestText != null && functionTimeText != null) {
				functionTimeText.setVisibility(View.GONE);
				gameRestText.setVisibility(View.GONE);
			}
		}
	}

	//================================================竟猜数据============================================//

	/*** 添加总投注赔率变化监听 **/
	private void addTotalBetListener() {
		gameRef.child("real/total_bet").addValueEventListener(totalBetListener);
	}

	/*** 移除总投注赔率变化监听 **/
	private void removeTotalBetListener() {
		gameRef.child("real/total_bet").removeEventListener(totalBetListener);
	}

	/** 加载ticks **/

	private void loadTicks(final String gameId) {
		//同一期只加载一次所有tick数据（再次监听Tick变化）
		gameRef.child("real/ticks").child(gameId).addListenerForSingleValueEvent(new ValueEventListener() {

			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// Fills the current game's map from one full read, then attaches ticksListener for
				// later ticks. The return while shouldRefreshQuote() is true also skips attaching
				// that listener; a parse error is swallowed and the listener is still attached.
				try {
					if (dataSnapshot.exists()) {
						if (SessionUtils.shouldRefreshQuote()) {
							return;
						}
						Map<Integer, Double> ticks = ticksByGame.get(gameInfo.getId());
						if (ticks == null) {
							ticks = new ConcurrentHashMap<>();
							ticksByGame.put(gameInfo.getId(), ticks);
						}

						for (DataSnapshot tick : dataSnapshot.getChildren()) {
							if (tick != null) {
								ticks.put(Integer.parseInt(tick.getKey().substring(1, tick.getKey().length())), Double.parseDouble(tick.getValue().toString()));
							}
						}
					}
				} catch (Exception e) {
				}
				gameRef.child("real/ticks").child(gameId).addChildEventListener(ticksListener);

			}

			@Override
			public void onCancelled(SyncError syncError) {
			}

		});

	}

	private void removeTicksListener(String gameId) {
		gameRef.child("real/ticks").child(gameId).removeEventListener(ticksListener);
	}

	/** 添加投注信息监听 **/
	private void addBetListener(String gameId, String roomId) {
		// Bets are stored per game and room, so a change of either one needs a listener at the new
		// path.
		gameRef.child("real/bet").child(gameId).child(roomId).addChildEventListener(betListener);

	}

	/** 移除投注信息监听 **/
	private void removeBetListener(String gameId, String roomId) {
		gameRef.child("real/bet").child(gameId).child(roomId).removeEventListener(betListener);

	}

	private void addSettleListener(String gameId, String roomId) {
		// The cached listener for this game id is reused so that the same object can be removed
		// later by removeSettleListeners.
		ChildEventListener settleListener = settleListeners.get(gameId);
		if (settleListener == null) {
			 settleListener = new ChildEventListener() {
				public void onCancelled(SyncError err) {
				}

				public void onChildAdded(DataSnapshot snapshot, String childKey) {
					if (snapshot.exists() && snapshot.getValue() != null && !SessionUtils.shouldRefreshQuote()) {
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) snapshot.getValue();
						if (map != null) {
							double award;
							double open;
							double close;
							double odds;
							boolean isDraw;
							// All five fields must be present; a partial record is ignored.
							if (map.get("award") != null && map.get("open") != null && map.get("close") != null && map.get("odds") != null && map.get("isDraw") != null) {
								award = Double.parseDouble(map.get("award").toString());
								open = Double.parseDouble(map.get("open").toString());
								close = Double.parseDouble(map.get("close").toString());
								odds = Double.parseDouble(map.get("odds").toString());
								isDraw = Boolean.parseBoolean(map.get("isDraw").toString());
								if (currentUser != null) {
									// Any winner in the room, this user included, gets a coin
									// flight from the winning side to their seat via 1010.
									if (award > 0) {
										Message message = Message.obtain();
										Bundle bundle = new Bundle();
										bundle.putString("uid", snapshot.getKey());
										bundle.putDouble("award", award);
										bundle.putDouble("open", open);
										bundle.putDouble("close", close);
										message.setData(bundle);
										message.what = 1010;
										uiHandler.sendMessage(message);

									}

									// This user's own result, whether win, loss with award 0, or
									// draw, opens the result popup and refreshes the balance via
									// 1011.
									if (currentUser.getUid().equals(snapshot.getKey()) && award >= 0) { // 当前用户的开奖结果
										Message message = Message.obtain();
										Bundle bundle = new Bundle();
										bundle.putString("uid", snapshot.getKey());
										bundle.putDouble("award", award);
										bundle.putBoolean("isDraw", isDraw);
										bundle.putDouble("open", open);
										bundle.putDouble("close", close);
										bundle.putDouble("odds", odds);
										message.setData(bundle);
										message.what = 1011;
										uiHandler.sendMessage(message);
									}
								}

							}
						}
					}
				}

				public void onChildMoved(DataSnapshot snapshot, String childKey) {
				}

				public void onChildChanged(DataSnapshot snapshot, String childKey) {
				}

				public void onChildRemoved(DataSnapshot snapshot) {
				}
			};
			settleListeners.put(gameId, settleListener);
		}


		gameRef.child("real").child("settle").child(gameId)
				.child("room").child(roomId).addChildEventListener(settleListener);

	}

	private void removeSettleListeners(String roomId) { //清除房间下的所有期数监听
		for(Map.Entry<String, ChildEventListener> listener:settleListeners.entrySet()){
			gameRef.child("real").child("settle").child(listener.getKey())
					.child("room").child(roomId).removeEventListener(listener.getValue());
		}
		// Cleared after detaching, so a later addSettleListener builds fresh listeners.
		settleListeners.clear();
	}

	//新手引导(首次进入首页)
	private void showNewGuide() {
		// guideSteps above 0 means the guide was finished or skipped (skipping stores 100); the
		// intro dialog also needs the session user's own guide step to be 0 or less.
		final int guideShowed = SpUtils.getInt(App.getContext(), "guideSteps", 0);
		if (guideShowed > 0) { //新手引导已经完成
			return;
		}
		final NewGuideDescDialog dialog = new NewGuideDescDialog();
		dialog.setDescriptionProvider(new NewGuideDescDialog.DescriptionProvider() {
			@Override
			public String getDescription() {
				return AppUtils.getString(R.string.first_newguide_desc);
			}
		});
		final UserInfo info = SessionUtils.getUserInfo();
		if (info != null && info.getNewGuideStep() <= 0) { //新手引导还未完成
			dialog.show(getSupportFragmentManager(), "NewGuideDescDialog");
			dialog.setDismissCallback(new NewGuideDescDialog.DismissCallback() {
				@Override
				public void onDismissed(boolean complete) {
					if (complete) {
						// Finishing the intro starts the overlay chain at step 3, then 4, 1 and 2,
						// then step 6 or straight to 7 depending on canBet, then 7 and 8, each
						// uploading its own progress code.
						showGuideStep(3, headLayout);
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "4");
					}
				}
			});
		}
	}

	private void initSounds() {
		// The pool is created only when missing, since onPause releases it; up to 3 streams play
		// at once, and the three clips are loaded again on every call.
		if (soundPool == null) {
			soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
		}
		soundIds.put("bet", soundPool.load(this, R.raw.chip, 1));
		soundIds.put("sendprize", soundPool.load(this, R.raw.gold, 1));
		soundIds.put("start", soundPool.load(this, R.raw.start, 1));
	}

	private void playSound(String str) {
		if (soundPool != null) {
			// A zero id is skipped; a clip plays once at half volume on both channels and normal
			// speed.
			int id = soundIds.get(str);
			if (id != 0) {
				soundPool.play(id, 0.5f, 0.5f, 0, 0, 1);
			}
		}
	}

	/*** 更多 **/
	final void showMenuPopup() {
		// A new popup is built on each open. Its three entries are disabled for a signed-in user
		// who has not finished the guide, and enabled otherwise, including when nobody is signed
		// in.
		menuPopup = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(R.layout.popup_dream_menu, null, false);
		menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setContentView(view);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menuPopup.setOutsideTouchable(true);
		menuPopup.showAsDropDown(moreButton, 20, 20);
		final android.widget.TextView tvRule = view.findViewById(R.id.tv_rule);
		final android.widget.TextView tvWinRecord = view.findViewById(R.id.tv_win_record);
		final android.widget.TextView tvList = view.findViewById(R.id.tv_list);
		UserInfo info = SessionUtils.getUserInfo();
		if (info != null) {
			int newGuideStep = SpUtils.getInt(App.getContext(), "guideSteps", 0);
			if (newGuideStep <= 0) { //用户未完成所有的新手任务
				tvRule.setEnabled(false);
				tvWinRecord.setEnabled(false);
				tvList.setEnabled(false);
			} else {
				tvRule.setEnabled(true);
				tvWinRecord.setEnabled(true);
				tvList.setEnabled(true);
			}

		} else { //用户未登录
			tvRule.setEnabled(true);
			tvWinRecord.setEnabled(true);
			tvList.setEnabled(true);
		}
		RxView.clicks(tvRule).subscribe(o -> {
			menuPopup.dismiss();
			WebActivity.start(this, "指数竞猜协议", getString(R.string.real_guess_rule));
		});
		RxView.clicks(tvWinRecord).subscribe(o -> {
			menuPopup.dismiss();
			Intent intent = new Intent(this, GuessOrderActivity.class);
			intent.putExtra("order_path", "real/order_list");
			startActivity(intent);
		});
		RxView.clicks(tvList).subscribe(o -> {
			menuPopup.dismiss();
			ActivityLauncher.startActivityWithExtras(this, RankListActivity.class, "rank", "1");
		});

	}

	/*** 刷新金币数量 **/
	private void loadBalance() {
		// Balance is cut, not rounded, to two decimals, e.g. 1234.567 shows as 1234.56.
		ApiClient.getInstance(1).getService()
				.getAccountBalance(SessionUtils.getToken(), AccountType.GOLD_COIN.toString())
				.compose(bindToLifecycle())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResultObserver<AccountBalance>() {
					@Override
					public void onResult(AccountBalance object) {
						super.onResult(object);
						if (object.getCode() == 0) {
							balance = BigDecimal.valueOf(object.getBalance()).setScale(2, BigDecimal.ROUND_DOWN);
							userBalanceText.setText(balance.toString());
						}
					}

					@Override
					public void onFailure(com.ixmedor.app.bean.Exception e) {
						super.onFailure(e);
					}
				});
	}

	private void loadUserInfo() {
		// Needs a signed-in session, because currentUser is used without a null check; attaching
		// the user listener here is what starts room entry.
		currentUser = SessionUtils.getUserInfo();
		addUserListener(currentUser.getUid());
		//根据用户ID不同存储相应的日期对应的游戏期数
		dateInfoKey = "date_info_" + currentUser.getUid();
		if (currentUser.getAccounts() != null) {
			Account account = currentUser.getAccounts().get(AccountType.GOLD_COIN);
			if (account != null) {
				// Gold balance from the cached session account, shown until loadBalance in
				// onResume brings the server's value.
				balance = account.getBalance().setScale(2, BigDecimal.ROUND_DOWN);
				if (balance != null) {
					userBalanceText.setText(balance.toString());
				}
			}
		}

	}

	final void exitRoom() {
		// Shows the exit dialog, asks the server to leave, then closes the page after 2 s whatever
		// the answer.
		if (exitDialog == null) {
			exitDialog = new LoadingDialog(this, "退出房间中...");
		}
		exitDialog.setCanceledOnTouchOutside(false);
		if (exitDialog != null) {
			if (!isFinishing()) {
				exitDialog.show();
			}
		}
		requestExit();
		//延时关闭页面
		new Handler().postDelayed(() -> {
			if (exitDialog != null && !isFinishing()) {
				exitDialog.dismiss();
			}
			finish();
		}, 2000L);
	}

	/**
	 * Sets the stake of the next bet from the checked stake button.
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
			// Any other id keeps the previous stake.
			default:
				break;
		}
	}

	@Override
	protected void initListeners() {
		// Clicks are throttled to one per 500 ms (1000 ms for repeat bet), so a double tap does
		// not fire twice.
		RxView.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> exitRoom());
		RxView.clicks(moreHistoryLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(o -> startActivity(new Intent(this, RoadPlateHistoryActivity.class)));
		RxView.clicks(moreButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				if (menuPopup == null || !menuPopup.isShowing()) {
					showMenuPopup();
				} else {
					menuPopup.dismiss();
				}
			}
		});
		// Betting needs gameInfo and balance; value 1 is the up side and value 2 the down side.
		RxView.clicks(upLayout).throttleFirst(500, TimeUnit.MILLISECONDS).filter(o -> gameInfo != null)
				.filter(o -> balance != null).subscribe(o -> {
					if (!TextUtils.isEmpty(gameInfo.getStatus())) {
						if (gameInfo.getStatus().equals("OPEN")) {
							// Compares only the whole part of the balance, e.g. 99.99 gold counts
							// as 99 and fails a 100 stake, which opens the recharge dialog.
							if (balance.intValue() >= betAmount) {
								placeBet(currentGameId, currentRoomId, "OPPONENT_UPDOWN", 1, betAmount);
							} else {
								showRechargeDialog();
							}
						} else {
							ToastUtils.showTip(getString(R.string.bet_tip));
						}
					}
				});
		RxView.clicks(downLayout).throttleFirst(500, TimeUnit.MILLISECONDS).filter(o -> gameInfo != null)
				.filter(o -> balance != null).subscribe(o -> {
					if (!TextUtils.isEmpty(gameInfo.getStatus())) {
						if (gameInfo.getStatus().equals("OPEN")) {
							if (balance.intValue() >= betAmount) {
								placeBet(currentGameId, currentRoomId, "OPPONENT_UPDOWN", 2, betAmount);
							} else {
								showRechargeDialog();
							}
						} else {
							ToastUtils.showTip(getString(R.string.bet_tip));
						}
					}
				});
		chatKeyboard.setOnChatKeyBoardListener(new ChatKeyboardLayout.OnChatKeyBoardListener() {
			@Override
			public void onSendButtonClicked(String text) {
				if (!TextUtils.isEmpty(text)) {
					//普通聊天消息
					sendChatMessage(text, MessageType.NORMAL);
					//关闭聊天键盘
					chatKeyboard.clearInputContent();
					chatKeyboard.hideKeyboard();
					// Sending brings back the stake bar hidden by switchChatButton, and the rank
					// button once the emoji layout is closed.
					if (betRadioGroup.getVisibility() == View.GONE) {
						betRadioGroup.setVisibility(View.VISIBLE);
					}
					if (!chatKeyboard.isLayoutVisible()) {
						rankButton.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onUserDefEmoticonClicked(String emoticonName, String emoticonPath) {
				if (!TextUtils.isEmpty(emoticonName)) {
					//魔法表情
					sendChatMessage(emoticonName, MessageType.MAGIC);
				}
				chatKeyboard.hideLayout();
				if (betRadioGroup.getVisibility() == View.GONE) {
					betRadioGroup.setVisibility(View.VISIBLE);
				}
				rankButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onKeyboardHeightChanged(int height) {
			}

			@Override
			public void onInputTextChanged(String input) {

			}

			@Override
			public boolean onLeftIconClicked(View leftIcon) {
				return false;
			}

			@Override
			public boolean onRightIconClicked(View rightIcon) {
				return false;
			}

			@Override
			public void onRecordingAction(ChatKeyboardLayout.RecordingAction action) {
			}
		});
		// Chat replaces the stake bar; the rank button hides only when the emoji layout is open.
		switchChatButton.setOnClickListener(v -> {
			betRadioGroup.setVisibility(View.GONE);
			chatKeyboard.popKeyboard();
			if (chatKeyboard.isLayoutVisible()) {
				rankButton.setVisibility(View.GONE);
			}
		});
		RxView.clicks(repeatBetButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
			// Tapping while on turns repeat bet off; turning it on needs a strategy saved by an
			// earlier successful bet and goes through a confirm dialog.
			if (repeatBetEnabled) {
				repeatBetEnabled = false;
				repeatBetButton.setImageResource(R.drawable.ic_repeat_bet_nor);
			} else if (repeatBetStrategy == null) {
				ToastUtils.showTip("没有连投策略，请先投注!");
			} else {
				showRepeatBetDialog();
			}
		});
		betRadioGroup.setOnCheckedChangeListener(GuessCheckedChangeListener.forActivity(this));
		// Drops focus from the chat input and closes the emoji layout; returning false lets the
		// radio buttons still receive the touch.
		betRadioGroup.setOnTouchListener((v, event) -> {
			chatKeyboard.getInputEditText().setFocusable(false);
			chatKeyboard.getInputEditText().setFocusableInTouchMode(false);
			if (chatKeyboard.isLayoutVisible()) {
				chatKeyboard.hideLayout();
			}
			return false;
		});
		menuRadio2.setOnClickListener(v -> showSwitchSimulateDialog());
		rechargeGoldButton.setOnClickListener(IndexGuessClickListener.create(this));
		contentLayout.setOnTouchListener(IndexGuessTouchListener.create(this));
		surfaceView.setOnTouchListener(IndexGuessSwipeListener.create(this));
		RxView.clicks(rankButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(IndexGuessResultConsumer.create(this));
		// History loads once the up/down area has a width; see GlobalLayoutListener.
		upDownLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	final void openRankList() {
		// With a bind prompt pending, the rank list opens directly only if the prompt was already
		// handled today, e.g. a stored date equal to today's local date; otherwise the bind-phone
		// dialog comes first.
		if (needNotify) {
			String date = SpUtils.getString(App.getContext(), dateInfoKey, "");
			if (!TextUtils.isEmpty(date) && TimeUtils.now().toLocalDate().equals(LocalDate.parse(date))) {
				ActivityLauncher.startActivityWithExtras(this, RankListActivity.class, "type", "2", "rank", "1", "isFromAd", fromAd ? "1" : "0");
			} else {
				showBindPhoneDialog();
			}
		} else {
			ActivityLauncher.startActivityWithExtras(this, RankListActivity.class, "type", "2", "rank", "1", "isFromAd", fromAd ? "1" : "0");
		}
	}

	/*** 重复玩法提示对话框 **/
	final void showRepeatBetDialog() {
		// Built only when no earlier instance is visible, so repeated taps do not stack dialogs.
		if (repeatBetDialog == null || !repeatBetDialog.isVisible()) {
			repeatBetDialog = new com.mylhyl.circledialog.d.a_2(this)
					.a(new com.mylhyl.circledialog.a.c() {
						@Override
						public void a(TextParams params) {
							params.b = getString(R.string.repetBet_tip);
							params.f = 32;
							params.a = new int[]{30, 30, 30, 30};
							params.e = getResources().getColor(R.color.color_33);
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
					.a("确定", IndexGuessConfirmClickListener.create(this))
					.b("取消", null).b();
		}
	}

	final void enableRepeatBet() {
		repeatBetEnabled = true;
		repeatBetButton.setImageResource(R.drawable.ic_repeat_bet_press);
	}

	/*** 收起聊天键盘，恢复投注栏 **/
	final void restoreBottomBar() {
		if (chatKeyboard.isKeyboardPopped()) {
			chatKeyboard.hideKeyboard();
		}
		if (betRadioGroup.getVisibility() == View.GONE) {
			betRadioGroup.setVisibility(View.VISIBLE);
		}
		rankButton.setVisibility(View.VISIBLE);
	}

	final void placeBet(final String currentGameId, String currentRoomId, String betType, final int value, final int bet) {

		// Sends nothing unless the game is in its betting phase, a user is known and both ids are
		// set.
		if (!bettingOpen || currentUser == null || TextUtils.isEmpty(currentGameId) || TextUtils.isEmpty(currentRoomId)) {
			return;
		}

		final Map<String, String> params = new HashMap<>();
		params.put("indexGameId", currentGameId);
		params.put("type", betType);
		params.put("value", "" + value); //下注类型:1-涨， 2-跌
		params.put("roomId", currentRoomId); //房间ID
		params.put("bet", "" + bet); //下注金额
		//服务器端下注
		ApiClient.getInstance(1).getService().placeIndexBet(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new ResultObserver<Map<String, String>>() {
					@Override
					public void onResult(Map<String, String> result) {
						// A non-zero code shows the server's message; only a zero or missing code
						// counts as success.
						if (result.get("code") != null && Integer.parseInt(result.get("code")) != 0) {
							if (Integer.parseInt(result.get("code")) == 20104) {
								ToastUtils.showError("IndexGuessActivity", Integer.parseInt(result.get("code")), result.get("message"));
							} else {
								ToastUtils.showError("IndexGuessActivity", Integer.parseInt(result.get("code")), result.get("message"));
							}
						} else {
							TCAgent.onEvent(App.getContext(), "指数竟猜下注", "实时场", params);
							// On success the game is marked as bet in, this bet becomes the repeat
							// strategy, and the returned balance is shown cut to two decimals.
							betGameIds.add(currentGameId);
							repeatBetStrategy = new BetStrategy(currentGameId, value, bet);
							if (result.get("balance") != null) {
								double balance1 = Double.parseDouble(result.get("balance"));
								balance = BigDecimal.valueOf(balance1).setScale(2, BigDecimal.ROUND_DOWN);
								userBalanceText.setText(balance.toString());
							}
						}
					}

					@Override
					public void onFailure(com.ixmedor.app.bean.Exception e) {
					}
				});

	}

	private void loadHistory() {
		// Fetches the 30 latest games newest first and walks the list backwards, so the trend
		// strip is built oldest first. Only SETTLED games count, and a close equal to the open
		// counts as up.
		ApiClient.getInstance(1).getService()
				.getIndexGameHistory(SessionUtils.getToken(), 0, 30, "id,DESC")
				.compose(bindToLifecycle())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResultObserver<List<GameInfo>>() {
					@Override
					public void onResult(List<GameInfo> gameInfos) {
						super.onResult(gameInfos);
						// upNum and downNum count the current run of ups or downs; each game
						// resets the opposite counter to 0.
						int upNum = 0;
						int downNum = 0;
						for (int i = gameInfos.size() - 1; i >= 0; i--) {
							GameInfo gameInfo = gameInfos.get(i);
							if ("SETTLED".equals(gameInfo.getStatus())) {
								if (gameInfo.getClose() >= gameInfo.getOpen()) { //涨
									if (downNum != 0) {
										flowView.addDownPreviousPoint(upNum + 1);
									}
									flowView.addUpPreviousPoint(upNum++);
									downNum = 0;
								} else {//跌
									if (upNum != 0) {
										flowView.addUpPreviousPoint(downNum + 1);
									}
									flowView.addDownPreviousPoint(downNum++);
									upNum = 0;
								}

							}
						}
					}

					@Override
					public void onFailure(com.ixmedor.app.bean.Exception e) {
						super.onFailure(e);
					}
				});
	}

	@Override
	public void onBackPressed() {
		// A signed-in user who has not finished the guide cannot leave with the back key, unless
		// the page was opened from an ad.
		if (fromAd) {
			exitRoom();
		} else {
			UserInfo info = SessionUtils.getUserInfo();
			if (info != null) {
				int newGuideStep = SpUtils.getInt(App.getContext(), "guideSteps", 0);
				if (newGuideStep <= 0) { //用户未完成所有的新手任务
					return;
				}
			}
		}
		exitRoom();
	}

	//================================================动画============================================//

	/** 增加投注点位(用于恢复点、金币堆积) **/
	private void addPoint(String gameId, Point point) {

		// putIfAbsent followed by get makes two first writers for a new game share one list
		// instead of one overwriting the other.
		if (!TextUtils.isEmpty(gameId) && point != null) {
			List<Point> points = gamePoints.get(gameId);
			if (points == null) {
				List<Point> newPoints = new CopyOnWriteArrayList<>();
				gamePoints.putIfAbsent(gameId, newPoints);
				points = gamePoints.get(gameId);
			}
			points.add(point);
		}
	}

	private void removePoints(String gameId) {
		gamePoints.remove(gameId);
	}


	private void animateGoldCoins(View startView, View endView, int value, int rate) {
		//先获得avatarlayout在屏幕中的位置
		int avatarLayoutPosition[] = new int[2];
		avatarLayout.getLocationOnScreen(avatarLayoutPosition);
		int startPosition[] = new int[2];
		startView.getLocationOnScreen(startPosition);
		int endPosition[] = new int[2];
		endView.getLocationOnScreen(endPosition);

		// Start and end are the top centres of the two views, relative to avatarLayout.
		float startX = startPosition[0] - avatarLayoutPosition[0] + startView.getWidth() / 2;
		float startY = startPosition[1] - avatarLayoutPosition[1];
		float endX = endPosition[0] - avatarLayoutPosition[0] + endView.getWidth() / 2;
		float endY = endPosition[1] - avatarLayoutPosition[1];
		Bitmap leftChip = BitmapUtils.decodeResource(App.getContext().getResources(), R.drawable.ic_recharge_gold);
		leftChip = BitmapUtils.scaleBitmap(leftChip, 40, 40);
		// Coin count by stake: 100 gives 1, 500 gives 2, 1000 or 10000 give 3, anything else 1.
		// Each later coin's rate is 8 lower, so rate 60 gives 60, 52 and 44.
		int number = 1;
		switch (value) {
			case 100:
				number = 1;
				break;
			case 500:
				number = 2;
				break;
			case 1000:
			case 10000:
				number = 3;
				break;
		}
		for (int i = 0; i < number; i++) {
			surfaceView.addGold(new Gold(
					startX,
					startY,
					endX,
					endY,
					leftChip, rate - i * 8));
		}

	}

	/*** 根据点位添加实际的View层 **/
	private void addChip(Bitmap bitmap, Point point) {
		if (point != null) {

			// Flag 1 goes to the up stack; any other flag goes to the down stack.
			if(point.getFlag() == 1){
				upChipStack.addChip(new Chip(point.getX(), point.getY(), bitmap));
			}else{
				downChipStack.addChip(new Chip(point.getX(), point.getY(), bitmap));
			}
		}
	}

	/** 转换chip在layout的位置 **/
	private Point createChipPoint(int flag, float x, float y) {
		// Shifts a point from avatarLayout coordinates into the chosen chip stack's own
		// coordinates. E.g. a stack at (30, 500) on screen with avatarLayout at (0, 200) gives
		// offset (30, 300), so (80, 420) becomes (50, 120).
		Point chipPoint = new Point();
		int avatarLayoutPosition[] = new int[2];
		avatarLayout.getLocationOnScreen(avatarLayoutPosition);
		if (flag == 1) { // 涨的
			int tableLayoutPosition[] = new int[2];
			upChipStack.getLocationOnScreen(tableLayoutPosition);
			int offsetX = tableLayoutPosition[0] - avatarLayoutPosition[0];
			int offsetY = tableLayoutPosition[1] - avatarLayoutPosition[1];
			chipPoint.setFlag(flag);
			chipPoint.setX(x - offsetX);
			chipPoint.setY(y - offsetY);
		} else { // 跌的
			int tableLayoutPosition[] = new int[2];
			downChipStack.getLocationOnScreen(tableLayoutPosition);
			int offsetX = tableLayoutPosition[0] - avatarLayoutPosition[0];
			int offsetY = tableLayoutPosition[1] - avatarLayoutPosition[1];
			chipPoint.setFlag(flag);
			chipPoint.setX(x - offsetX);
			chipPoint.setY(y - offsetY);
		}
		return chipPoint;
	}

	/*** 清除 点位 (仅供开盘前清除恢复点)**/
	private void clearChips() {
		upChipStack.clear();
		downChipStack.clear();
	}

	/*** 掉落金币动画 **/
	private void animateBet(boolean addGoldCoins, String gameId, View startView, View endView, int flag, int value, int rate) {
		//先获得avatarlayout在屏幕中的位置
		int avatarLayoutPosition[] = new int[2];
		avatarLayout.getLocationOnScreen(avatarLayoutPosition);
		int startPosition[] = new int[2];
		startView.getLocationOnScreen(startPosition);
		int endPosition[] = new int[2];
		endView.getLocationOnScreen(endPosition);
		// Coin start is the seat's top centre relative to avatarLayout. The landing box runs from
		// 5 px right of the target's left edge across a third of its width, and from 20 px below
		// its top to 20 px above its bottom; a target at (100, 300) sized 300 by 200 gives x 105
		// to 205 and y 320 to 480.
		float startX = startPosition[0] - avatarLayoutPosition[0] + startView.getWidth() / 2;
		float startY = startPosition[1] - avatarLayoutPosition[1];

		float endPointX = endPosition[0] - avatarLayoutPosition[0];
		float endPointY = endPosition[1] - avatarLayoutPosition[1];

		float marginBottom = 40; // 底部边距
		float lastX = endPointX + 5; // 增加一个避免有边框，避免刚好落在最左边，然后边框的进行过滤了

		float midY = endPointY + 20;
		float midX = lastX + endView.getWidth() / 3;
		float lastY = endView.getHeight() + midY - marginBottom;

		Bitmap goldBitmap = BitmapUtils.decodeResource(App.getContext().getResources(), R.drawable.ic_recharge_gold);
		Bitmap leftChip = BitmapUtils.scaleBitmap(goldBitmap, 40, 40);
		// One anchor point is drawn in the box, and larger stakes scatter extra chips around it
		// with pickChipPoint: 100, 500, 1000 and 10000 give 1, 2, 3 and 3 chips, and any other
		// value adds none.
		Point pickedPoint = randomPointInRect(lastX, midY, midX, lastY);
		// Extra coins fly with a rate 10 below the anchor coin's.
		int startRate = 10;
		if (value == 100) {
			// With addGoldCoins false, for bets older than entry, only the chip is placed, with no
			// flying coin.
			if (addGoldCoins) {
				surfaceView.addGold(new Gold(
						startX,
						startY,
						pickedPoint.getX(),
						pickedPoint.getY(),
						leftChip, rate));
			}

			Point chipPoint = createChipPoint(flag, pickedPoint.getX(), pickedPoint.getY());
			addChip(leftChip, chipPoint);
			addPoint(gameId, chipPoint);

		} else if (value == 500) { //合并两个点,其中一个为偏移点
			if (addGoldCoins) {
				surfaceView.addGold(new Gold(
						startX,
						startY,
						pickedPoint.getX(),
						pickedPoint.getY(),
						leftChip, rate));
			}

			Point chipPoint = createChipPoint(flag, pickedPoint.getX(), pickedPoint.getY());
			addChip(leftChip, chipPoint);
			addPoint(gameId, chipPoint);

			// The scatter radius comes from the width of the unscaled goldBitmap.
			Point offsetPoint = pickChipPoint(lastX, midY, midX, lastY, pickedPoint.getX(), pickedPoint.getY(), goldBitmap);
			if (addGoldCoins) {
				surfaceView.addGold(new Gold(
						startX,
						startY,
						offsetPoint.getX(),
						offsetPoint.getY(),
						leftChip, rate - startRate));
			}
			Point newPoint = createChipPoint(flag, offsetPoint.getX(), offsetPoint.getY());
			addChip(leftChip, newPoint);
			addPoint(gameId, newPoint);

		} else if (value == 1000) { //合并3个点,pickedPoint + 偏移点2个
			if (addGoldCoins) {
				surfaceView.addGold(new Gold(
						startX,
						startY,
						pickedPoint.getX(),
						pickedPoint.getY(),
						leftChip, rate));
			}

			Point chipPoint = createChipPoint(flag, pickedPoint.getX(), pickedPoint.getY());
			addChip(leftChip, chipPoint);
			addPoint(gameId, chipPoint);

			for (int i = 0; i < 2; i++) {
				Point offsetPoint = pickChipPoint(lastX, midY, midX, lastY, pickedPoint.getX(), pickedPoint.getY(), goldBitmap);
				Point newPoint = createChipPoint(flag, offsetPoint.getX(), offsetPoint.getY());
				if (addGoldCoins) {
					surfaceView.addGold(new Gold(
							startX,
							startY,
							offsetPoint.getX(),
							offsetPoint.getY(),
							leftChip, rate - startRate));
				}
				addChip(leftChip, newPoint);
				addPoint(gameId, newPoint);
			}
		} else if (value == 10000) {
			if (addGoldCoins) {
				surfaceView.addGold(new Gold(
						startX,
						startY,
						pickedPoint.getX(),
						pickedPoint.getY(),
						leftChip, rate));
			}

			Point chipPoint = createChipPoint(flag, pickedPoint.getX(), pickedPoint.getY());
			addChip(leftChip, chipPoint);
			addPoint(gameId, chipPoint);

			for (int i = 0; i < 2; i++) {
				Point offsetPoint = pickChipPoint(lastX, midY, midX, lastY, pickedPoint.getX(), pickedPoint.getY(), goldBitmap);
				Point newPoint = createChipPoint(flag, offsetPoint.getX(), offsetPoint.getY());
				if (addGoldCoins) {
					surfaceView.addGold(new Gold(
							startX,
							startY,
							offsetPoint.getX(),
							offsetPoint.getY(),
							leftChip, rate - startRate));
				}
				addChip(leftChip, newPoint);
				addPoint(gameId, newPoint);
			}
		}

	}

	private void showGameResult(String userId, boolean isDraw, double open, double close, double award, double odds) {
		// Shown only for a user in roomUsers. A draw forces the odds to 1 and uses the loss
		// background; otherwise an award of 0 shows the loss text and a positive award shows,
		// e.g., +150.00 for 150.
		if (roomUsers.containsKey(userId)) {
			View view = LayoutInflater.from(this).inflate(R.layout.popup_guess_game_result, null);
			// measure(0, 0) gives the unconstrained size used to centre the popup at ((screen
			// width - popup width) / 2, (screen height - popup height) / 2).
			view.measure(0, 0);
			int viewWidth = view.getMeasuredWidth();
			int viewHeight = view.getMeasuredHeight();
			RelativeLayout rlGameResult = view.findViewById(R.id.rl_game_result);
			android.widget.TextView tvWinGold = view.findViewById(R.id.tv_win_gold);
			android.widget.TextView tvClosePoint = view.findViewById(R.id.tv_close_point);
			android.widget.TextView tvOpenPoint = view.findViewById(R.id.tv_open_point);
			android.widget.TextView tvOdds = view.findViewById(R.id.tv_odds);
			tvClosePoint.setText("最终：" + BigDecimal.valueOf(close).setScale(2, BigDecimal.ROUND_DOWN));
			tvOpenPoint.setText("竞猜：" + BigDecimal.valueOf(open).setScale(2, BigDecimal.ROUND_DOWN));
			int width = ScreenUtils.getScreenWidth(this);
			int height = ScreenUtils.getScreenHeight(this);
			if (isDraw == true) { // 判断是否是平盘
				odds = 1;
				tvWinGold.setText(getString(R.string.game_isdraw));
				tvWinGold.setTextColor(Color.parseColor("#FF2E1F56"));
				rlGameResult.setBackgroundResource(R.drawable.ic_guess_game_lost);
			} else {
				if (award == 0.0) {
					tvWinGold.setText(getString(R.string.game_is_lost));
					tvWinGold.setTextColor(Color.parseColor("#FF2E1F56"));
					rlGameResult.setBackgroundResource(R.drawable.ic_guess_game_lost);
				} else {
					tvWinGold.setText("+" + BigDecimal.valueOf(award).setScale(2, BigDecimal.ROUND_DOWN));
					rlGameResult.setBackgroundResource(R.drawable.ic_guess_game_win);
				}
			}
			tvOdds.setText("赔率：" + BigDecimal.valueOf(odds).setScale(2, BigDecimal.ROUND_DOWN));
			resultPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (!isFinishing() && !isDestroyed()) {
				resultPopup.showAtLocation(upLayout, Gravity.NO_GRAVITY, (width - viewWidth) / 2, (height - viewHeight) / 2);
				// Message 1019 dismisses this popup after 3 s.
				uiHandler.sendEmptyMessageDelayed(1019, 3000);
			}
		}
	}

	/** 平移动画（座位水平平移） **/
	private void animateTranslationX(View target, float startX, float endX) {
		// 400 ms at constant speed; callers pass one seat width, positive for odd seats and
		// negative for even ones.
		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", startX, endX);
		animator.setDuration(400);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	/** 以(centerX, centerY)为中心的邻域与指定范围相交时，在交集内随机一个点，否则返回中心点 **/
	private Point pickChipPoint(float startX, float startY, float endX, float endY, float centerX, float centerY, Bitmap chip) {
		// The neighbourhood is a square of half-side 1.5 chip widths in integer maths, so width 41
		// gives 61. The test below is the centre-distance form of box overlap: centre x 100 with
		// half-side 60 spans 40 to 160, overlaps a range of 20 to 80, and the point is drawn from
		// 40 to 80, giving x 40 to 59.
		float offsetWidth = chip.getWidth() * 3 / 2;
		float pickMidX = centerX - offsetWidth;
		float pickMidY = centerY - offsetWidth;
		float pickEndX = centerX + offsetWidth;
		float pickEndY = centerY + offsetWidth;
		//以点的中心作为距离来计算

		Point pickedPoint = new Point(centerX, centerY); // 记录选中点

		if (Math.abs(pickEndX + pickMidX - endX - startX) <= (endX - startX) + (pickEndX - pickMidX) && Math.abs((pickEndY + pickMidY) - endY - startY) <= (endY - startY) + (pickEndY - pickMidY)) {
			pickedPoint = randomPointInRect(Math.max(startX, pickMidX), Math.max(startY, pickMidY), Math.min(endX, pickEndX), Math.min(endY, pickEndY));

		}
		return pickedPoint;
	}

	/** 在一个范围内随机一个点（随机偏移不超过范围的一半） **/
	private Point randomPointInRect(float startX, float startY, float endX, float endY) {
		Random random = new Random();
		float offsetX; // 偏移 X
		float offsetY; // 偏移 Y
		// Offsets are whole numbers below half the range, so points fall in the lower half of each
		// axis: startX 10 and endX 50 give an offset of 0 to 19 and x from 10 to 29.
		if ((endX - startX) / 2 == 0) { //避免该范围特别小，出现0的情况
			offsetX = 0;
		} else {
			offsetX = random.nextInt((int) (endX - startX) / 2);
		}

		if ((endY - startY) / 2 == 0) {
			offsetY = 0;
		} else {
			offsetY = random.nextInt((int) (endY - startY) / 2);
		}
		Point randomPoint = new Point(startX + offsetX, startY + offsetY);
		return randomPoint;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both intervals end at STOP, so they start again here each time.
		startSecondTicker();
		startTicksRefresh();
		// The executor survives stops and is only shut down in onDestroy; one thread per CPU core
		// loads profiles.
		if (executor == null) {
			int cpuCount = Runtime.getRuntime().availableProcessors(); //CPU个数
			executor = Executors.newFixedThreadPool(cpuCount);
		}
		//首次进入时，不执行
		if (started) {
			fetchGameInfoOnce(); // 再次启动时获取数据
		}
		started = true;
	}

	private void startSecondTicker(){
		// A one-second interval handed to IndexGuessTimerConsumer, ending at STOP like the frame
		// interval.
		Observable.interval(0L, 1L, TimeUnit.SECONDS)
				.compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
				.subscribe(IndexGuessTimerConsumer.create(this), IndexGuessErrorConsumer.instance());
	}

	final void showTicks() {
		// Pushes the current game's ticks to the view unless quotes are paused or no game id is
		// known yet.
		if (!SessionUtils.shouldRefreshQuote() && gameInfo != null && gameInfo.getId() != null) {
			Map<Integer, Double> ticks = ticksByGame.get(gameInfo.getId());
			if (ticks != null) {
				ticksView.setTicks(ticks);
			}
		}
	}


	/**
	 * Rebuilds the sound pool released in onPause, closes leftover popups and dialogs, and
	 * refreshes the balance each time the page comes back.
	 */
	@Override
	protected void onResume() {
		//音频初始化
		initSounds();
		//关闭弹窗
		dismissDialogs();
		//查询余额
		loadBalance();
		// Polling restarts only when nothing is scheduled or the last run was cancelled, so coming
		// back does not add a second schedule.
		if(pollingFuture == null || (pollingFuture != null && pollingFuture.isCancelled())){
			startPolling();
		}
		LogUtils.i("onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {

		//音频关闭
		soundPool.release();
		// Nulled so playSound does nothing until onResume rebuilds the pool.
		soundPool = null;
		LogUtils.i("onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private void dismissDialogs() {
		// Each reference is nulled after dismissing, so the next use builds a fresh dialog.
		if (resultPopup != null) {
			resultPopup.dismiss();
			resultPopup = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (exitDialog != null) {
			exitDialog.dismiss();
			exitDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Queued messages are removed first so none of them runs against views being torn down.
		uiHandler.removeCallbacksAndMessages(null);
		dismissDialogs();
		// Listeners are detached at the paths of the current game and room; earlier games' tick
		// and bet listeners were detached when the game changed.
		removeGameInfoListener();
		removeTicksListener(currentGameId);
		//移除用户状态监听器
		if (currentUser != null) {
			removeUserListener(currentUser.getUid());
		}
		// 移除相关监听器
		removeChatListener(currentRoomId);
		removeRoomUsersListener(currentRoomId);
		removeBetListener(currentGameId, currentRoomId);
		removeSettleListeners(currentRoomId);
		removeTotalBetListener();

		processedIds.clear();
		roomUsers.clear();
		soundIds.clear();
		seatUsers.clear();
		userSeats.clear();
		if (rechargeDialog != null) {
			rechargeDialog.dismiss();
			rechargeDialog = null;
		}

		if (guideRechargeDialog != null) {
			guideRechargeDialog.dismiss();
			guideRechargeDialog = null;
		}

		if (bindPhoneDialog != null) {
			bindPhoneDialog.dismiss();
			bindPhoneDialog = null;
		}

		if (repeatBetDialog != null) {
			repeatBetDialog.dismiss();
			repeatBetDialog = null;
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

		// cancel(true) also interrupts a poll that is running.
		if(pollingFuture != null){
			pollingFuture.cancel(true);
		}

		if(rankPulseAnimator != null){
			rankPulseAnimator.end();
			rankPulseAnimator = null;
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

	private void showMagicTip(){
		// Shown while the magicTip preference is missing or true and no tip is already visible.
		final boolean isMagicTip = SpUtils.getBoolean(App.getContext(), "magicTip", true);
		if (isMagicTip && (magicTipDialog == null || !magicTipDialog.isVisible())) {
			magicTipDialog  = new com.mylhyl.circledialog.d.a_2(this)
					.a(new com.mylhyl.circledialog.a.c() {
						@Override
						public void a(TextParams params) {
							params.b = getString(R.string.magicTip);
							params.f = 32;
							params.a = new int[]{30, 30, 30, 30};
							params.e = getResources().getColor(R.color.color_33);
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
					.a("好的", IndexGuessNoopClickListener.instance()).b();
		}
	}

	final void showSwitchSimulateDialog(){
		// Not rebuilt while an earlier switch dialog is still visible.
		if (switchSimulateDialog == null || !switchSimulateDialog.isVisible()) {
			switchSimulateDialog  = new com.mylhyl.circledialog.d.a_2(this)
					.a(new com.mylhyl.circledialog.a.c() {
						@Override
						public void a(TextParams params) {
							params.b = getString(R.string.switch_simulate_tip);
							params.f = 32;
							params.a = new int[]{30, 30, 30, 30};
							params.e = getResources().getColor(R.color.color_33);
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
					.a("确定", IndexGuessActionClickListener.create(this))
					.b("取消", IndexGuessPickClickListener.create(this)).b();
		}

	}

	final void switchToSimulate() {
		// Opens the simulated room with isFromAd passed on, then finishes this page, whose
		// onDestroy detaches its listeners.
		Intent intent = new Intent();
		intent.setClass(this, SimulateActivity.class);
		intent.putExtra("isFromAd", fromAd);
		startActivity(intent);
		finish();
	}

	final void stayInRealRoom() {
		// Puts the radio buttons back on the live room, undoing the check made by the tap on
		// menuRadio2.
		menuRadio1.setChecked(true);
		menuRadio2.setChecked(false);
	}



	final void showRechargeDialog(){
		// Offers recharge when the balance is below the stake; not rebuilt while one is visible.
		if(rechargeDialog == null || !rechargeDialog.isVisible()){
			rechargeDialog = new com.mylhyl.circledialog.d.a_2(this)
					.a(new com.mylhyl.circledialog.a.c() {
						@Override
						public void a(TextParams params) {
							params.b = getString(R.string.please_recharge);
							params.f = 32;
							params.a = new int[]{30, 30, 30, 30};
							params.e = getResources().getColor(R.color.color_33);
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
					.a(0.8f).a(false)
					.b("暂不充值", null)
					.a("前往充值", IndexGuessLowBalanceRechargeClickListener.create(this)).b();
		}

	}

	private void showGuideRechargeDialog(){
		// Shown from message 1002 when the balance cannot cover the repeat bet; unlike
		// showRechargeDialog, its decline button has its own listener.
		if(guideRechargeDialog == null || !guideRechargeDialog.isVisible()){
			guideRechargeDialog  = new com.mylhyl.circledialog.d.a_2(this)
					.a(new com.mylhyl.circledialog.a.c() {
						@Override
						public void a(TextParams params) {
							params.b = getString(R.string.guide_recharge_gold);
							params.f = 32;
							params.a = new int[]{30, 30, 30, 30};
							params.e = getResources().getColor(R.color.color_33);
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
					.a(0.8f).a(false)
					.b("暂不充值", IndexGuessRepeatBetDeclineClickListener.create(this))
					.a("前往充值", IndexGuessRepeatBetRechargeClickListener.create(this)).b();
		}

	}

	final void disableRepeatBet() {
		repeatBetEnabled = false;
		repeatBetButton.setImageResource(R.drawable.ic_repeat_bet_nor);
	}

	private void startPolling() {
		try {
			// A single-thread scheduler runs the bind-notify poll at once and then two minutes
			// after each run ends.
			if (scheduler == null) {
				scheduler = Executors.newSingleThreadScheduledExecutor();
			}
			pollingFuture = scheduler.scheduleWithFixedDelay(IndexGuessBindNotifyPollRunnable.create(this), /*初始化之后的延时*/0,
					/*循环间隔*/2, TimeUnit.MINUTES);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void pollBindNotify() {
		// Asks the server only for a user without a phone number; the answer is observed on the
		// main thread.
		if (currentUser != null && TextUtils.isEmpty(currentUser.getMobilePhoneNumber())) {
			ApiClient.getInstance(1).getService().getBindNotify(SessionUtils.getToken(), true)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(IndexGuessMapConsumer.create(this), IndexGuessBindNotifyErrorConsumer.getInstance());
		}
	}

	final void onBindNotify(Map<String, Object> map) {
		// Needs code missing or 0 and isNeedNotify true. The rank button then pulses endlessly
		// (repeat count -1) unless the prompt was already handled today, e.g. a stored date equal
		// to today skips the pulse.
		if (map != null && (map.get("code") == null || Double.parseDouble(map.get("code").toString()) == 0)
				&& map.get("isNeedNotify") != null && Boolean.parseBoolean(map.get("isNeedNotify").toString())) {
			needNotify = true;
			String date = SpUtils.getString(App.getContext(), dateInfoKey, "");
			if (TextUtils.isEmpty(date)
					|| !TextUtils.isEmpty(date) && !TimeUtils.now().toLocalDate().equals(LocalDate.parse(date))) {
				rankPulseAnimator = SessionUtils.createShakeAnimator(rankButton, 1.0F);
				rankPulseAnimator.setRepeatCount(-1);
				rankPulseAnimator.start();
			}
		}
	}


	/*** 绑定手机领奖提示对话框 **/
	final void showBindPhoneDialog(){
		// Skipped on a finishing or destroyed page, and not rebuilt while one is visible.
		if (!isFinishing() && !isDestroyed()) {
			if (bindPhoneDialog == null || !bindPhoneDialog.isVisible()) {
				bindPhoneDialog = new com.mylhyl.circledialog.d.a_2(this)
								.a(new com.mylhyl.circledialog.a.c() {
									@Override
									public void a(TextParams params) {
										params.b = getString(R.string.tip_bind_phone);
										params.f = 32;
										params.a = new int[]{30, 30, 30, 30};
										params.e = getResources().getColor(R.color.color_33);
										params.g = 3;
										params.c = 96;
									}
								}).a(new com.mylhyl.circledialog.a.b() {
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
								.b("我知道了", IndexGuessBindPromptDismissClickListener.create(this))
								.a("去绑号领奖", IndexGuessBindPhoneClickListener.create(this)).b();
			}
		}
	}

	final void dismissBindPrompt() {
		// Storing today's date silences both the pulse and the prompt for the rest of the day,
		// since openRankList and onBindNotify compare against it.
		SpUtils.putString(App.getContext(), dateInfoKey, TimeUtils.now().toLocalDate().toString());
		if (rankPulseAnimator != null) {
			rankPulseAnimator.end();
			rankPulseAnimator = null;
		}
	}

	final void goBindPhone() {
		// Marks today the same way as dismissBindPrompt before opening the bind page.
		SpUtils.putString(App.getContext(), dateInfoKey, TimeUtils.now().toLocalDate().toString());
		if (rankPulseAnimator != null) {
			rankPulseAnimator.end();
			rankPulseAnimator = null;
		}
		startActivity(new Intent(this, BindUserInfoActivity.class));
	}

	public void showGuideStep(final int stepNum, View anchorView) {

		// Each case computes screen offsets for the description and skip views from anchorView's
		// position and the screen width. The skip button stores guideSteps 100, and each case
		// checks that guideSteps is 0 or less before its final call, so later steps stay hidden
		// once it is skipped.
		if (anchorView == null) {
			return;
		}
		final int[] location2 = new int[2];
		anchorView.getLocationOnScreen(location2);

		View skipView = AppUtils.inflateView(R.layout.jump_layout);

		int widthPixels = ScreenUtils.getScreenWidth(this);

		View view = AppUtils.inflateView(R.layout.index_desc_three);
		TextView textDesc = view.findViewById(R.id.tv_desc);

		switch (stepNum) {
			case 1:
				/*跳过新手引导*/
				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayBet != null && guideOverlayBet.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayBet.b();
						}
					}
				});
				if (guideOverlayBet != null && guideOverlayBet.c()) {
					guideOverlayBet.b();
				}
				textDesc.setText("这里是竞猜投注区");
				textDesc.setGravity(Gravity.CENTER);
				guideOverlayBet = new com.yuyh.library.a_2.a_3(this).a(anchorView, 1)
						.a(view, 0, location2[1] - AppUtils.dpToPx(55), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(true).b(true).a();

				// In this step's listener, b() uploads progress 5 and moves to step 2 on the stake
				// bar.
				guideOverlayBet.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "5");
						showGuideStep(2, betRadioGroup);

					}

					@Override
					public void a(View view) {
						guideOverlayBet.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayBet.a();
				}
				break;
			case 2:
				if (guideOverlayAmount != null && guideOverlayAmount.c()) {
					guideOverlayAmount.b();
				}

				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayAmount != null && guideOverlayAmount.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayAmount.b();
						}
					}
				});
				textDesc.setText("这里是投注金额选择区");
				textDesc.setGravity(Gravity.CENTER);
				guideOverlayAmount = new com.yuyh.library.a_2.a_3(this).a(anchorView, 1)
						.a(view, 0, location2[1] - AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(true).b(true).a();
				// Here b() uploads 6, then shows a dialog that leads to step 6 if canBet is true,
				// or to step 7 otherwise.
				guideOverlayAmount.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "6");
						if (canBet) {
							final NewGuideTwoDialog descTwoDialog = new NewGuideTwoDialog();
							descTwoDialog.show(getSupportFragmentManager(), "showDescTwoDialog");
							descTwoDialog.setDismissListener(new NewGuideTwoDialog.DismissListener() {
								@Override
								public void onDismissed(boolean complete) {
									showGuideStep(6, deskLayout);
								}
							});
						} else {
							NewGuideThreeDialog descThreeDialog = new NewGuideThreeDialog();
							descThreeDialog.show(getSupportFragmentManager(), "showDescThreeDialog");
							descThreeDialog.setDismissListener(new NewGuideThreeDialog.DismissListener() {
								@Override
								public void onDismissed(boolean complete) {
									showGuideStep(7, moreButton);
								}
							});
						}
					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
						guideOverlayAmount.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayAmount.a();
				}
				break;
			case 3:
				if (guideOverlayTrend != null && guideOverlayTrend.c()) {
					guideOverlayTrend.b();
				}

				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayTrend != null && guideOverlayTrend.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayTrend.b();
						}
					}
				});
				textDesc.setText("这里是上证指数走势区");
				textDesc.setGravity(Gravity.CENTER);
				guideOverlayTrend = new com.yuyh.library.a_2.a_3(this).a(anchorView, 1)
						.a(view, 0, location2[1] + anchorView.getHeight() + AppUtils.dpToPx(15), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(true).b(true).a();

				// Here b() uploads 7 and moves to step 4 on the betting area.
				guideOverlayTrend.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "7");
						showGuideStep(4, bettingLayout);

					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
						guideOverlayTrend.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayTrend.a();
				}
				break;
			case 4:
				if (guideOverlayRules != null && guideOverlayRules.c()) {
					guideOverlayRules.b();
				}

				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayRules != null && guideOverlayRules.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayRules.b();
						}
					}
				});
				textDesc.setText("指数竞猜分为等待投注、投注中、限制投注、结算中四个阶段，注意只有投注中阶段允许投注");
				textDesc.setGravity(Gravity.LEFT);
				guideOverlayRules = new com.yuyh.library.a_2.a_3(this).a(anchorView,  1, 20F, 10F)
						.a(view, 0, location2[1] + anchorView.getHeight() + 30, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(true).b(true).a();
				// Here b() uploads 8 and moves to step 1 on the desk.
				guideOverlayRules.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "8");
						showGuideStep(1, deskLayout);
					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
						guideOverlayRules.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayRules.a();
				}
				break;
			case 6:
				if (guideOverlayUpDown != null && guideOverlayUpDown.c()) {
					guideOverlayUpDown.b();
				}

				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayUpDown != null && guideOverlayUpDown.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayUpDown.b();
						}
					}
				});
				textDesc.setText("涨？跌？选一个");
				textDesc.setGravity(Gravity.CENTER);
				guideOverlayUpDown = new com.yuyh.library.a_2.a_3(this).a(upLayout, 1).a(downLayout, 1)
						.a(view, 0, upLayout.getTop() - 80, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(false).b(true).a();

				// Here b() shows a closing dialog whose text depends on canBet, both leading to
				// step 7, then uploads 10.
				guideOverlayUpDown.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						if (canBet) {
							final NewGuideTwoDialog descTwoDialog = new NewGuideTwoDialog();
							descTwoDialog.setTextProvider(new NewGuideDescDialog.DescriptionProvider() {
								@Override
								public String getDescription() {
									return AppUtils.getString(R.string.complete_tip);
								}
							});
							descTwoDialog.setDismissListener(new NewGuideTwoDialog.DismissListener() {
								@Override
								public void onDismissed(boolean complete) {
									showGuideStep(7, moreButton);
								}
							});
							if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
								descTwoDialog.show(getSupportFragmentManager(), "newDialogComplete");
							}
						} else {
							NewGuideDescDialog descTwoDialog = new NewGuideDescDialog();
							descTwoDialog.setDescriptionProvider(new NewGuideDescDialog.DescriptionProvider() {
								@Override
								public String getDescription() {
									return AppUtils.getString(R.string.cuoguo_tip);
								}
							});
							descTwoDialog.setDismissCallback(new NewGuideDescDialog.DismissCallback() {
								@Override
								public void onDismissed(boolean complete) {
									showGuideStep(7, moreButton);
								}
							});
							if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
								descTwoDialog.show(getSupportFragmentManager(), "NewGuideDescDialogshow");

							}
						}
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "10");
					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
						guideOverlayUpDown.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayUpDown.a();
				}
				break;
			case 7:
				if (guideOverlayHistory != null && guideOverlayHistory.c()) {
					guideOverlayHistory.b();
				}


				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayHistory != null && guideOverlayHistory.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayHistory.b();
						}
					}
				});
				textDesc.setText("点击这里可查看游戏规则及中奖历史");
				textDesc.setGravity(Gravity.LEFT);
				guideOverlayHistory = new com.yuyh.library.a_2.a_3(this).a(anchorView, 1, 10F, 20F)
						.a(view, 0, location2[1] + anchorView.getHeight() + 180, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(R.drawable.right_top, widthPixels - 70 - AppUtils.dpToPx(45), location2[1] + anchorView.getHeight(), 140, 180)
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(false).b(true).a();

				// Here b() uploads 11 and moves to step 8 on the rank button.
				guideOverlayHistory.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "11");
						showGuideStep(8, rankButton);
					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayHistory.a();
				}
				break;
			case 8:
				if (guideOverlayIntro != null && guideOverlayIntro.c()) {
					guideOverlayIntro.b();
				}

				skipView.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (guideOverlayIntro != null && guideOverlayIntro.c()) {
							SpUtils.put(App.getContext(), "guideSteps", 100);//跳过新手引导
							guideOverlayIntro.b();
						}
					}
				});
				textDesc.setText("玩得多、猜得多，更有机会上榜赢取5188现金大奖！");
				guideOverlayIntro = new com.yuyh.library.a_2.a_3(this).a(anchorView, 1)
						.a(view, 0, location2[1] - 150, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(R.drawable.right_bottom, widthPixels - anchorView.getWidth() - 140, location2[1] - 70, 140, 170)
						.a(skipView, widthPixels - 75 - AppUtils.dpToPx(60), AppUtils.dpToPx(40), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
						.a(false).b(true).a();
				// Step 8 ends the chain: b() only uploads 12.
				guideOverlayIntro.a(new com.yuyh.library.b.a_2() {
					@Override
					public void b() {
						//上传新手引导进度到服务器
						IntService.startUploadNewbieGuide(AppUtils.getContext(), "12");
					}

					@Override
					public void a(View view) {
						Log.i("TAG", "点击了view：" + view.getId());
						guideOverlayIntro.b();
					}

					@Override
					public void a() {

					}
				});
				if (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {//引导未完成
					guideOverlayIntro.a();
				}
				break;
			// Step 5 has no case, so a call with it shows nothing.
			default:
				break;
		}
	}


	class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
		@Override
		public void onGlobalLayout() {
			// Layout passes can fire before the area is measured; only a positive width posts
			// 1020, which loads history and removes this listener so it runs once.
			final int width = upDownLayout.getWidth();
			if (width > 0) {
				LogUtils.w("控件宽度：", "" + width);
				uiHandler.sendEmptyMessage(1020);
			}
		}
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Pushes the stored ticks again whenever the surface is created, under the same
			// conditions as showTicks.
			if (!SessionUtils.shouldRefreshQuote() && gameInfo != null && gameInfo.getId() != null) {
				Map<Integer, Double> ticks = ticksByGame.get(gameInfo.getId());
				if (ticks != null) {
					ticksView.setTicks(ticks);
				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}

	static class GameHandler extends Handler {
		/**
		 * The activity is held weakly so queued messages do not keep a closed page alive; messages
		 * that arrive after it is collected are dropped.
		 */
		WeakReference<Activity> activityRef;
		GameHandler(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			IndexGuessActivity activity = (IndexGuessActivity)activityRef.get();
			if(activity != null){
				switch (message.what){
					// Waiting phase: reference odds labels, countdown to opening, and own and
					// table totals reset.
					case 1001:
						activity.downOddsName.setText(activity.getString(R.string.refer_odds));
						activity.upOddsName.setText(activity.getString(R.string.refer_odds));
						activity.startCountdown(activity.countdownMillis);
						activity.updateStatusText("等待投注");
						activity.canBet = true;
						activity.upOwnBetText.setText("");
						activity.downOwnBetText.setText("");
						activity.upTotalBetText.setText("本桌已投0.00");
						activity.downTotalBetText.setText("本桌已投0.00");
						break;
					case 1002:
						//重复上次玩法下注
						if (!betGameIds.contains(activity.currentGameId) && repeatBetEnabled
								&& repeatBetStrategy != null && !TextUtils.isEmpty(repeatBetStrategy.getGameId())
								&& repeatBetStrategy.getValue() != 0 && repeatBetStrategy.getType() != 0) {
							// The balance must be strictly greater than the saved strategy's
							// value; e.g. a balance of 100 against 100 opens the guide recharge
							// dialog instead.
							if (activity.balance != null && activity.balance.doubleValue() > repeatBetStrategy.getValue()) {
								activity.placeBet(activity.currentGameId, activity.currentRoomId, "OPPONENT_UPDOWN",
										repeatBetStrategy.getType(),
										repeatBetStrategy.getValue());
							} else {
								activity.showGuideRechargeDialog();
							}
						}
						break;
					case 1003:
						// Betting phase: the up and down images switch to their enabled state.
						activity.downOddsName.setText(activity.getString(R.string.refer_odds));
						activity.upOddsName.setText(activity.getString(R.string.refer_odds));
						activity.startCountdown(activity.countdownMillis);
						activity.updateStatusText("投注中");
						activity.canBet = true;
						activity.downImage.setImageResource(R.drawable.point_down_able);
						activity.upImage.setImageResource(R.drawable.point_up_able);
						break;
					case 1004:
						// Closed phase: the images switch to disabled and canBet is cleared.
						activity.downOddsName.setText(activity.getString(R.string.settle_odds));
						activity.upOddsName.setText(activity.getString(R.string.settle_odds));
						activity.startCountdown(activity.countdownMillis);
						activity.updateStatusText("限制投注");
						activity.canBet = false;
						activity.downImage.setImageResource(R.drawable.point_down_unable);
						activity.upImage.setImageResource(R.drawable.point_up_unable);
						break;
					case 1005:
						activity.downOddsName.setText(activity.getString(R.string.settle_odds));
						activity.upOddsName.setText(activity.getString(R.string.settle_odds));
						activity.startCountdown(activity.countdownMillis);
						activity.updateStatusText("结算中");
						activity.canBet = false;
						break;
					case 1006:
						LogUtils.i("结算完成");
						// Settlement reset, the same as the one gameInfoListener does on a game
						// change, except that currentGameId is kept.
						activity.downOddsName.setText(activity.getString(R.string.settle_odds));
						activity.upOddsName.setText(activity.getString(R.string.settle_odds));
						activity.guessPointText.setText("竞猜点位:——");
						activity.gameIdText.setText(String.format("第%s期", "————期"));
						activity.statusText.setText("————");
						activity.gameTimerText.setText("0");
						activity.canBet = false;
						betGameIds.remove(activity.currentGameId);
						activity.removePoints(activity.currentGameId);
						activity.clearChips();
						activity.ticksByGame.clear();
						activity.ticksView.clearTicks();
						activity.bets.clear();
						activity.upOwnBetText.setText("");
						activity.downOwnBetText.setText("");
						activity.upTotalBetText.setText("本桌已投0.00");
						activity.downTotalBetText.setText("本桌已投0.00");
						activity.updateTimeVisibility();
						break;
					case 1007: //外部数据赔率更新
						// Falls back to 1.00 on both sides when either value is missing; values
						// are shown cut to two decimals, e.g. 1.956 as 1.95.
						if (message != null && message.getData() != null && activity.gameInfo != null) {
							Bundle bundle = message.getData();
							double upOdds = 1.0d;
							double downOdds = 1.0d;
							//数据可能出现问题
							if (bundle.getString("upOdds") != null && bundle.getString("downOdds") != null) {
								upOdds = Double.parseDouble(bundle.getString("upOdds"));
								downOdds = Double.parseDouble(bundle.getString("downOdds"));
							}
							LogUtils.w("涨赔率：", "" + upOdds);
							LogUtils.w("跌赔率：", "" + downOdds);
							String upRate = BigDecimal.valueOf(upOdds).setScale(2, BigDecimal.ROUND_DOWN).toString();
							String downRate = BigDecimal.valueOf(downOdds).setScale(2, BigDecimal.ROUND_DOWN).toString();
							activity.upOddsText.setText(upRate);
							activity.downOddsText.setText(downRate);
						}
						break;
					case 1008:
						activity.loadHistory();
						break;
					case 1009:
						// Animates the new bet from the bettor's seat if they are seated, then
						// re-sums the stored bets for the totals; a seat of 7 or more returns
						// before the totals are refreshed.
						if (message != null && message.getData() != null) {
							Bundle bundle = message.getData();

							BetInfo betInfo = bundle.getParcelable("betinfo");
							boolean isOpenAnimation = bundle.getBoolean("isOpenAnimation");
							LogUtils.i("投注信息：" + betInfo.toString());
							if (betInfo != null && !TextUtils.isEmpty(betInfo.getUid())) {
								String betInfoUId = betInfo.getUid();
								if (activity.roomUsers.containsKey(betInfoUId) && activity.userSeats.get(betInfoUId) != null) {
									if (isOpenAnimation) {
										activity.playSound("bet");
									}
									int seatId = activity.userSeats.get(betInfoUId);
									if (seatId >= 7) {
										return;
									}
									ImageView seatView = activity.seatAvatars.get(seatId);
									// animateBet gets the bet's value as the flag (1 up, otherwise
									// down) and this client's betAmount as the stake that sets the
									// chip count.
									activity.animateBet(isOpenAnimation, activity.currentGameId, seatView, betInfo.getValue() == 1 ? activity.upLayout : activity.downLayout, betInfo.getValue(), activity.betAmount, 60);
								}
							}
						}

						if (activity.currentUser != null && !activity.bets.isEmpty()) {
							String userId = activity.currentUser.getUid();
							long userUpBet = 0L; // 我自己涨的投注额
							long userDownBet = 0L; // 我自己跌的投注额
							long upTotalBet = 0L; //本桌涨的总投注额
							long downTotalBet = 0L; // 本桌跌的总投注额
							// Value 1 adds to the up totals and any other value to the down
							// totals; e.g. another user up 100, this user down 500 and up 100 give
							// table up 200 and down 500, own up 100 and down 500.
							for (BetInfo betOrder : activity.bets) {
								//统计本桌整体投注  和本人投注
								if (betOrder.getValue() == 1) {
									upTotalBet += betOrder.getBet();
								} else {
									downTotalBet += betOrder.getBet();
								}
								// 当前用户下注
								if (userId.equals(betOrder.getUid())) {
									if (betOrder.getValue() == 1) {
										userUpBet += betOrder.getBet();
									} else {
										userDownBet += betOrder.getBet();
									}
								}
							}
							// Own totals stay blank at 0; table totals show as whole numbers.
							activity.upOwnBetText.setText(userUpBet == 0 ? "" : "我投" + userUpBet);
							activity.downOwnBetText.setText(userDownBet == 0 ? "" : "我投" + userDownBet);
							activity.upTotalBetText.setText("本桌已投" + upTotalBet);
							activity.downTotalBetText.setText("本桌已投" + downTotalBet);
						}
						break;
					case 1010:
						if (message != null && message.getData() != null) {
							// Coins fly from the winning side, up when close is at least open, to
							// the winner's seat, and the prize sound plays.
							Bundle bundle = message.getData();
							String uid = bundle.getString("uid");
							double award = bundle.getDouble("award");
							double open = bundle.getDouble("open");
							double close = bundle.getDouble("close");
							//从赢的一方向中奖座位发送金币
							if (!TextUtils.isEmpty(uid) && award != 0 && activity.userSeats.containsKey(uid)) {
								int seat = activity.userSeats.get(uid);
								if (seat >= 7) {
									break;
								}
								View startView = close >= open ? activity.upLayout : activity.downLayout;
								activity.animateGoldCoins(startView, activity.seatAvatars.get(seat), activity.betAmount, 60);
								activity.playSound("sendprize");
								//添加中奖金额浮动
								View customView = LayoutInflater.from(activity)
										.inflate(R.layout.view_send_gold_tip, null);
								android.widget.TextView tvGoldNum = customView.findViewById(R.id.gold_num);
								tvGoldNum.setText("+" + award);
								c_2 tenderFloatItem = new com.ufreedom.floatingview.b_2().a(activity.seatAvatars.get(seat))
										.b(customView).a(-activity.seatAvatars.get(seat).getHeight() / 2)
										.a(new com.ufreedom.floatingview.a.b(-100.0F, 1500L)).a();
								activity.floatingView.a(tenderFloatItem);
							}
						}
						break;
					case 1011:
						if (message != null && message.getData() != null) {
							Bundle bundle = message.getData();
							String uid = bundle.getString("uid");
							double award = bundle.getDouble("award");
							// Own result popup, then a balance refresh so the award shows.
							activity.showGameResult(uid, bundle.getBoolean("isDraw"), bundle.getDouble("open"),
									bundle.getDouble("close"), award, bundle.getDouble("odds"));
							activity.loadBalance();
						}
						break;

					case 1012://房间申请成功
						// Room granted: the allocation loading dialog closes.
						activity.dismissLoadingDialog();
						break;
					case 1013://显示房间分配加载框
						activity.showLoadingDialog();
						activity.dismissLoadingDialog();
						break;
					case 1015://当前用户进入房间
						if (message != null) {
							int seatId = message.arg1;
							String uuid = (String) message.obj;
							UserProfile profile = activity.roomUsers.get(uuid);
							// Own avatar from the loaded profile, plus a toast with the current
							// member count.
							if (profile != null && !TextUtils.isEmpty(profile.getPicture())) {
								Glide.with(App.getContext()).load(profile.getPicture()).asBitmap().into(activity.seatAvatars.get(seatId));
							}

							ToastUtils.showToast("房间当前人数：" + activity.roomUsers.size());
						}
						break;
					case 1016://其他用户进入房间
						if (message != null) {
							int seatId = message.arg1;
							String uuid = (String) message.obj;
							UserProfile profile = activity.roomUsers.get(uuid);
							//添加动画
							if (profile != null && !TextUtils.isEmpty(profile.getPicture())) {
								// Other seats slide sideways by one seat width as they fill, odd
								// seats to the right and even seats to the left; 1018 slides them
								// back.
								if(seatId % 2 == 1){
									//奇数
									activity.animateTranslationX(activity.seatAvatars.get(seatId), 0, activity.seatAvatars.get(seatId).getWidth());
								}else if(seatId % 2 == 0){
									//偶数
									activity.animateTranslationX(activity.seatAvatars.get(seatId), 0, -activity.seatAvatars.get(seatId).getWidth());
								}

								Glide.with(App.getContext()).load((activity.roomUsers.get(uuid)).getPicture()).asBitmap().into(activity.seatAvatars.get(seatId));
							}

							ToastUtils.showToast("房间当前人数：" + activity.roomUsers.size());
						}
						break;
					case 1017://聊天消息
						if (message != null && message.getData() != null) {
							Bundle bundle = message.getData();
							String uid = bundle.getString("uid");
							String content = bundle.getString("content");
							String type = bundle.getString("type");
							// A message with no type is treated as NORMAL; MIX and unknown types
							// set neither the text nor the gif.
							if (type == null) {
								type = "NORMAL";
							}
							Integer seatValue = activity.userSeats.get(uid);
							if (seatValue == null) {
								break;
							}
							int seat = seatValue;
							if (seat >= 7) {
								break;
							}
							//基于不同的消息类型创建弹出框(普通、魔法表情等)
							View customView = LayoutInflater.from(activity)
									.inflate(R.layout.popup_guess_chat, null);
							android.widget.TextView tvChatContent = customView.findViewById(R.id.tv_chat_content);
							ImageView ivChatGif = customView.findViewById(R.id.iv_chat_gif);
							LinearLayout llChatBg = customView.findViewById(R.id.ll_chat_bg);
							switch (type) {
								case "NORMAL":
									tvChatContent.setVisibility(View.VISIBLE);
									ivChatGif.setVisibility(View.GONE);
									tvChatContent.setText(content);
									break;
								case "MAGIC":
									// The content names a gif in the app's gif assets folder.
									tvChatContent.setVisibility(View.GONE);
									ivChatGif.setVisibility(View.VISIBLE);
									//魔法表情
									Glide.with(activity)
											.load("file:///android_asset/gif/" + content + ".gif")
											.asGif()
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
											.into((com.bumptech.glide.request.target.Target) new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(ivChatGif, 1));
									break;
								case "MIX":
								default:
									break;
							}
							// The bubble sits 40 px right of seat 0 and odd seats with a left
							// arrow, 40 px left of even seats with a right arrow, and above the
							// avatar by its own measured height.
							int offsetX = 40;
							if (seat != 0) {
								if (seat % 2 == 1) {
									offsetX = 40;
								} else {
									offsetX = -40;
								}
							}
							llChatBg.setBackgroundResource(seat == 0 || seat % 2 == 1 ?
									R.drawable.ic_chat_popup_left_arrow : R.drawable.ic_chat_popup_right_arrow);
							PopupWindow chatPopup = new PopupWindow(customView,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							customView.measure(0, 0);
							int popupHeight = customView.getMeasuredHeight();
							int[] loc_int = new int[2];
							activity.seatAvatars.get(seat).getLocationOnScreen(loc_int);
							if (!activity.isFinishing() && !activity.isDestroyed()) {
								chatPopup.showAtLocation(activity.seatAvatars.get(seat), Gravity.NO_GRAVITY, offsetX + loc_int[0], loc_int[1] - popupHeight);
								// Each bubble closes itself after 2 s through DismissRunnable.
								activity.uiHandler.postDelayed(new DismissRunnable(chatPopup), 2000);
							}

						}
						break;
					case 1018://用户离开房间
						if (message != null && message.getData() != null) {
							Bundle bundle = message.getData();
							int seat = bundle.getInt("position");
							if (seat >= 7) {
								break;
							}

							LogUtils.i("userId:" + bundle.getString("uid") + "退出房间");
							// Reverses the entry slide: odd seats move from plus one width back to
							// 0, even seats from minus one width, and seat 0 does not move.
							if (seat % 2 == 1) {
								activity.animateTranslationX(activity.seatAvatars.get(seat), activity.seatAvatars.get(seat).getWidth(), 0);
							} else if (seat != 0 && seat % 2 == 0) {
								activity.animateTranslationX(activity.seatAvatars.get(seat), -activity.seatAvatars.get(seat).getWidth(), 0);
							}
						}
						break;
					case 1019:
						if(activity.resultPopup != null){
							activity.resultPopup.dismiss();
						}
						break;
					case 1020:
						activity.loadHistory();
						// removeOnGlobalLayoutListener exists from API 16; older versions only
						// have removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							activity.upDownLayout.getViewTreeObserver()
									.removeOnGlobalLayoutListener(activity.layoutListener);
						} else {
							activity.upDownLayout.getViewTreeObserver()
									.removeGlobalOnLayoutListener(activity.layoutListener);
						}
						break;
					default:
						break;
				}
			}

		}

		private static class DismissRunnable implements Runnable {
			/**
			 * Popup captured when the bubble is shown, so each delayed run closes only its own
			 * bubble.
			 */
			private PopupWindow popupWindow;
			DismissRunnable(PopupWindow popupWindow) {
				this.popupWindow = popupWindow;
			}

			@Override
			public void run() {
				if(popupWindow != null){
					popupWindow.dismiss();
				}
			}
		}
	}
}

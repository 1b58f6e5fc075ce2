/*
 * Drives the Play tab and the index-guess room end to end under Robolectric on a 360x640 dp xxhdpi
 * screen, with StubServer's clock steering which screen opens and which phase of a round the room
 * is in. Each room test signs up a user and starts the main activity on the Play tab. It then taps
 * the index guess, starts the queued room activity, and polls the decor view's texts, dialogs,
 * popups and toasts through TestSupport.runUntil. A second player acts directly through ApiClient
 * with roomAction and placeIndexBet. Clock moves only go forward, which the static round counter
 * keeps, and leaveRooms sends EXIT for the signed-in user after every test.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_exchange_calendar;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.widget.TicksView;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.ixmedor.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Play tab and the index-guess real room, from the app's start against the server stand-in,
 * on a phone-sized screen. The stand-in's clock is set on Tuesday 2026-12-15, a trading
 * day; each room test plays a round of its own, later than the one before (the rounds run a
 * minute: betting opens at :05, closes at :30, settles at :50).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayTest {

    private static final AtomicInteger PHONES = new AtomicInteger(5000);
    /**
     * Every clock value is built in this zone, so the hours passed to serverTime and the round
     * starts are China times.
     */
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /** Rounds handed out so far in this JVM; the server's clock only moves on. */
    private static int rounds;

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** The signed-in user leaves any room, so that each test's players share a room. */
    @After
    public void leaveRooms() {
        String token = SessionUtils.getToken();
        // A guest has an empty token, so only a signed-in user is sent the EXIT action.
        if (!token.isEmpty()) {
            roomAction(token, "EXIT");
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Waits up to 30 s for some text view whose text equals the given one exactly.
     */
    private static boolean shows(Activity activity, String text) {
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).contains(text), 30000);
    }

    private static boolean showsPart(Activity activity, String part) {
        // Matches against the list's toString, for example [a, b], so a part may span neighbouring
        // texts and the separators between them.
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).toString().contains(part), 30000);
    }

    private static void assertShows(Activity activity, String part) {
        // The failure message carries the texts read after the wait has run out.
        assertTrue(part + " not in " + TestSupport.texts(root(activity)), showsPart(activity, part));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs a user up through the app's API client; returns the session token. */
    private String register(String nickname) {
        // Returns the bare token; callers add the Bearer prefix and use it as a second player
        // beside the signed-in user.
        return TestSupport.register(server, TestSupport.newPhone(), "abc123", nickname).getToken();
    }

    /** Signs a new user up and saves the session as sign-up does. */
    private void signUp(String nickname) {
        TestSupport.signUp(server, nickname);
    }

    private static void roomAction(String auth, String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("type", "OPPONENT_UPDOWN");
        // blockingFirst waits for the server's reply, so the enter or exit has been answered by
        // the time this returns. The type is always OPPONENT_UPDOWN, the room kind the bets here
        // use.
        ApiClient.getInstance(1).getService().roomAction(auth, SessionUtils.buildJsonBodyFromMap(params)).blockingFirst();
    }

    /** Puts the server's clock at the time of day on the trading day. */
    private void serverTime(int hour, int minute, int second) {
        // Hour, minute and second are read as China time on the trading day. For example, 10, 0, 2
        // is two seconds past ten, which the market-status test shows is within a session.
        server.setTime(ZonedDateTime.of(2026, 12, 15, hour, minute, second, 0, CHINA).toInstant().toEpochMilli());
    }

    /** Puts the server's clock into a round of this test's own, the given second after its start. */
    private ZonedDateTime nextRound(int second) {
        // Rounds start five minutes apart from 9:40. The first call lands at 9:40:00 plus the
        // given second, the next at 9:45:00, and so on. The post-increment hands out a new start
        // on every call, even when a test fails afterwards.
        ZonedDateTime start = ZonedDateTime.of(2026, 12, 15, 9, 40, 0, 0, CHINA).plusMinutes(5L * rounds++);
        moveTo(start, second);
        return start;
    }

    private void moveTo(ZonedDateTime roundStart, int second) {
        // Callers keep the round start so they can jump to a later phase of the same round, for
        // example 35 s in, when betting has closed.
        server.setTime(roundStart.plusSeconds(second).toInstant().toEpochMilli());
    }

    /** Taps the index guess on the Play tab and returns the screen it asks for. */
    private static Intent enterIndexGuess(Activity main) {
        main.findViewById(R.id.rl_index_guess).performClick();
        // peekNextStartedActivity leaves the intent queued, so a caller can still start it
        // afterwards, as enterRoom does through TestSupport.startNext.
        assertTrue(TestSupport.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 30000));
        return shadowOf(main).peekNextStartedActivity();
    }

    /** A new user, past the first-run guide, enters the real room at the given second of a round of its own. */
    private IndexGuessActivity enterRoom(String nickname, int second) {
        // The clock is set before sign-up and before the tab starts, so everything the app fetches
        // sees this round's time.
        nextRound(second);
        signUp(nickname);
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        SpUtils.putBoolean(App.getContext(), "magicTip", false);
        Activity main = TestSupport.startOnPlayTab();
        enterIndexGuess(main);
        Activity room = TestSupport.startNext(main);
        // On failure, the message names whatever activity was started instead.
        assertTrue(String.valueOf(room), room instanceof IndexGuessActivity);
        return (IndexGuessActivity) room;
    }

    private static void waitForBetting(Activity room) {
        // A room entered before :05 waits here until the betting phase text appears. On failure,
        // the message lists the texts seen.
        assertTrue(TestSupport.texts(root(room)).toString(),
                TestSupport.runUntil(() -> TestSupport.texts(root(room)).contains("投注中"), 30000));
    }

    /** The dialog shown last once it shows the text. */
    private static Dialog dialogShowing(String text) {
        // All three must hold together: a latest dialog exists, it is still showing, and one of
        // its views has exactly the given text.
        assertTrue("no dialog shows " + text, TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 30000));
        return ShadowDialog.getLatestDialog();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Keeps the "+N" awards that float up over the activity, each with where it starts. */
    private static List<String> floatingAwards(Activity activity) {
        // Only views added after this call are seen, so callers install the listener before the
        // event. It registers itself on every added ViewGroup, so additions at any depth reach it.
        List<String> awards = new ArrayList<>();
        ((ViewGroup) root(activity)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ViewGroup) {
                    ((ViewGroup) child).setOnHierarchyChangeListener(this);
                }
                List<String> texts = TestSupport.texts(child);
                // A view counts when it holds exactly one text of the form +N or +N.N. Its
                // horizontal centre is leftMargin plus half the layout width: a 120 px award at
                // leftMargin 480 is kept as +525@540. The cast requires margin layout params.
                if (texts.size() == 1 && texts.get(0).matches("\\+\\d+(\\.\\d+)?")) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    awards.add(texts.get(0) + "@" + (params.leftMargin + params.width / 2));
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return awards;
    }

    private static boolean toastShown(String text) {
        // showedToast checks every toast shown so far, not only the latest one.
        return TestSupport.runUntil(() -> ShadowToast.showedToast(text), 30000);
    }

    // ---- the Play tab and the way in ----

    @Test
    public void thePlayTabShowsPlayersAndTheGoldToClaim() {
        // Two seconds past ten falls inside trading hours on the trading day.
        serverTime(10, 0, 2);
        signUp("玩家甲");
        Activity main = TestSupport.startOnPlayTab();
        assertShows(main, "金币待领取");
    }

    @Test
    public void theFirstRunGuideLeadsToTheBountyAndReportsItsStep() throws Exception {
        serverTime(10, 0, 2);
        signUp("玩家新");
        Activity main = TestSupport.startOnPlayTab();
        // a new user is at step 0: the guide darkens the tab over all but the bounty entry
        assertShows(main, "点这里做赏金任务，领取金币");
        ViewGroup decor = (ViewGroup) root(main);
        // The guide layer is the decor's last child, drawn over the tab.
        View layer = decor.getChildAt(decor.getChildCount() - 1);
        View bounty = main.findViewById(R.id.rl_bounty);
        int[] at = new int[2];
        int[] origin = new int[2];
        bounty.getLocationOnScreen(at);
        layer.getLocationOnScreen(origin);
        // The tap point is the bounty entry's centre in the layer's coordinates: its screen
        // position minus the layer's, plus half its size. For example, an entry at x 100 with
        // width 300 on a layer at x 0 gives 250.
        float x = at[0] - origin[0] + bounty.getWidth() / 2f;
        float y = at[1] - origin[1] + bounty.getHeight() / 2f;
        // Drops the activity the start already queued, so that the next one read is the bounty.
        shadowOf(main).getNextStartedActivity();
        // A down and an up at the same point make one tap, dispatched to the layer rather than to
        // the entry under it.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        // a tap on the entry closes the guide, opens the bounty, and reports step 1
        assertFalse(TestSupport.texts(root(main)).contains("点这里做赏金任务，领取金币"));
        assertEquals(BountyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent upload;
        // Drains started services until the guide upload appears; assertNotNull fails the test if
        // the queue runs out first.
        do {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(upload);
        } while (!upload.getAction().endsWith("NEWBILE_GUIDE"));
        assertEquals("1", upload.getStringExtra("count"));
        // The upload is only queued, so it is run here. The server's user info is then polled
        // until it reports guide step 1.
        Robolectric.buildService(IntService.class, upload).create().startCommand(0, 1);
        assertTrue(TestSupport.runUntil(() -> ApiClient.getInstance(1).getService()
                .getUserInfo(SessionUtils.getToken()).blockingFirst().getNewGuideStep() == 1, 30000));
    }

    @Test
    public void inTradingHoursTheIndexGuessOpensTheRealRoom() {
        // Ten o'clock is within a session on the trading day, so the real room is requested.
        serverTime(10, 0, 2);
        signUp("玩家乙");
        Intent intent = enterIndexGuess(TestSupport.startOnPlayTab());
        assertEquals(IndexGuessActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void outsideTradingHoursTheIndexGuessOpensTheSimulatedRoom() {
        // Eight in the evening is outside every session, so the simulated room opens with
        // fromPlayShares set.
        serverTime(20, 0, 2);
        signUp("玩家丙");
        Intent intent = enterIndexGuess(TestSupport.startOnPlayTab());
        assertEquals(SimulateActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromPlayShares", false));
    }

    @Test
    public void leavingThePlayTabDropsItsDueGuideAndGameEntry() {
        serverTime(10, 0, 2);
        signUp("玩家离");
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        Activity main = TestSupport.startOnPlayTab();
        // The start fetches the new user's info, and the app writes guideSteps 0. The default of
        // 100 keeps the poll false until that write lands.
        assertTrue(TestSupport.runUntil(() -> SpUtils.getInt(App.getContext(), "guideSteps", 100) == 0, 30000));
        // back on the Play tab, the new user's info comes again and sets the guide 800 ms off
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        View bar = main.findViewById(R.id.bottomBar);
        bar.findViewById(R.id.tab_quotation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bar.findViewById(R.id.tab_play).performClick();
        assertTrue(TestSupport.runUntil(() -> SpUtils.getInt(App.getContext(), "guideSteps", 100) == 0, 30000));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // the user taps the index guess and leaves for the Quotation tab before the time is in
        main.findViewById(R.id.rl_index_guess).performClick();
        // Switching tabs right after the tap must cancel both the pending guide and the
        // index-guess entry.
        bar.findViewById(R.id.tab_quotation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A server-time call is awaited, then about a second passes and the main looper is idled
        // one second ahead, which covers the 800 ms guide delay. After that, neither a screen
        // start nor a toast may have happened.
        ApiClient.getInstance(1).getService().getServerTime().blockingFirst();
        TestSupport.runUntil(() -> false, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToTheLogin() {
        serverTime(10, 0, 2);
        // With the tokens cleared, the user is a guest.
        SessionUtils.clearTokens();
        Activity main = TestSupport.startOnPlayTab();
        // Drops the activity queued by the start, so the next one read is the one the tap
        // requests.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.rl_index_guess).performClick();
        // No wait is used, so the login prompt and the login start must both happen within the
        // click itself.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("com.ixmedor.app.ui.activity.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules the way in rests on ----

    private static T_s_exchange_calendar day(long id, String exchange, String date, boolean open) {
        // Builds one exchange-calendar row; open false marks the day as closed.
        T_s_exchange_calendar row = new T_s_exchange_calendar();
        row.setId(id);
        row.setExchange_cd(exchange);
        row.setCalendar_date(date);
        row.setOpen(open);
        return row;
    }

    @Test
    public void theMarketIsOpenOnTradingDaysInTheSessionsOnly() {
        DBManager.getInstance().insertListExchangeCalendar(Arrays.asList(
                day(1, "XSHG", "2026-12-15", true), day(2, "XSHG", "2026-12-19", false)));
        TimeUtils.setServerTime("2026-12-15T10:00:00.000+08:00");
        // Across these samples, status is 1 inside a session (10:00, 13:30) and 2 outside one
        // (9:00, 12:00, 14:57) or on a day the calendar marks closed.
        assertEquals(1, SessionUtils.getMarketStatus("test"));
        TimeUtils.setServerTime("2026-12-15T12:00:00.000+08:00");
        assertEquals(2, SessionUtils.getMarketStatus("test"));
        TimeUtils.setServerTime("2026-12-15T13:30:00.000+08:00");
        assertEquals(1, SessionUtils.getMarketStatus("test"));
        TimeUtils.setServerTime("2026-12-15T14:57:00.000+08:00");
        assertEquals(2, SessionUtils.getMarketStatus("test"));
        TimeUtils.setServerTime("2026-12-15T09:00:00.000+08:00");
        assertEquals(2, SessionUtils.getMarketStatus("test"));
        // a day the calendar marks closed
        TimeUtils.setServerTime("2026-12-19T10:00:00.000+08:00");
        assertEquals(2, SessionUtils.getMarketStatus("test"));
    }

    @Test
    public void otherExchangesRowsDoNotCloseATradingDay() {
        // With both an XSHE row and an XSHG row for the same open day, the day is still a trading
        // day, with status 1 at 10:00.
        DBManager.getInstance().insertListExchangeCalendar(Arrays.asList(
                day(1, "XSHE", "2026-12-15", true), day(2, "XSHG", "2026-12-15", true)));
        TimeUtils.setServerTime("2026-12-15T10:00:00.000+08:00");
        assertTrue(SessionUtils.isTradingDay("test"));
        assertEquals(1, SessionUtils.getMarketStatus("test"));
    }

    // ---- in the room ----

    @Test
    public void inTheRoomTheUserIsSeatedAndBetsOnTheOpenRound() {
        // Entered at :03, two seconds before betting opens.
        IndexGuessActivity room = enterRoom("玩家丁", 3);
        // seated: the round's number and phases reach the screen, betting opens at :05
        assertShows(room, "第R20261215");
        waitForBetting(room);
        // Picks the 500 chip by its text; the tap on the up side then places it.
        TestSupport.click(root(room), "500");
        room.findViewById(R.id.up_layout).performClick();
        assertTrue(shows(room, "我投500"));
        assertShows(room, "本桌已投500");
    }

    @Test
    public void aBetBeyondTheBalanceOffersARecharge() {
        IndexGuessActivity room = enterRoom("玩家戊", 3);
        waitForBetting(room);
        // The 10000 chip is beyond the new user's balance, so the tap on down brings up the
        // recharge dialog instead of a bet.
        TestSupport.click(root(room), "10000");
        room.findViewById(R.id.down_layout).performClick();
        Dialog dialog = dialogShowing(room.getString(R.string.please_recharge));
        TestSupport.click(dialog.getWindow().getDecorView(), "前往充值");
        assertEquals(GoldRechargeActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // Nothing is staked on down after the refusal.
        assertEquals("", text(room, R.id.down_own_bet));
    }

    @Test
    public void theRoomShowsTheCountdownOddsGuessPointAndTicks() throws Exception {
        ZonedDateTime round = nextRound(3);
        signUp("玩家己");
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        Activity main = TestSupport.startOnPlayTab();
        enterIndexGuess(main);
        IndexGuessActivity room = (IndexGuessActivity) TestSupport.startNext(main);
        waitForBetting(room);
        // betting counts down to the close at :30, at the odds of a round with no stakes yet, to the cent
        int seconds = Integer.parseInt(text(room, R.id.game_timer));
        // The room is entered at :03 and read only after betting opens at :05, so the countdown to
        // :30 is at most 25 and still positive.
        assertTrue(String.valueOf(seconds), seconds > 0 && seconds <= 25);
        // With no stakes yet, both sides show the same odds, 1.95, and the guess point stays at
        // zero until the close.
        assertEquals("1.95", text(room, R.id.up_odds));
        assertEquals(text(room, R.id.up_odds), text(room, R.id.down_odds));
        assertEquals("竞猜点位:0.00", text(room, R.id.guess_point));
        // a bet out of time is refused
        moveTo(round, 35);
        // At :35 betting has closed, so a tap is refused with the bet-tip toast.
        assertTrue(shows(room, "限制投注"));
        room.findViewById(R.id.up_layout).performClick();
        assertTrue(toastShown(room.getString(R.string.bet_tip)));
        // from the close on, the guess point is the index at the close as the server sent it, and the
        // index ticks come in
        assertEquals("竞猜点位:" + TestSupport.treeFigure("igame/real/info/open"), text(room, R.id.guess_point));
        // TicksView keeps its ticks in a private map, read here by reflection; the poll waits for
        // at least five entries.
        Field ticks = TicksView.class.getDeclaredField("ticks");
        ticks.setAccessible(true);
        TicksView view = room.findViewById(R.id.real_tick_view);
        assertTrue(TestSupport.runUntil(() -> {
            try {
                return ((Map<?, ?>) ticks.get(view)).size() >= 5;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 30000));
    }

    @Test
    public void playersJoinAndLeaveTheSeats() {
        // Entered at :10, while betting is open.
        IndexGuessActivity room = enterRoom("玩家庚", 10);
        View seat = room.findViewById(R.id.tourist2_avatar);
        // The second seat starts unshifted. A joining player slides it right by its own width, and
        // leaving slides it back to 0.
        assertEquals(0f, seat.getTranslationX(), 0f);
        String other = "Bearer " + register("玩家辛");
        // The other player joins through the API as the second person in the room.
        roomAction(other, "ENTER");
        assertTrue(toastShown("房间当前人数：2"));
        assertTrue(TestSupport.runUntil(() -> seat.getTranslationX() == seat.getWidth() && seat.getWidth() > 0, 30000));
        roomAction(other, "EXIT");
        assertTrue(TestSupport.runUntil(() -> seat.getTranslationX() == 0f, 30000));
    }

    @Test
    public void repeatBettingTurnsOnAfterABetAndOffAgain() {
        ZonedDateTime round = nextRound(3);
        signUp("玩家壬");
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        Activity main = TestSupport.startOnPlayTab();
        enterIndexGuess(main);
        IndexGuessActivity room = (IndexGuessActivity) TestSupport.startNext(main);
        waitForBetting(room);
        TestSupport.click(root(room), "100");
        room.findViewById(R.id.down_layout).performClick();
        assertTrue(shows(room, "我投100"));
        // The condition never holds, so this only lets 1.1 s pass before the next tap.
        TestSupport.runUntil(() -> false, 1100);
        room.findViewById(R.id.repeat_bet).performClick();
        Dialog dialog = dialogShowing(room.getString(R.string.repetBet_tip));
        TestSupport.click(dialog.getWindow().getDecorView(), "确定");
        // The pressed drawable shows that repeat betting is on after the dialog is confirmed.
        assertEquals(R.drawable.ic_repeat_bet_press, shadowOf(((android.widget.ImageView) room.findViewById(R.id.repeat_bet))
                .getDrawable()).getCreatedFromResId());
        // a tap turns it off again
        TestSupport.runUntil(() -> false, 1100);
        room.findViewById(R.id.repeat_bet).performClick();
        assertEquals(R.drawable.ic_repeat_bet_nor, shadowOf(((android.widget.ImageView) room.findViewById(R.id.repeat_bet))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRoomChatShowsTextAndMagicEmoticons() {
        IndexGuessActivity room = enterRoom("玩家癸", 10);
        room.findViewById(R.id.switch_chat).performClick();
        ViewGroup keyboard = room.findViewById(R.id.kv_bar);
        // The keyboard view is a ChatKeyboardLayout, whose edit text takes the message before it
        // is sent.
        android.widget.EditText input = ((cn.hadcn.keyboard.ChatKeyboardLayout) keyboard).getInputEditText();
        input.setText("大家好");
        // A sent text must appear in a showing popup bubble.
        TestSupport.click(keyboard, "发送");
        assertTrue(TestSupport.runUntil(() -> latestPopup() != null && latestPopup().isShowing()
                && TestSupport.texts(latestPopup().getContentView()).contains("大家好"), 30000));
        PopupWindow textPopup = latestPopup();
        // Opens the emoticon panel and picks the flower, which must open a new popup rather than
        // reuse the text one.
        TestSupport.click(keyboard, "☺");
        TestSupport.click(keyboard, "flower");
        assertTrue(TestSupport.runUntil(() -> latestPopup() != textPopup && latestPopup().isShowing(), 30000));
        View bubble = latestPopup().getContentView();
        // A magic-emoticon bubble shows the GIF view and hides the text view.
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.iv_chat_gif).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.tv_chat_content).getVisibility());
    }

    @Test
    public void theRoundEndsWithTheOwnResult() {
        ZonedDateTime round = nextRound(3);
        signUp("玩家子");
        SpUtils.putInt(App.getContext(), "guideSteps", 100);
        Activity main = TestSupport.startOnPlayTab();
        enterIndexGuess(main);
        IndexGuessActivity room = (IndexGuessActivity) TestSupport.startNext(main);
        // The second player joins before betting opens, so its bets count in this room.
        String other = "Bearer " + register("玩家丑");
        roomAction(other, "ENTER");
        waitForBetting(room);
        TestSupport.click(root(room), "100");
        room.findViewById(R.id.up_layout).performClick();
        assertTrue(shows(room, "我投100"));
        // the other player stakes on both sides, so that one of them wins
        String gameId = text(room, R.id.tv_game_id).replace("第", "").replace("期", "");
        // Values 1 and 2 stake 500 each on the two sides, and code 0 is the success reply. Value 1
        // joins the user's up side, as the table total below shows.
        for (String value : new String[]{"1", "2"}) {
            Map<String, String> bet = new HashMap<>();
            bet.put("indexGameId", gameId);
            bet.put("type", "OPPONENT_UPDOWN");
            bet.put("value", value);
            bet.put("roomId", "");
            bet.put("bet", "500");
            assertEquals("0", ApiClient.getInstance(1).getService()
                    .placeIndexBet(other, SessionUtils.buildJsonBodyFromMap(bet)).blockingFirst().get("code"));
        }
        // The user's 100 plus the other player's 500 on the same side make the 600 shown for the
        // table.
        assertShows(room, "本桌已投600");
        // One second before settlement at :50. The award listener is installed right after, before
        // the results arrive.
        moveTo(round, 49);
        List<String> awards = floatingAwards(room);
        // the own result: the guess point, the final index, the odds and what the bet brought
        assertTrue(TestSupport.runUntil(() -> latestPopup() != null && latestPopup().isShowing()
                && TestSupport.texts(latestPopup().getContentView()).toString().contains("最终："), 30000));
        // the other player's winnings float up from the other's seat
        View seat = room.findViewById(R.id.tourist2_avatar);
        int[] at = new int[2];
        seat.getLocationInWindow(at);
        // The seat's horizontal centre in window pixels; an award counts when its recorded centre
        // lies within 1 px of it.
        int centre = at[0] + seat.getWidth() / 2;
        assertTrue(awards + " " + centre, awards.stream().anyMatch(award ->
                Math.abs(Integer.parseInt(award.substring(award.indexOf('@') + 1)) - centre) <= 1));
        String result = TestSupport.texts(latestPopup().getContentView()).toString();
        // 600 staked on up and 500 on down: the result carries the won side's odds to the cent, up's
        // 1100 * 0.95 / 600 = 1.74 or down's 1100 * 0.95 / 500 = 2.09
        assertTrue(result, result.contains("竞猜：") && (result.contains("+") && result.contains("赔率：1.74")
                || result.contains(room.getString(R.string.game_is_lost)) && result.contains("赔率：2.09")
                || result.contains(room.getString(R.string.game_isdraw))));
        // The other player leaves, so later tests do not find it seated.
        roomAction(other, "EXIT");
    }

    @Test
    public void theRoomSwitchesToTheSimulatedRoom() {
        IndexGuessActivity room = enterRoom("玩家寅", 10);
        // The second menu item asks for confirmation; confirming starts the simulated room and
        // finishes this one.
        room.findViewById(R.id.rb_menu2).performClick();
        Dialog dialog = dialogShowing(room.getString(R.string.switch_simulate_tip));
        TestSupport.click(dialog.getWindow().getDecorView(), "确定");
        assertEquals(SimulateActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertTrue(room.isFinishing());
    }

    @Test
    public void theMoreMenuOpensTheRules() {
        IndexGuessActivity room = enterRoom("玩家卯", 10);
        // The rules item in the more popup opens WebActivity, with the title and page passed as
        // extras.
        room.findViewById(R.id.iv_more).performClick();
        assertTrue(TestSupport.runUntil(() -> latestPopup() != null && latestPopup().isShowing(), 30000));
        latestPopup().getContentView().findViewById(R.id.tv_rule).performClick();
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("指数竞猜协议", web.getStringExtra("webtitle"));
        assertTrue(web.getStringExtra("weburl").endsWith("real_guess.htm"));
    }

    @Test
    public void theBackArrowLeavesTheRoom() {
        IndexGuessActivity room = enterRoom("玩家辰", 10);
        // The back arrow first shows a leaving dialog; the room finishes after it.
        room.findViewById(R.id.iv_back).performClick();
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退出房间中..."), 30000));
        assertTrue(TestSupport.runUntil(room::isFinishing, 30000));
    }

}

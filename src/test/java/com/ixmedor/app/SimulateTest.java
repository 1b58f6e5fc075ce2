/*
 * Runs the simulated betting room end to end under Robolectric, against the one StubServer that
 * TestSupport keeps for the whole JVM. Each test sets the server's clock, signs a user up, copies
 * the server time into the app and opens SimulateActivity. It then polls the main looper for
 * texts, dialogs and popups. The server and its users outlive every test, so setUp clears any
 * fixed round result and user ids come from static counters. The clock is set before sign-up and
 * the time sync, so the room opens at the intended moment of the round.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.ui.activity.BindUserInfoActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.ixmedor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The simulated room, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SimulateTest {

    /**
     * Static so that social ids stay unique across all tests of the JVM, whose StubServer keeps
     * its users; the first id built is the prefix followed by 6001.
     */
    private static final AtomicInteger USERS = new AtomicInteger(6000);
    /**
     * The zone in which serverTime reads its wall-clock arguments.
     */
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    private StubServer server;

    @Before
    public void setUp() {
        // Reuses the JVM's one StubServer and points the app at it again, which undoes any earlier
        // noServer.
        server = TestSupport.server();
        // the index decides the simulated rounds unless a test fixes them
        server.fixSimulatedResult(0);
    }

    /**
     * The decor view holds the whole window, so text searches see every view in it.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean showsPart(Activity activity, String part) {
        // Matches a substring of the list's printed form, so the part may sit inside a longer
        // text; polls the looper for up to 30 s.
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).toString().contains(part), 30000);
    }

    static boolean dialogShows(String text) {
        // Unlike showsPart, this needs an exact text in the most recent dialog; while there is no
        // dialog yet it keeps polling.
        return TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 30000);
    }

    /** Signs a new user up with a phone through the app's API client and saves the session. */
    static void signUp(StubServer server, String nickname) {
        TestSupport.signUp(server, nickname);
    }

    /** Signs a user in through a social account, which has no phone. */
    private static void socialSignIn() {
        Map<String, String> params = new HashMap<>();
        params.put("providerUserId", "wx-" + USERS.incrementAndGet());
        params.put("accessToken", "token");
        // A response code of 0 counts as success; saveSession then fetches the user's data with
        // the new token, so this must run before any room opens.
        Token token = ApiClient.getInstance(1).getService().socialLogin("WECHAT", SessionUtils.buildJsonBodyFromMap(params)).blockingFirst();
        assertEquals(0, token.getCode());
        TestSupport.saveSession(token);
    }

    /** Puts the server's clock at the time of the given day of December 2026 (the 16th: a Wednesday). */
    static void serverTime(StubServer server, int day, int hour, int minute, int second) {
        // The wall time is read in the Asia/Shanghai zone and sent as epoch milliseconds, so
        // 20:00:02 there is 12:00:02 UTC.
        server.setTime(ZonedDateTime.of(2026, 12, day, hour, minute, second, 0, CHINA).toInstant().toEpochMilli());
    }

    /** Takes the server's time as the Play tab does before it opens a room. */
    static void syncServerTime() {
        // Blocks on the first response so the app's clock is set before openRoom; it must follow
        // serverTime, or the app would take the earlier time.
        TimeUtils.setServerTime(ApiClient.getInstance(1).getService().getServerTime().blockingFirst().getZonedDateTime());
    }

    /** Opens the simulated room as the Play tab does outside trading hours. */
    static SimulateActivity openRoom() {
        Intent intent = new Intent(App.getContext(), SimulateActivity.class);
        intent.putExtra("fromPlayShares", true);
        // setup() runs create, start and resume, so the room has begun loading when this returns.
        return Robolectric.buildActivity(SimulateActivity.class, intent).setup().get();
    }

    /** Waits for betting to open in the room, picks the stake and bets up. */
    static void betUp(Activity room, String stake) {
        // The status text must match exactly; the stake is picked first, then the up side is
        // clicked.
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root(room)).contains("投注中"), 30000));
        TestSupport.click(root(room), stake);
        room.findViewById(R.id.up_layout).performClick();
        // Waits until the user's own stake shows in the room, which proves the bet was taken.
        assertTrue(showsPart(room, "我投" + stake));
    }

    @Test
    public void outsideTradingHoursTheUserPlaysARoundInTheSimulatedRoom() {
        // Fixes this round's result instead of leaving it to the index; setUp puts 0 back for
        // later tests.
        server.fixSimulatedResult(2);
        // The clock sits 2 s past 20:00, and the round id checked below carries the server's day.
        serverTime(server, 16, 20, 0, 2);
        signUp(server, "模拟甲");
        syncServerTime();
        Activity room = openRoom();
        // the simulated game's round reaches the screen
        assertTrue(showsPart(room, "第S20261216"));
        betUp(room, "500");
        // The table total counts only the 500 staked so far.
        assertTrue(showsPart(room, "本桌已投500"));
        // nothing is staked on down, so up keeps the server's odds of 1.95, shown to the cent
        TextView upOdds = room.findViewById(R.id.up_odds);
        // The comparison is exact to two decimals; if the odds never get there, the message shows
        // the last odds text.
        assertTrue(upOdds.getText().toString(), TestSupport.runUntil(() -> "1.95".equals(upOdds.getText().toString()), 30000));
        // a second bet, on down: up pays 600 x 0.95 / 500, down 600 x 0.95 / 100
        TestSupport.runUntil(() -> false, 600);
        // With 500 on up and 100 on down the pool is 600, so up's odds become 1.14 and down's
        // 5.70.
        TestSupport.click(root(room), "100");
        room.findViewById(R.id.down_layout).performClick();
        assertTrue(showsPart(room, "我投100"));
        // betting closes, the round settles down and the user's result pops up with the guess point the
        // server sent and the won bet's odds, then the table is reset
        serverTime(server, 16, 20, 0, 50);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root(room)).contains("结算中"), 30000));
        // The expected point is read from the realtime tree path the server writes, formatted to
        // the cent as the label shows it.
        String open = TestSupport.treeFigure("igame/simulate/info/open");
        assertEquals("竞猜点位:" + open, ((TextView) room.findViewById(R.id.guess_point)).getText().toString());
        // The down stake of 100 at odds 5.70 gives the +570.00 the popup must show; the popup is
        // looked up on the application, not the activity.
        assertTrue(TestSupport.runUntil(() -> {
            PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return result != null && TestSupport.texts(result.getContentView()).containsAll(
                    Arrays.asList("竞猜：" + open, "+570.00", "赔率：5.70"));
        }, 30000));
        // The table total going back to 0.00 shows the room has moved past the settled round.
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root(room)).contains("本桌已投0.00"), 30000));
    }

    @Test
    public void theRealRoomTabAsksAndSwitchesBackToTheRealRoom() {
        // Both switch tests open the room at 20:00:02, which the tip checked below treats as
        // outside the real game's hours.
        serverTime(server, 16, 20, 0, 2);
        signUp(server, "模拟乙");
        syncServerTime();
        SimulateActivity room = openRoom();
        room.findViewById(R.id.rb_menu1).performClick();
        // outside the real game's hours the tip says when it is open
        assertTrue(dialogShows(room.getString(R.string.switch_real_game_tip1)));
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // getNextStartedActivity takes the intent off the queue; it must name IndexGuessActivity,
        // started by the dialog's confirm button.
        assertEquals(IndexGuessActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertTrue(room.isFinishing());
    }

    @Test
    public void cancellingTheSwitchKeepsTheSimulatedRoom() {
        serverTime(server, 16, 20, 0, 2);
        signUp(server, "模拟丙");
        syncServerTime();
        SimulateActivity room = openRoom();
        room.findViewById(R.id.rb_menu1).performClick();
        assertTrue(dialogShows(room.getString(R.string.switch_real_game_tip1)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.getWindow().getDecorView(), "取消");
        // After the cancel, the simulated tab rb_menu2 must still be checked and the activity must
        // stay alive.
        assertTrue(((android.widget.RadioButton) room.findViewById(R.id.rb_menu2)).isChecked());
        assertTrue(!room.isFinishing());
    }

    @Test
    public void aRankedUserWithoutAPhoneIsRemindedToBindOne() {
        serverTime(server, 17, 20, 0, 2);
        socialSignIn();
        syncServerTime();
        SimulateActivity room = openRoom();
        betUp(room, "100");
        room.finish();
        // the round settles: the user is on today's simulated ranking
        serverTime(server, 17, 20, 2, 2);
        SimulateActivity again = openRoom();
        // the room asks the server at once whether to remind
        TestSupport.runUntil(() -> false, 3000);
        again.findViewById(R.id.fb_rank).performClick();
        assertTrue(dialogShows(again.getString(R.string.tip_bind_phone)));
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑号领奖");
        // The dialog's button must start BindUserInfoActivity.
        assertEquals(BindUserInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

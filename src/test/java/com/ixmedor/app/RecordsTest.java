/*
 * Checks the up/down history, the guess win records and the ranking screens of the simulated and
 * real index games under Robolectric. It borrows SimulateTest's helpers for setting the server
 * clock, signing up, opening the room and reading text. Each test sets the clock and signs up
 * before syncServerTime, so the app and the server agree on the current round before any screen
 * opens. playASettledRound leaves one winning 500 bet behind for the records and rankings tests.
 * Several checks read private fields by reflection or search the view tree with findList.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.service.CommonService;
import com.ixmedor.app.ui.activity.GuessOrderActivity;
import com.ixmedor.app.ui.activity.GuessOrderDetailActivity;
import com.ixmedor.app.ui.activity.RankListActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.MoniRoadPlateHistoryActivity;
import com.ixmedor.app.ui.activity.playstock.RoadPlateHistoryActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.dialog.RankRulesDialog;
import com.ixmedor.app.ui.fragment.MonthListFragment;
import com.ixmedor.app.ui.widget.LineSquareFlowView;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.ui.fragment.DayMoniListFragment;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's up/down history, the guess win records and the rankings, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Fresh for each test from TestSupport.server().
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // the index decides the simulated rounds unless a test fixes them
        server.fixSimulatedResult(0);
    }

    private static boolean showsPart(Activity activity, String part) {
        return SimulateTest.showsPart(activity, part);
    }

    /** A new user bets 500 on up in the simulated room; the round then settles up, so the bet wins. */
    private void playASettledRound(int day, String nickname) {
        // The result is fixed before the user signs up and bets, so the round cannot settle the
        // other way.
        server.fixSimulatedResult(1);
        SimulateTest.serverTime(server, day, 20, 0, 2);
        SimulateTest.signUp(server, nickname);
        // Synced after signUp and after setting the clock, so the room opens on the round the
        // server considers current.
        SimulateTest.syncServerTime();
        SimulateActivity room = SimulateTest.openRoom();
        SimulateTest.betUp(room, "500");
        // The room is closed before the clock moves on, so the settled bet is seen only through
        // the records and rankings screens.
        room.finish();
        SimulateTest.serverTime(server, day, 20, 2, 2);
    }

    @Test
    public void theSimulatedRoomsHistoryShowsTodaysGridAndStatistics() {
        SimulateTest.serverTime(server, 18, 20, 0, 2);
        SimulateTest.signUp(server, "记录甲");
        SimulateTest.syncServerTime();
        SimulateActivity room = SimulateTest.openRoom();
        // The more-history control starts the history screen asynchronously, hence the wait for a
        // started activity.
        room.findViewById(R.id.more_history_layout).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(room).peekNextStartedActivity() != null, 30000));
        Activity history = TestSupport.startNext(room);
        assertTrue(history instanceof MoniRoadPlateHistoryActivity);
        assertTrue(showsPart(history, "今日已竞猜期数: "));
        assertTrue(showsPart(history, "%"));
        List<String> texts = TestSupport.texts(SimulateTest.root(history));
        assertTrue(texts.contains("本日涨跌历史"));
        // the day's rises and falls add up to the rounds played today
        int rose = Integer.parseInt(((android.widget.TextView) history.findViewById(R.id.tv_roseAll)).getText().toString());
        int fell = Integer.parseInt(((android.widget.TextView) history.findViewById(R.id.tv_fallAll)).getText().toString());
        assertTrue(texts.contains("今日已竞猜期数: " + (rose + fell)));
        assertTrue(rose + fell > 0);
    }

    @Test
    public void theRealGamesHistoryShowsTodaysGridAndStatistics() {
        // half an hour into the session: yesterday's rounds are the most of the last 120
        SimulateTest.serverTime(server, 18, 10, 0, 2);
        SimulateTest.signUp(server, "记录乙");
        SimulateTest.syncServerTime();
        // Built directly without an intent, unlike the simulated history, which is reached from
        // the room.
        Activity history = Robolectric.buildActivity(RoadPlateHistoryActivity.class).setup().get();
        assertTrue(showsPart(history, "今日已竞猜期数: 30"));
        assertTrue(showsPart(history, "%"));
        // the grid holds the rounds that the count counts
        LineSquareFlowView grid = history.findViewById(R.id.slwiew);
        // The grid may fill later than the count text, so its cell count is polled rather than
        // read once.
        assertTrue(TestSupport.runUntil(() -> cells(grid) == 30, 30000));
    }

    /** The cells that the grid draws. */
    private static int cells(LineSquareFlowView grid) {
        try {
            // Reads the private cells list by name; a renamed or removed field surfaces as
            // IllegalStateException rather than as a silent zero.
            Field cells = LineSquareFlowView.class.getDeclaredField("cells");
            cells.setAccessible(true);
            return ((List<?>) cells.get(grid)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theWinRecordsListTheRoundAndItsBetsDetails() {
        playASettledRound(19, "记录丙");
        Intent intent = new Intent(App.getContext(), GuessOrderActivity.class);
        // The order_path extra points the records screen at the simulated game's order list.
        intent.putExtra("order_path", "simulate/order_list");
        Activity records = Robolectric.buildActivity(GuessOrderActivity.class, intent).setup().get();
        assertTrue(showsPart(records, "第S20261219"));
        // the round rose: its row says the user won
        ExpandableListView list = (ExpandableListView) records.findViewById(android.R.id.list) != null
                ? (ExpandableListView) records.findViewById(android.R.id.list) : findList(records);
        // The list is the activity's android.R.id.list when present, otherwise the first
        // ExpandableListView found in the view tree.
        assertNotNull(list);
        TextView gameId = (TextView) list.getChildAt(0).findViewById(R.id.game_id);
        assertTrue(gameId.getText().toString(), gameId.getText().toString().startsWith("第S20261219"));
        assertEquals("中奖", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());
        // the round opens to its bet, and the bet to its details
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(showsPart(records, "上涨 500.00金币"));
        assertTrue(showsPart(records, "#"));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Activity detail = TestSupport.startNext(records);
        assertTrue(detail instanceof GuessOrderDetailActivity);
        assertTrue(showsPart(detail, "投注详情：上涨 500.00金币"));
        assertTrue(showsPart(detail, "投注总额：500.00金币"));
        assertTrue(showsPart(detail, "获得"));
        // the guess point as the server sent it, and the odds of a round with no stake on down, to the cent
        double open = ApiClient.getInstance(1).getService().getOrderGroups(SessionUtils.getToken(), "simulate", "order_list",
                0, 12, "", "OPPONENT_UPDOWN", "createdAt,DESC").blockingFirst().getPage().getContent().get(0).getOpenPoint();
        // The open point comes from the same first group fetched through the API (page 0, twelve
        // per page, newest first), since the test does not fix it; Locale.ROOT keeps the decimal
        // point a dot whatever the default locale.
        assertTrue(showsPart(detail, String.format(Locale.ROOT, "竞猜点位：%.2f", open)));
        assertTrue(showsPart(detail, "结算赔率：1.95"));
        // the won-only tab, a new page, keeps the won round
        Fragment all = ((FragmentActivity) records).getSupportFragmentManager().findFragmentById(R.id.fl_continer);
        ((android.support.design.widget.TabLayout) records.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting tab 1 replaces the fragment in fl_continer, so the wait passes only once a
        // different fragment with a view shows the won round.
        assertTrue(TestSupport.runUntil(() -> {
            Fragment shown = ((FragmentActivity) records).getSupportFragmentManager().findFragmentById(R.id.fl_continer);
            return shown != null && shown != all && shown.getView() != null
                    && TestSupport.texts(shown.getView()).toString().contains("第S20261219");
        }, 30000));
    }

    /** 13 at odds of 1.95 is 25.349999... in double; the win shows 25.35 in the records and the details. */
    @Test
    public void aWonBetOf13AtOdds195ShowsTheWholeCent() throws ReflectiveOperationException {
        server.fixSimulatedResult(1);
        SimulateTest.serverTime(server, 22, 20, 0, 2);
        SimulateTest.signUp(server, "记录丁");
        SimulateTest.syncServerTime();
        SimulateActivity room = SimulateTest.openRoom();
        assertTrue(showsPart(room, "投注中"));
        // the room offers fixed stakes only: 13 on up goes out as the room sends a bet
        Field gameId = SimulateActivity.class.getDeclaredField("gameId");
        Field roomId = SimulateActivity.class.getDeclaredField("roomId");
        gameId.setAccessible(true);
        roomId.setAccessible(true);
        Map<String, String> params = new HashMap<>();
        params.put("indexGameId", (String) gameId.get(room));
        params.put("type", "OPPONENT_UPDOWN");
        params.put("value", "1");
        params.put("roomId", (String) roomId.get(room));
        params.put("bet", "13");
        // The bet response is a map whose "code" is compared as the string "0".
        assertEquals("0", ApiClient.getInstance(1).getService().bet(SessionUtils.getToken(),
                SessionUtils.buildJsonBodyFromMap(params)).blockingFirst().get("code"));
        room.finish();
        // Moving the clock past the round, as in playASettledRound, lets the fixed up result
        // settle the 13 bet as won.
        SimulateTest.serverTime(server, 22, 20, 2, 2);

        Intent intent = new Intent(App.getContext(), GuessOrderActivity.class);
        intent.putExtra("order_path", "simulate/order_list");
        Activity records = Robolectric.buildActivity(GuessOrderActivity.class, intent).setup().get();
        assertTrue(showsPart(records, "第S20261222"));
        ExpandableListView list = findList(records);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(showsPart(records, "上涨 13.00金币"));
        assertEquals("中奖25.35金币", ((TextView) list.getChildAt(1).findViewById(R.id.status)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Activity detail = TestSupport.startNext(records);
        assertTrue(showsPart(detail, "投注总额：13.00金币"));
        assertEquals("获得25.35金币", ((TextView) detail.findViewById(R.id.tv_gold)).getText().toString());
    }

    private static ExpandableListView findList(Activity activity) {
        return findList(SimulateTest.root(activity));
    }

    private static ExpandableListView findList(android.view.View view) {
        // Depth-first search that returns the first ExpandableListView met in child order, or null
        // when the tree has none.
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ExpandableListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSimulatedRankingsListTheDaysPlayers() {
        playASettledRound(20, "榜单甲");
        // The day's ranking must list the user who just won in playASettledRound.
        Activity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
        assertTrue(showsPart(ranks, "日榜"));
        assertTrue(showsPart(ranks, "榜单甲"));
        assertTrue(showsPart(ranks, "盈利"));
        // without the real game's extra, the pages are the simulated game's
        assertTrue(((ViewPager) ranks.findViewById(R.id.viewPager)).getAdapter() != null);
        assertTrue(((android.support.v4.app.FragmentActivity) ranks).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof DayMoniListFragment));
    }

    @Test
    public void fromTheRankIconTheRankingsOpenOnTheMonthWithTheRules() {
        SimulateTest.serverTime(server, 21, 10, 0, 2);
        SimulateTest.signUp(server, "榜单乙");
        SimulateTest.syncServerTime();
        // the real room has the rules fetched, which lets the rules dialog load them
        Activity room = Robolectric.buildActivity(IndexGuessActivity.class).setup().get();
        Intent fetch;
        do {
            // Robolectric records started services without running them, so the queue is drained
            // until the rules fetch turns up; running out first fails assertNotNull.
            fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(fetch);
        } while (!fetch.getAction().endsWith("init_ranklist_rules"));
        // Runs the fetch by hand, create then one start command, and then waits until the rules
        // are stored under rank_list_rules.
        Robolectric.buildService(CommonService.class, fetch).create().startCommand(0, 1);
        assertTrue(TestSupport.runUntil(() -> PrefsHelper.from(App.getContext()).getString("rank_list_rules", null) != null, 30000));

        room.findViewById(R.id.fb_rank).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(room).peekNextStartedActivity() != null, 30000));
        RankListActivity ranks = (RankListActivity) TestSupport.startNext(room);
        // Gives the pager the 200 limit to settle on the page that the rank icon asks for.
        TestSupport.runUntil(() -> false, 200);
        // Page index 2 is the month ranking, which a MonthListFragment being among the fragments
        // also confirms.
        assertEquals(2, ((ViewPager) ranks.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(ranks.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MonthListFragment));
        // the rules page comes through the server setting
        RankRulesDialog rules = (RankRulesDialog) ranks.getSupportFragmentManager().findFragmentByTag("showDescDialog");
        // The rules dialog is found by its "showDescDialog" tag; its WebView must have loaded the
        // rank_desc address mapped through ApiUrls.map.
        WebView page = rules.getView().findViewById(R.id.webView);
        assertEquals(ApiUrls.map(ranks.getString(R.string.rank_desc)), shadowOf(page).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of the My tab and the screens it opens, run against the stub server that
 * TestSupport supplies. Each test first sets the session it needs: cleared tokens for a guest, or
 * a fresh user from signUp. Some tests also pay orders through buy, so that gold, unread messages
 * and order rows exist on the server. A screen is then built in one of two ways: myTab hosts
 * MyFragment in a bare AppCompatActivity, and start launches an activity directly. Assertions poll
 * the view tree through shows, because server replies arrive asynchronously. Navigation is checked
 * through the shadow's next started intent, which a tap must produce before nextStarted reads it.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_achievement;
import com.ixmedor.app.db.T_s_vip;
import com.ixmedor.app.ui.activity.AccountDetailActivity;
import com.ixmedor.app.ui.activity.AccountListActivity;
import com.ixmedor.app.ui.activity.LoginActivity;
import com.ixmedor.app.ui.activity.MyFansActivity;
import com.ixmedor.app.ui.activity.MyFollowActivity;
import com.ixmedor.app.ui.activity.MyMedalActivity;
import com.ixmedor.app.ui.activity.MyMemberActivity;
import com.ixmedor.app.ui.activity.OrderManageActivity;
import com.ixmedor.app.ui.activity.SetActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.my.FinanceRobotActivity;
import com.ixmedor.app.ui.activity.my.NewsActivity;
import com.ixmedor.app.ui.activity.my.WanPiaoActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.fragment.MyFragment;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab and the screens behind it: the user's header or the login prompt, membership and VIP
 * rights, medals, system messages, the coupon balance, the finance-robot share, the gold account list
 * and its detail, fans and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static final AtomicInteger PHONES = new AtomicInteger(2000);

    /**
     * Replaced in every setUp. buy uses it to confirm a recharge payment as the provider would.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Resets ShadowWebView's static state between tests, so the URL checks in the membership
        // test only see what that test loaded.
        ShadowWebView.reset();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        // Polls for up to 30 seconds until the exact text is one of the decor view's texts. A
        // substring of a longer text does not match, so callers pass whole labels.
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).contains(text), 30000);
    }

    /** Clicks the nearest view with a click listener that holds the given text. */
    private static void tap(Activity activity, String text) {
        TestSupport.tap(root(activity), text);
    }

    /** Signs a user up through the app's API client and puts the session in place as sign-up does. */
    private void signUp(String nickname) {
        TestSupport.signUp(server, nickname);
    }

    /** Orders a good of the shop stand-in and pays it; a recharge is paid by the provider's notice. */
    private void buy(String productId, String channel) {
        Map<String, Object> item = new HashMap<>();
        item.put("productId", productId);
        item.put("quantity", 1);
        Map<String, Object> body = new HashMap<>();
        // The item is nested under orderItemRequest with a quantity of one, so each call orders
        // exactly one unit.
        body.put("orderItemRequest", item);
        PayOrderParams order = ApiClient.getInstance(1).getService()
                .createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(body)).blockingFirst();
        // A non-zero code means the order was refused, and there would be no id worth paying.
        assertEquals(0, order.getCode());
        ApiClient.getInstance(1).getService().payOrder(SessionUtils.getToken(), order.getId(), channel).blockingFirst();
        // Only a channel other than NONE waits on the provider's notice. payRecharge stands in for
        // that notice and must report it accepted.
        if (!"NONE".equals(channel)) {
            assertTrue(server.payRecharge(order.getId()));
        }
    }

    /** The My tab's page, in an activity of its own. */
    private static AppCompatActivity myTab() {
        // setup() takes the host through create, start and resume, and visible() attaches its
        // window, so the decor view has a tree for texts and taps.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its views exist when myTab returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(App.getContext(), type)).setup().visible().get();
    }

    private static String nextStarted(Activity from) {
        // getNextStartedActivity consumes the intent, so each call only sees starts made since the
        // previous one. Null means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void guestSeesLoginPromptAndEntriesAskForLogin() {
        // Without tokens the tab takes its guest branch. The header has no member level, and the
        // entries below lead to the login screen.
        SessionUtils.clearTokens();
        AppCompatActivity tab = myTab();
        assertTrue(shows(tab, "点击登录/注册"));
        assertFalse(TestSupport.texts(root(tab)).contains("普通会员"));

        tap(tab, "我的会员");
        assertEquals(LoginActivity.class.getName(), nextStarted(tab));
        tap(tab, "点击登录/注册");
        assertEquals(LoginActivity.class.getName(), nextStarted(tab));
    }

    @Test
    public void userSeesNicknameLevelGoldAndUnreadCountAndOpensEntries() {
        signUp("我的猫");
        // One paid recharge both raises the gold shown in the header and leaves the unread message
        // checked below.
        buy("1", "WECHAT");
        AppCompatActivity tab = myTab();
        assertTrue(shows(tab, "金币：1600"));
        List<String> texts = TestSupport.texts(root(tab));
        assertTrue(texts.contains("我的猫"));
        assertTrue(texts.contains("普通会员"));
        // the recharge left one unread message
        assertTrue(shows(tab, "1"));

        String[][] entries = {{"我的金币", AccountListActivity.class.getName()}, {"我的会员", MyMemberActivity.class.getName()},
                {"勋章", MyMedalActivity.class.getName()}, {"消息中心", NewsActivity.class.getName()},
                {"我的玩票", WanPiaoActivity.class.getName()},
                {"智能财经机器人", FinanceRobotActivity.class.getName()},
                {"我的粉丝", MyFansActivity.class.getName()}, {"我的关注", MyFollowActivity.class.getName()},
                {"设置", SetActivity.class.getName()}};
        // Because nextStarted consumes each intent, a leftover start from one entry cannot satisfy
        // the next entry's check. entry[0] names the failing row in the message.
        for (String[] entry : entries) {
            tap(tab, entry[0]);
            assertEquals(entry[0], entry[1], nextStarted(tab));
        }

        // the orders row lists the user's recharge orders, the header opens the profile
        tap(tab, "订单管理");
        Activity orders = TestSupport.startNext(tab);
        assertTrue(orders instanceof OrderManageActivity);
        // Orders only lists what buy paid above, so this row comes from that recharge.
        assertTrue(shows(orders, "600金币\b\b\b\bx1"));
        tap(tab, "我的猫");
        Activity profile = TestSupport.startNext(tab);
        assertTrue(profile instanceof UserInfoActivity);
        assertTrue(shows(profile, "我的猫"));
    }

    @Test
    public void memberShowsLevelWithExpiryAndMonthlyAndYearlyRights() {
        // One VIP level is seeded locally so the membership screen can name it. Older rows are
        // deleted first, so only this level exists.
        T_s_vip silver = new T_s_vip();
        silver.setId(1L);
        silver.setName("白银会员");
        DBManager.getInstance().deleteAllVip();
        DBManager.getInstance().insertListVip(new ArrayList<>(Arrays.asList(silver)));
        signUp("会员");
        // After these two purchases the screen is expected to show the seeded level and an expiry
        // line. The NONE channel needs no provider notice.
        buy("2", "ALIPAY");
        buy("11", "NONE");

        MyMemberActivity member = start(MyMemberActivity.class);
        assertTrue(shows(member, "白银会员"));
        assertTrue(TestSupport.texts(root(member)).stream().anyMatch(text -> text.startsWith("有效期至")));
        WebView web = member.findViewById(R.id.webView);
        // The first tab is selected on start, so the monthly rights page is the one loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("cdn.ixmedor.com/assets/vip/month_right.htm"));

        TabLayout tabs = member.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        // The condition never holds, so this only runs the main looper for 100 ms. That lets the
        // tab listener reload the page.
        TestSupport.runUntil(() -> false, 100);
        WebView yearly = member.findViewById(R.id.webView);
        assertTrue(shadowOf(yearly).getLastLoadedUrl().endsWith("cdn.ixmedor.com/assets/vip/year_right.htm"));
    }

    @Test
    public void ordinaryUserIsShownAsOrdinaryMember() {
        signUp("普通");
        MyMemberActivity member = start(MyMemberActivity.class);
        assertTrue(shows(member, "普通会员"));
        // With no VIP purchase the expiry view is GONE rather than empty, so it takes no room.
        assertEquals(View.GONE, member.findViewById(R.id.vip_validity_time).getVisibility());
    }

    /**
     * Every seeded achievement gets the same thresholds 1, 7, 30, 100 and 365, which become the
     * five cells of its section. The description is a format whose %d takes a cell's threshold, so
     * "累计登录%d天" with 1 reads "累计登录1天".
     */
    private static T_s_achievement achievement(long id, String name, int type, String icon, String description) {
        T_s_achievement achievement = new T_s_achievement();
        achievement.setId(id);
        achievement.setName(name);
        achievement.setType(type);
        achievement.setIcon(icon);
        achievement.setDescription(description);
        achievement.setValue1(1);
        achievement.setValue2(7);
        achievement.setValue3(30);
        achievement.setValue4(100);
        achievement.setValue5(365);
        return achievement;
    }

    @Test
    public void medalsShowSectionsThresholdsAndTheReachedOnes() {
        // Clearing first leaves the grid with exactly the three seeded sections.
        DBManager.getInstance().deleteAllAchievement();
        DBManager.getInstance().insertListAchievement(new ArrayList<>(Arrays.asList(
                achievement(1L, "猜涨跌", 1, "medal_stock", "累计猜中%d次"),
                achievement(2L, "圆梦盒", 2, "medal_dream", "累计购买%d注"),
                achievement(3L, "签到", 3, "medal_login", "累计登录%d天"))));
        signUp("勋章");
        // the day's app start counts one login day
        ApiClient.getInstance(1).getService().recordAppStart(SessionUtils.getToken()).blockingFirst();

        MyMedalActivity medals = start(MyMedalActivity.class);
        RecyclerView grid = medals.findViewById(R.id.recycler_view);
        // header, 5 cells, header, 5 cells, header, 5 cells
        assertEquals(18, grid.getAdapter().getItemCount());
        assertTrue(shows(medals, "股票达人"));
        // the login medal's first threshold (1 day) is reached, its second (7 days) is not
        assertTrue(TestSupport.runUntil(() -> countColor(grid, 13) == Color.WHITE, 30000));
        // An unreached cell has the same colour in the login section as in the guess section,
        // where the user has done nothing.
        assertEquals(0xFF949198, countColor(grid, 14));
        assertEquals(0xFF949198, countColor(grid, 1));
        assertEquals("累计登录1天", descText(grid, 13));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
        // scrollToPosition alone only requests a layout. The explicit measure and layout at
        // 1080×1920 bind the rows around the position before the holder is looked up, which can
        // still be null if the row was not laid out.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static int countColor(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = holder(grid, position);
        // A missing holder yields 0, which equals neither white nor the unreached colour, so
        // polling callers keep waiting instead of passing by chance.
        return holder == null ? 0 : ((TextView) holder.itemView.findViewById(R.id.tv_Countzz)).getCurrentTextColor();
    }

    private static String descText(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = holder(grid, position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_idDesc)).getText().toString();
    }

    @Test
    public void systemMessagesArePagedByTimestamp() {
        signUp("消息");
        // Thirteen recharges leave thirteen system messages, so the list pages them and a scroll
        // to the end has an older page to fetch.
        for (int i = 0; i < 13; i++) {
            buy("1", "WECHAT");
        }
        NewsActivity news = start(NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        assertTrue(shows(news, "您已成功充值600金币 x1"));
        // each message's time, from its creation in epoch milliseconds
        assertTrue(TestSupport.texts(root(news)).stream().anyMatch(text -> text.matches("今天 \\d\\d:\\d\\d")));
        int firstPage = list.getAdapter().getItemCount();

        // scrolled to its end, the list asks for the page before the last timestamp
        list.scrollToPosition(firstPage - 1);
        TestSupport.runUntil(() -> false, 100);
        // A programmatic scroll sends no idle state, so the state change is delivered by hand to
        // set off the list's end-of-list check. The next load is expected to add exactly one item.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(TestSupport.runUntil(() -> list.getAdapter().getItemCount() == firstPage + 1, 30000));
    }

    @Test
    public void couponBalanceIsShownAndLeadsToTheShopPage() {
        signUp("玩票");
        WanPiaoActivity wanPiao = start(WanPiaoActivity.class);
        assertTrue(shows(wanPiao, "获得100玩票"));
        assertTrue(TestSupport.texts(root(wanPiao)).contains("我的玩票"));

        tap(wanPiao, "去兑换");
        // Only the intent is inspected here. BountyActivity itself is not started.
        Intent intent = shadowOf(wanPiao).getNextStartedActivity();
        assertEquals(BountyActivity.class.getName(), intent.getComponent().getClassName());
        // the bounty screen's second page, the exchange shop
        assertEquals(1, intent.getIntExtra("currentItem", 0));
    }

    @Test
    public void financeRobotImageIsSharedToWeChatFromItsSheet() {
        // No sign-up is needed: the robot screen and its share sheet run without a session.
        FinanceRobotActivity robot = start(FinanceRobotActivity.class);
        assertTrue(TestSupport.texts(root(robot)).contains("智能财经机器人"));
        // A long press on the robot image opens the share sheet as the latest dialog.
        robot.findViewById(R.id.iv_robot).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        View timeline = TestSupport.find(sheet.getWindow().getDecorView(), "朋友圈");
        assertNotNull(timeline);
        // Choosing the timeline closes the sheet before a separate loading dialog appears.
        timeline.performClick();
        assertFalse(sheet.isShowing());
        // the loading dialog stays until the WeChat SDK has answered the share request
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != sheet);
        assertTrue(TestSupport.runUntil(() -> !loading.isShowing(), 30000));
    }

    @Test
    public void goldAccountListShowsTransactionsAndOneEntrysDetail() {
        // The one recharge gives the list a single credit line of 600, shown signed and to two
        // decimals.
        signUp("金币");
        buy("1", "WECHAT");
        AccountListActivity accounts = start(AccountListActivity.class);
        assertTrue(shows(accounts, "+600.00"));
        assertTrue(TestSupport.texts(root(accounts)).contains("充值600金币"));

        tap(accounts, "充值600金币");
        Activity detail = TestSupport.startNext(accounts);
        assertTrue(detail instanceof AccountDetailActivity);
        List<String> texts = TestSupport.texts(root(detail));
        assertTrue(texts.contains("+600.00"));
        assertTrue(texts.contains("充值600金币"));
        // On the detail screen the titled back row finishes the activity, as the title rows of
        // fans and follows do below.
        tap(detail, "明细详情");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fansAndFollowsShowTheirTitleAndGoBack() {
        // These screens are only checked for their titles and for leaving, so no session is set
        // up.
        MyFansActivity fans = start(MyFansActivity.class);
        assertTrue(TestSupport.texts(root(fans)).contains("我的粉丝"));
        tap(fans, "我的粉丝");
        assertTrue(fans.isFinishing());

        MyFollowActivity follows = start(MyFollowActivity.class);
        assertTrue(TestSupport.texts(root(follows)).contains("我的关注"));
        tap(follows, "我的关注");
        assertTrue(follows.isFinishing());
    }
}

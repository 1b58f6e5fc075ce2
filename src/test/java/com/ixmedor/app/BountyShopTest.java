/*
 * Drives the bounty screens under Robolectric against StubServer. These are BountyActivity's hub
 * tab (index 0) with the gold balance and quests, its shop tab (index 1) with goods and their
 * detail sheets, the WriteExchargeInfoActivity form for goods that need an address or an account,
 * and GoodExchangeResultActivity. Each test signs up a new user, who starts with 1000 gold and 100
 * coupons as the assertions show, and checks amounts through the API after the UI has acted.
 * Helpers poll with TestSupport.runUntil for up to 30 s because answers arrive asynchronously; a
 * started activity is checked by class and then started with TestSupport.startNext. The district
 * table must be stored and read before a physical good's form can offer regions.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_district;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.GoodExchangeResultActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.WriteExchargeInfoActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * The bounty hub (悬赏): the gold balance and the way to recharge, the quests with their progress,
 * claiming a reward; and the exchange shop: categories and goods, a good's detail and quantity,
 * exchanging a VIP, a gift card, a physical and a top-up good, and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BountyShopTest {

    private static final AtomicInteger PHONES = new AtomicInteger(3000);

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // districts is static and outlives a test, so it is emptied here; the check in
        // loadDistricts then sees only what its own read put there.
        IntService.districts.clear();
    }

    // ---- helpers ----

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(View root, String text) {
        // Polls for up to 30 s while the answers that fill the views come back; false means the
        // text never appeared.
        return TestSupport.runUntil(() -> TestSupport.texts(root).contains(text), 30000);
    }

    private static boolean toasted(String text) {
        // Only the latest toast counts, so a later, different toast hides an earlier match.
        return TestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    /** Signs a user up through the app's API client and puts the session in place as sign-up does. */
    private void signUp(String nickname) {
        TestSupport.signUp(server, nickname);
    }

    /** Buys the 3300-gold pack, paid by the provider's notice. */
    private void rechargeGold() {
        // Product "2", quantity 1. The order is created, paid with ALIPAY, then settled through
        // the server's payRecharge, which turns a new user's 1000 gold into the 4300 the tests
        // below assert.
        Map<String, Object> item = new HashMap<>();
        item.put("productId", "2");
        item.put("quantity", 1);
        Map<String, Object> body = new HashMap<>();
        body.put("orderItemRequest", item);
        // The order answer supplies the id that both the pay call and payRecharge need.
        PayOrderParams order = ApiClient.getInstance(1).getService()
                .createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(body)).blockingFirst();
        ApiClient.getInstance(1).getService().payOrder(SessionUtils.getToken(), order.getId(), "ALIPAY").blockingFirst();
        assertTrue(server.payRecharge(order.getId()));
    }

    /** The user's balance of gold (GOLD_COIN) or coupons (COUPON, 玩票). */
    private static double balance(String accountType) {
        AccountBalance balance = ApiClient.getInstance(1).getService()
                .getAccountBalance(SessionUtils.getToken(), accountType).blockingFirst();
        return balance.getBalance();
    }

    private static BountyActivity bounty(int currentItem) {
        // currentItem picks the tab: 0 is the hub and 1 the shop, as the tests use them.
        Intent intent = new Intent(App.getContext(), BountyActivity.class).putExtra("currentItem", currentItem);
        return Robolectric.buildActivity(BountyActivity.class, intent).setup().visible().get();
    }

    /** Taps a good in the shop tab and returns the detail sheet it opens, once its stock has come. */
    private static View openGood(BountyActivity bounty, String name) {
        scrollTo(bounty, name);
        TestSupport.tap(root(bounty), name);
        // The detail sheet is a dialog, so after the tap it is the latest one ShadowDialog saw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View sheet = dialog.getWindow().getDecorView();
        // The exchanged-count line starting with 已兑换 appears only once the stock answer has filled
        // the sheet.
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(sheet).stream().anyMatch(t -> t.startsWith("已兑换")), 30000));
        return sheet;
    }

    /**
     * Scrolls the shop's list down, as a user swipes, until the good is on screen; from the top again
     * when the end comes first (the goods of each category come in their own answer).
     */
    private static void scrollTo(BountyActivity bounty, String name) {
        RecyclerView list = bounty.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.runUntil(() -> {
            // Each poll either finds the name or moves the list, 400 px down while it can scroll
            // and back to the top once it cannot.
            if (TestSupport.texts(root(bounty)).contains(name)) {
                return true;
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, 400);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        }, 30000));
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // peek leaves the intent queued, so startNext can take and start it after the class check.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.startNext(from);
    }

    /** The district table as the start screen stores it, then read as the shop's tap asks. */
    private static void loadDistricts() throws Exception {
        // The path is relative to the working directory the tests run in.
        String json = new String(Files.readAllBytes(new File("stubs/com/ixmedor/server/templates/t_s_district.json").toPath()),
                StandardCharsets.UTF_8);
        ArrayList<T_s_district> rows = new Gson().fromJson(json, new TypeToken<ArrayList<T_s_district>>() {
        }.getType());
        // Replaces every stored district with the file's rows.
        DBManager.getInstance().deleteAllDistrict();
        DBManager.getInstance().insertListDistrict(rows);
        Intent read;
        // Skips other started services, including those with no action, until a READ_DISTRICT one;
        // the assertion fails if the queue runs dry first, meaning the tap never asked.
        do {
            read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the shop's tap on a physical good asks to read the districts", read);
        } while (read.getAction() == null || !read.getAction().endsWith("READ_DISTRICT"));
        // handleIntent runs the read on this thread, so districts is filled when it returns.
        Robolectric.buildIntentService(IntService.class, read).handleIntent();
        assertFalse(IntService.districts.isEmpty());
    }

    private static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        // setText fires the field's text watchers; the zero-length runUntil pass follows before
        // any check reads the form.
        edit.setText(text);
        TestSupport.runUntil(() -> true, 0);
    }

    // ---- the hub and the quests ----

    @Test
    public void hubShowsGoldBalanceAndRechargeOpensRechargeScreen() {
        signUp("悬赏");
        BountyActivity bounty = bounty(0);
        TextView balance = bounty.findViewById(R.id.tv_userTatalGoldCount);
        // A new user's 1000 gold is shown as 1000.0.
        assertTrue(TestSupport.runUntil(() -> "1000.0".equals(balance.getText().toString()), 30000));

        TestSupport.tap(root(bounty), "充值");
        next(bounty, GoldRechargeActivity.class);
    }

    private static void pressBack(Activity activity) {
        // A full down and up pair, as a key press arrives, so a handler acting on either event
        // sees it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.runUntil(() -> true, 0);
    }

    @Test
    public void backIsHeldUntilTheNewcomerGuideHasAdvanced() {
        signUp("新手");
        BountyActivity bounty = bounty(0);
        pressBack(bounty);
        // The newcomer guide is still at its first step, so back is held and the screen stays.
        assertFalse(bounty.isFinishing());

        UserInfo user = SessionUtils.getUserInfo();
        // Saving guide step 1 lets the next back finish the screen.
        user.setNewGuideStep(1);
        SessionUtils.saveUserInfo(user);
        pressBack(bounty);
        assertTrue(bounty.isFinishing());
    }

    @Test
    public void questsShowTheirGroupsAndAnUnfinishedOneLeadsToWhereItIsDone() {
        signUp("任务");
        BountyActivity bounty = bounty(0);
        View root = root(bounty);
        // Once the first quest title shows, the other groups are checked without waiting again.
        assertTrue(shows(root, "设置头像"));
        List<String> texts = TestSupport.texts(root);
        assertTrue(texts.contains("绑定手机号"));
        assertTrue(texts.contains("每日签到"));
        assertTrue(texts.contains("累计猜大盘10次"));

        TestSupport.tap(root, "设置头像");
        // The unfinished avatar quest leads to UserInfoActivity.
        next(bounty, UserInfoActivity.class);
    }

    @Test
    public void claimingAFinishedQuestAddsItsGoldToTheBalance() {
        signUp("领奖");
        BountyActivity bounty = bounty(0);
        TextView balance = bounty.findViewById(R.id.tv_userTatalGoldCount);
        assertTrue(shows(root(bounty), "绑定手机号"));
        // the quest list (progress) comes after the templates: the phone is bound, so the quest is full
        assertTrue(TestSupport.runUntil(() -> {
            View title = TestSupport.find(root(bounty), "绑定手机号");
            // The bar is looked up through the title's parent, so title and bar must share one row
            // layout.
            ProgressBar bar = ((View) title.getParent()).findViewById(R.id.progressBarProcess);
            return bar.getProgress() == 100;
        }, 30000));

        TestSupport.tap(root(bounty), "绑定手机号");
        // The bound-phone quest pays 100 gold: 1000 becomes 1100, both on screen and on the
        // server.
        assertTrue(TestSupport.runUntil(() -> "1100.0".equals(balance.getText().toString()), 30000));
        assertEquals(1100.0, balance("GOLD_COIN"), 0.001);
    }

    // ---- the shop ----

    @Test
    public void shopListsCategoriesAndGoodsAndPullToRefreshReloadsThem() throws Exception {
        signUp("商城");
        BountyActivity bounty = bounty(1);
        View root = root(bounty);
        assertTrue(shows(root, "白银会员(30天)"));
        assertTrue(shows(root, "600金币"));
        List<String> texts = TestSupport.texts(root);
        assertTrue(texts.contains("金币充值"));
        assertTrue(texts.contains("会员"));
        // The top-up good sits lower in the list, so the list is scrolled until it shows.
        scrollTo(bounty, "话费10元");

        SwipeRefreshLayout swipe = bounty.findViewById(R.id.swipRefreshLayout);
        // setRefreshing alone does not call the listener, so the private mListener is read by
        // reflection and called as a pull would.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner stops when the reload is done, and the goods are shown again after it.
        assertTrue(TestSupport.runUntil(() -> !swipe.isRefreshing(), 30000));
        assertTrue(TestSupport.texts(root).contains("话费10元"));
    }

    /** The wheels of the region picker, the province's first. */
    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Depth first in child order, so the first wheel found is the province's.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return wheels;
    }

    @Test
    public void goodDetailShowsPriceStockAndDescriptionAndKeepsTheQuantityInItsLimits() {
        signUp("详情");
        BountyActivity bounty = bounty(1);
        View sheet = openGood(bounty, "蓝牙耳机");
        List<String> texts = TestSupport.texts(sheet);
        // Price 200, stock 5, and nothing exchanged yet.
        assertTrue(texts.contains("200"));
        assertTrue(texts.contains("库存：5"));
        assertTrue(texts.contains("已兑换0份"));

        TextView num = sheet.findViewById(R.id.et_num);
        for (int i = 0; i < 6; i++) {
            // Six adds stop at the stock of 5; seven subtractions stop at 0 instead of going
            // negative.
            sheet.findViewById(R.id.ll_add).performClick();
        }
        assertEquals("5", num.getText().toString());
        for (int i = 0; i < 7; i++) {
            sheet.findViewById(R.id.ll_sub).performClick();
        }
        assertEquals("0", num.getText().toString());
        sheet.findViewById(R.id.btn_exchange).performClick();
        // Exchanging a quantity of 0 is refused with a toast.
        assertTrue(toasted("购买数量不能小于1"));
    }

    @Test
    public void vipDetailShowsItsDescription() {
        signUp("描述");
        BountyActivity bounty = bounty(1);
        View sheet = openGood(bounty, "白银会员(30天)");
        TextView html = sheet.findViewById(R.id.htmlText);
        // The description arrives as HTML in htmlText, and it states the 3000-gold price.
        assertTrue(TestSupport.runUntil(() -> html.getText().toString().contains("兑换价：3000金币"), 30000));
        assertTrue(TestSupport.texts(sheet).contains("库存充足"));
    }

    @Test
    public void vipAndGiftCardAreRefusedOnAShortBalanceAndExchangedDirectlyOnceItIsCovered() {
        signUp("会员");
        BountyActivity bounty = bounty(1);
        View sheet = openGood(bounty, "白银会员(30天)");
        // Waits 500 ms before pressing exchange.
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        // 1000 gold falls short of the 3000 price.
        assertTrue(toasted("您的金币不足"));

        rechargeGold();
        // The sheet is opened again now that the recharge has brought the gold to 4300.
        sheet = openGood(bounty, "白银会员(30天)");
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(bounty).peekNextStartedActivity() != null, 30000));
        Activity result = next(bounty, GoodExchangeResultActivity.class);
        assertTrue(shows(root(result), "白银会员(30天)"));
        // 4300 minus 3000 leaves 1300.
        assertEquals(4300.0 - 3000.0, balance("GOLD_COIN"), 0.001);

        // a gift card is paid from the coupons that a new user starts with
        sheet = openGood(bounty, "京东E卡50元");
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(bounty).peekNextStartedActivity() != null, 30000));
        assertTrue(shows(root(next(bounty, GoodExchangeResultActivity.class)), "京东E卡50元"));
        // The card costs 55 coupons: 100 becomes 45.
        assertEquals(100.0 - 55.0, balance("COUPON"), 0.001);
    }

    @Test
    public void physicalGoodTakesACheckedDeliveryAddress() throws Exception {
        signUp("实物");
        BountyActivity bounty = bounty(1);
        // the coupons that a new user starts with are short of the earphones' price; each tap on a
        // physical good reads the district table again
        View sheet = openGood(bounty, "蓝牙耳机");
        // Each physical-good tap asks for a district read, so the table is loaded and read after
        // every openGood.
        loadDistricts();
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        // The earphones' 200 coupons exceed the 100 a new user has.
        assertTrue(toasted("您的玩票不足"));

        sheet = openGood(bounty, "定制马克杯");
        loadDistricts();
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        Activity form = next(bounty, WriteExchargeInfoActivity.class);
        View root = root(form);
        assertTrue(shows(root, "定制马克杯"));
        TextView ok = form.findViewById(R.id.tv_ok);

        type(root, R.id.et_name, "张三");
        type(root, R.id.et_tel, "12345678901");
        type(root, R.id.et_detail_address, "长安街1号");
        EditText tel = form.findViewById(R.id.et_tel);
        tel.requestFocus();
        // Moving focus off the phone field triggers its check; the first number fails it, so tv_ok
        // stays disabled.
        form.findViewById(R.id.et_name).requestFocus();
        assertTrue(toasted(form.getString(R.string.error_invalid_phone)));
        assertFalse(ok.isEnabled());

        type(root, R.id.et_tel, "13800138000");
        assertFalse("no region picked yet", ok.isEnabled());
        // Confirming without moving the wheels picks the first province, city and district, joined
        // into the text checked below.
        form.findViewById(R.id.rl_select_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker provinces = wheels(picker.getWindow().getDecorView()).get(0);
        // The province wheel holds exactly the three provinces in the file's rows.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), Arrays.asList(provinces.getDisplayedValues()));
        TestSupport.tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(ok.isEnabled());

        ok.performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null, 30000));
        Activity result = next(form, GoodExchangeResultActivity.class);
        assertTrue(shows(root(result), "定制马克杯"));
        // The mug costs 20 coupons: 100 becomes 80, and gold stays at 1000.
        assertEquals(100.0 - 20.0, balance("COUPON"), 0.001);
        assertEquals(1000.0, balance("GOLD_COIN"), 0.001);
    }

    /** Taps the good's exchange in its sheet and returns the form that asks where it goes. */
    private static Activity exchangeForm(BountyActivity bounty, String name) {
        View sheet = openGood(bounty, name);
        TestSupport.runUntil(() -> false, 500);
        sheet.findViewById(R.id.btn_exchange).performClick();
        return next(bounty, WriteExchargeInfoActivity.class);
    }

    @Test
    public void topUpTakesACheckedPhoneNumberAndIsPaidInCoupons() {
        signUp("话费");
        Activity form = exchangeForm(bounty(1), "话费10元");
        View root = root(form);
        assertTrue(shows(root, "手机号"));
        TextView ok = form.findViewById(R.id.tv_ok);
        // Ten digits leave tv_ok disabled, and eleven enable it.
        type(root, R.id.et_account, "1380013800");
        assertFalse(ok.isEnabled());
        type(root, R.id.et_account, "13800138000");
        assertTrue(ok.isEnabled());

        ok.performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null, 30000));
        assertTrue(shows(root(next(form, GoodExchangeResultActivity.class)), "话费10元"));
        // 10 coupons come off: 100 becomes 90.
        assertEquals(100.0 - 10.0, balance("COUPON"), 0.001);
    }

    @Test
    public void aSecondConfirmWhileTheTopUpIsUnderWayMakesNoSecondOrder() throws Exception {
        signUp("连点");
        Activity form = exchangeForm(bounty(1), "话费10元");
        View root = root(form);
        assertTrue(shows(root, "手机号"));
        type(root, R.id.et_account, "13800138000");
        TextView ok = form.findViewById(R.id.tv_ok);

        ok.performClick();
        // real time past the 500 ms throttleFirst window, with the main looper not running, so that
        // the first order's answer is not delivered before the second tap
        Thread.sleep(600);
        // After the 600 ms wait the second tap falls outside the first's throttle window; the
        // balance check below shows only one 10-coupon order was paid.
        ok.performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null, 30000));
        // An extra second lets any second order finish before the balance is read.
        TestSupport.runUntil(() -> false, 1000);
        assertEquals(100.0 - 10.0, balance("COUPON"), 0.001);
    }

    @Test
    public void qqCoinTakesAQqNumber() {
        signUp("Q币");
        Activity form = exchangeForm(bounty(1), "Q币10个");
        View root = root(form);
        assertTrue(shows(root, "QQ号"));
        TextView ok = form.findViewById(R.id.tv_ok);
        // A leading zero is refused, and 10000 is accepted.
        type(root, R.id.et_account, "01234");
        assertFalse(ok.isEnabled());
        type(root, R.id.et_account, "10000");
        assertTrue(ok.isEnabled());
    }

    // ---- the result ----

    @Test
    public void resultShowsTheGoodAndSharesAndLeavesWithABalanceRefresh() {
        signUp("结果");
        BountyActivity bounty = bounty(0);
        TextView balance = bounty.findViewById(R.id.tv_userTatalGoldCount);
        assertTrue(TestSupport.runUntil(() -> "1000.0".equals(balance.getText().toString()), 30000));
        // Gold reaches 4300 on the server while the hub still shows 1000.0, so the refresh on
        // leaving can be seen.
        rechargeGold();

        // good_type carries the good's name, which the result screen shows.
        Intent intent = new Intent(App.getContext(), GoodExchangeResultActivity.class).putExtra("good_type", "蓝牙耳机");
        Activity result = Robolectric.buildActivity(GoodExchangeResultActivity.class, intent).setup().visible().get();
        assertTrue(shows(root(result), "蓝牙耳机"));

        // bar_action opens the share dialog, and the 200 ms wait gives it time to show.
        result.findViewById(R.id.bar_action).performClick();
        TestSupport.runUntil(() -> false, 200);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
        share.dismiss();

        TestSupport.tap(root(result), "继续兑换");
        // 继续兑换 finishes the result screen, and the hub then shows the recharged 4300.0.
        assertTrue(result.isFinishing());
        assertTrue(TestSupport.runUntil(() -> "4300.0".equals(balance.getText().toString()), 30000));
    }
}

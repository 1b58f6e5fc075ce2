/*
 * Drives the gold recharge and order screens under Robolectric against the server that each test
 * gets from TestSupport.server(). Each test signs up a fresh user and opens activities through
 * start. It then waits for text, fragments or toasts with shows, shown and toasted, all of which
 * poll through TestSupport.runUntil with a 30000 limit. Orders are made either through the UI,
 * with openPack before payTypeSheet because the sheet comes from the quantity dialog, or through
 * the API with buy. rechargeOrders reads them back for checks. PayTask's static paid flag decides
 * Alipay's answer and is cleared around every test.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.standin.PayTask;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.ListGoodOrder;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.activity.GoodOrderDetailActivity;
import com.ixmedor.app.ui.activity.OrderManageActivity;
import com.ixmedor.app.ui.activity.RechargeSuccessActivity;
import com.ixmedor.app.ui.dialog.RechargeNumDialog;
import com.ixmedor.app.ui.dialog.RechargePayTypeDialog;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
 * Gold recharge and orders: packs and balance, the quantity dialog and its 1..50 rule, paying by
 * WeChat Pay or Alipay (unpaid here unless the test sets the payment paid and the provider's notice
 * reaches the server), the recharge and shop order lists, and a shop order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Shared by every test in the run, so each signUp gets a distinct suffix: the first call uses
     * 5001, the next 5002, and no two tests register the same user.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(5000);

    /**
     * Set afresh in setUp; tests use it to deliver the provider's payment notice with payRecharge,
     * whose boolean result they assert.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The paid flag is static on PayTask, so it is cleared before and after each test; a test
        // that sets it true cannot pass a paid answer on to the next one.
        PayTask.setPaid(false);
    }

    @After
    public void tearDown() {
        PayTask.setPaid(false);
    }

    private void signUp() {
        TestSupport.signUp(server, "充值" + PHONES.incrementAndGet());
    }

    /** Orders a good through the API and pays it; a recharge is paid by the provider's notice. */
    private String buy(String productId, String channel, String consignee) {
        // The body is {"orderItemRequest": {"productId": id, "quantity": 1}}, plus "params"
        // holding the consignee JSON when one is given; a null consignee leaves "params" out
        // entirely.
        Map<String, Object> item = new HashMap<>();
        item.put("productId", productId);
        item.put("quantity", 1);
        Map<String, Object> body = new HashMap<>();
        body.put("orderItemRequest", item);
        if (consignee != null) {
            body.put("params", consignee);
        }
        // Both calls block with blockingFirst, so the order exists and the pay request has been
        // answered before the method returns; a nonzero code on either call fails the test at
        // once.
        PayOrderParams order = ApiClient.getInstance(1).getService()
                .createGoodOrder(SessionUtils.getToken(), SessionUtils.buildJsonBody(body)).blockingFirst();
        assertEquals(0, order.getCode());
        PayOrderParams paid = ApiClient.getInstance(1).getService()
                .payOrder(SessionUtils.getToken(), order.getId(), channel).blockingFirst();
        assertEquals(0, paid.getCode());
        return order.getId();
    }

    private static List<PayOrderParams> rechargeOrders() {
        // Reads the newest twelve RECHARGE orders, page 0 sorted by id descending, so index 0 is
        // the most recently created recharge.
        ListGoodOrder list = ApiClient.getInstance(1).getService()
                .listOrders(SessionUtils.getToken(), "RECHARGE", 0, 12, "id,DESC").blockingFirst();
        return list.getContent();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(View root, String text) {
        // Polls the texts under root until one equals text exactly; a partial match does not
        // count, and the result is false once the limit passes.
        return TestSupport.runUntil(() -> TestSupport.texts(root).contains(text), 30000);
    }

    private static <T extends Fragment> T shown(GoldRechargeActivity activity, Class<T> type) {
        // A one-slot array, because the lambda can only capture effectively final locals yet has
        // to hand the found fragment back.
        Fragment[] found = new Fragment[1];
        TestSupport.runUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that are still added but already being removed are skipped, so a
                // dialog that is closing does not count as the one shown.
                if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        }, 30000);
        assertNotNull("no " + type.getSimpleName() + " shown", found[0]);
        return type.cast(found[0]);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, and visible() makes its
        // window visible so that taps and text lookups under the decor view reach laid-out views.
        return Robolectric.buildActivity(type, new Intent(App.getContext(), type)).setup().visible().get();
    }

    /** Opens the recharge screen, taps the 3000-gold pack and returns its quantity dialog. */
    private RechargeNumDialog openPack(GoldRechargeActivity recharge) {
        assertTrue(shows(root(recharge), "3000金币"));
        TestSupport.tap(root(recharge), "3000金币");
        return shown(recharge, RechargeNumDialog.class);
    }

    /** From the quantity dialog, makes the order and returns the pay-type sheet's view. */
    private View payTypeSheet(GoldRechargeActivity recharge, RechargeNumDialog numDialog) {
        TestSupport.tap(numDialog.getView(), "立即充值");
        RechargePayTypeDialog sheet = shown(recharge, RechargePayTypeDialog.class);
        // The sheet is a dialog with its own window, outside the activity's decor view, so taps on
        // the pay buttons must go to this view.
        return sheet.getDialog().getWindow().getDecorView();
    }

    private static boolean toasted(String text) {
        // Only the latest toast is compared, so an earlier toast with the wanted text no longer
        // counts once another toast has replaced it.
        return TestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    @Test
    public void packsShowWithBalanceAndQuantityStaysWithin1To50() {
        signUp();
        GoldRechargeActivity recharge = start(GoldRechargeActivity.class);
        // A new user's balance shows as 1000.0; the paid recharge test counts up from this value.
        assertTrue(shows(root(recharge), "1000.0"));
        assertTrue(shows(root(recharge), "9800金币"));
        List<String> texts = TestSupport.texts(root(recharge));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("600金币", "9800金币", "¥30", "赠送300金币")));

        RechargeNumDialog dialog = openPack(recharge);
        View view = dialog.getView();
        EditText num = view.findViewById(R.id.recharge_num);
        assertTrue(TestSupport.texts(view).contains("赠送300金币"));
        // Minus at 1 keeps 1, the lower bound.
        TestSupport.tap(view, "－");
        assertEquals("1", num.getText().toString());
        TestSupport.tap(view, "＋");
        assertEquals("2", num.getText().toString());

        // Typed values are clamped as they are entered: 75 becomes 50 and 0 becomes 1, and plus at
        // 50 stays at 50.
        num.setText("75");
        assertEquals("50", num.getText().toString());
        TestSupport.tap(view, "＋");
        assertEquals("50", num.getText().toString());
        num.setText("0");
        assertEquals("1", num.getText().toString());
        // an emptied field stays empty, and + starts again from 1
        num.setText("");
        assertEquals("", num.getText().toString());
        TestSupport.tap(view, "＋");
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void anEmptyQuantityIsRefusedWithTheServersMessage() {
        signUp();
        GoldRechargeActivity recharge = start(GoldRechargeActivity.class);
        RechargeNumDialog dialog = openPack(recharge);
        ((EditText) dialog.getView().findViewById(R.id.recharge_num)).setText("");
        // The order request goes out with the empty quantity; the toast carries the server's
        // format error, and no recharge order is left behind.
        TestSupport.tap(dialog.getView(), "立即充值");
        assertTrue(toasted("格式错误"));
        assertTrue(rechargeOrders().isEmpty());
    }

    @Test
    public void weChatPayFailsHereWithoutWeChatAndTheOrderStaysUnpaid() {
        signUp();
        GoldRechargeActivity recharge = start(GoldRechargeActivity.class);
        View sheet = payTypeSheet(recharge, openPack(recharge));
        TestSupport.tap(sheet, "微信支付");
        assertTrue(toasted("支付失败"));
        // No activity is started after the failure, so the success screen is never reached; the
        // order was created before paying, though, and is left in PAYING.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        List<PayOrderParams> orders = rechargeOrders();
        assertEquals(1, orders.size());
        assertEquals("PAYING", orders.get(0).getOrderStatus().name());
    }

    @Test
    public void alipayAnswersUnpaidHereAndTheScreenShowsTheFailure() {
        signUp();
        GoldRechargeActivity recharge = start(GoldRechargeActivity.class);
        View sheet = payTypeSheet(recharge, openPack(recharge));
        TestSupport.tap(sheet, "支付宝支付");
        assertTrue(toasted("支付失败"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        // The balance still shows the starting 1000.0, since nothing was credited.
        assertTrue(shows(root(recharge), "1000.0"));
    }

    @Test
    public void paidAlipayRechargeShowsSuccessAndTheBalanceGrows() {
        signUp();
        GoldRechargeActivity recharge = start(GoldRechargeActivity.class);
        RechargeNumDialog dialog = openPack(recharge);
        // Quantity becomes 2, so the credit is 2 × (3000 + 300 bonus) = 6600, and the balance
        // later reads 1000 + 6600 = 7600.0.
        TestSupport.tap(dialog.getView(), "＋");
        View sheet = payTypeSheet(recharge, dialog);
        PayTask.setPaid(true);
        TestSupport.tap(sheet, "支付宝支付");
        // The success activity is started asynchronously after the Alipay answer, so the test
        // waits for it before startNext launches it.
        assertTrue(TestSupport.runUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null, 30000));
        Activity success = TestSupport.startNext(recharge);
        assertTrue(success instanceof RechargeSuccessActivity);
        assertTrue(TestSupport.texts(root(success)).contains("充值成功"));

        // the provider's notice reaches the server; leaving the success screen refreshes the balance
        String orderId = rechargeOrders().get(0).getId();
        // The success screen alone credits nothing; the balance grows only once the server records
        // the notice for the newest recharge order.
        assertTrue(server.payRecharge(orderId));
        TestSupport.tap(root(success), "金币充值");
        assertTrue(success.isFinishing());
        assertTrue(shows(root(recharge), "7600.0"));
    }

    @Test
    public void rechargeOrdersArePagedNewestFirst() {
        signUp();
        // The first order is the only paid one, and the twelve that follow stay unpaid, giving
        // thirteen recharge orders with the paid one the oldest.
        String first = buy("1", "ALIPAY", null);
        assertTrue(server.payRecharge(first));
        for (int i = 0; i < 12; i++) {
            buy("1", "WECHAT", null);
        }
        OrderManageActivity orders = start(OrderManageActivity.class);
        assertTrue(shows(root(orders), "金币充值"));
        assertTrue(TestSupport.texts(root(orders)).contains("商城兑换"));
        // The view pager's first page holds the recharge list, the tab before the shop orders.
        RecyclerView list = (RecyclerView) ((ViewGroup) orders.findViewById(R.id.viewPager)).getChildAt(0)
                .findViewById(R.id.recycler_view);
        assertTrue(TestSupport.runUntil(() -> list.getAdapter().getItemCount() > 2, 30000));
        // the newest order comes first and is still unpaid; the paid one is on the next page
        assertTrue(TestSupport.texts(root(orders)).contains("600金币\b\b\b\bx1"));
        assertFalse(TestSupport.texts(root(orders)).contains("订单完成"));
        int firstPage = list.getAdapter().getItemCount();

        list.scrollToPosition(firstPage - 1);
        // A condition that never holds just runs the loop for the 100 limit, so the jump to the
        // last row gets laid out.
        TestSupport.runUntil(() -> false, 100);
        // Reports the idle scroll state directly, so whatever loads more on an idle list runs
        // after the jump.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The next page adds exactly one item, the oldest and paid order, so the count grows by
        // one.
        assertTrue(TestSupport.runUntil(() -> list.getAdapter().getItemCount() == firstPage + 1, 30000));
        list.scrollToPosition(firstPage);
        assertTrue(shows(root(orders), "订单完成"));
    }

    @Test
    public void shopOrdersOpenTheirDetailWithAddressLogisticsAndGiftCard() {
        signUp();
        assertTrue(server.payRecharge(buy("3", "ALIPAY", null)));
        // The mug order carries a consignee JSON, which its detail screen shows as recipient,
        // phone and address; the card order that follows carries none.
        buy("21", "NONE", "{\"consignee\":\"张三\",\"telephoneNumber\":\"13900001111\","
                + "\"consigneeAddress\":\"人民路1号\",\"province\":0,\"city\":0,\"county\":0}");
        buy("13", "NONE", null);

        OrderManageActivity orders = start(OrderManageActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tab);
        // Tab index 1 holds the shop orders.
        tabs.getTabAt(1).select();
        assertTrue(shows(root(orders), "定制马克杯 x1"));
        assertTrue(TestSupport.texts(root(orders)).contains("京东E卡50元 x1"));
        // recharge orders stay in their own list
        assertFalse(TestSupport.texts(root(orders)).contains("9800金币 x1"));

        TestSupport.tap(root(orders), "定制马克杯 x1");
        Activity goods = TestSupport.startNext(orders);
        assertTrue(goods instanceof GoodOrderDetailActivity);
        List<String> texts = TestSupport.texts(root(goods));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("订单详情", "定制马克杯",
                "收  件  人：张三", "手  机  号：13900001111", "人民路1号", "物流公司：待发货", "兑换数量：1", "兑换单价：玩票20")));

        TestSupport.tap(root(orders), "京东E卡50元 x1");
        Activity card = TestSupport.startNext(orders);
        List<String> cardTexts = TestSupport.texts(root(card));
        // The card detail shows a number and a twelve-character secret instead of an address,
        // checked by pattern because the values differ per order.
        assertTrue(cardTexts.toString(), cardTexts.stream().anyMatch(t -> t.matches("卡        号：E\\d+0")));
        assertTrue(cardTexts.toString(), cardTexts.stream().anyMatch(t -> t.matches("卡        密：\\w{12}")));
        assertFalse(cardTexts.contains("人民路1号"));
    }
}

/*
 * Robolectric tests that drive the dream box screens and their dialogs against a StubServer,
 * checking what each screen shows and what it starts. Each test first sets the server clock with
 * serverTime, because the picker and checkout read the draw state as they start. It signs up with
 * signUp before any step that needs a session token. Most helpers poll through
 * TestSupport.runUntil for up to 30 seconds, since lists, dialogs and started activities appear
 * only after asynchronous work. nextStarted both checks which activity was requested and launches
 * it, so a test follows the flow screen by screen. Gold balances are read straight from the API to
 * confirm what a payment cost.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.Event;
import com.ixmedor.app.bean.HistoryLotteryNums;
import com.ixmedor.app.bean.Numbers;
import com.ixmedor.app.bean.PickNum;
import com.ixmedor.app.ui.activity.playstock.NovoiceGuideActivity;
import com.ixmedor.app.ui.activity.playstock.NumOrderActivity;
import com.ixmedor.app.ui.activity.playstock.NumPayActivity;
import com.ixmedor.app.ui.activity.playstock.NumPaySuccessActivity;
import com.ixmedor.app.ui.activity.playstock.OrderDetailActivity;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.fragment.NumOrderFragment;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dream box: the introduction, the current draw and how its digits come from the
 * index, picking lines, the multiple and the gold payment, sharing, and the records, against the
 * server stand-in. The stand-in's clock is set on Tuesday 2026-12-15, a trading day.
 */
@RunWith(RobolectricTestRunner.class)
public class DreamBoxTest {

    private static final AtomicInteger PHONES = new AtomicInteger(7000);
    /**
     * Zone for serverTime, so an hour such as 16:00 means 16:00 Shanghai time on the test day.
     */
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /**
     * Event date given to the checkout's Event; it is the same day serverTime sets.
     */
    private static final LocalDate DAY = new LocalDate(2026, 12, 15);

    private StubServer server;

    @Before
    public void setUp() {
        // Obtained again before each test; the tests that depend on the time of day then set its
        // clock themselves.
        server = TestSupport.server();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Returns false after 30000 ms instead of throwing, so callers can assert or branch on it; the
     * texts are gathered again on every poll.
     */
    private static boolean showsPart(View root, String part) {
        return TestSupport.runUntil(() -> TestSupport.texts(root).toString().contains(part), 30000);
    }

    private static void assertShows(View root, String part) {
        // The failure message lists the texts actually found, which shows what the screen held
        // instead.
        assertTrue(part + " not in " + TestSupport.texts(root), showsPart(root, part));
    }

    private void serverTime(int hour, int minute) {
        // For example, serverTime(16, 0) gives 2026-12-15T16:00+08:00 as epoch milliseconds; the
        // tests use 9:00 before a draw, 10:40 while one is under way, and 16:00 after it is
        // complete.
        server.setTime(ZonedDateTime.of(2026, 12, 15, hour, minute, 0, 0, CHINA).toInstant().toEpochMilli());
    }

    /** Signs a new user up through the app's API client and saves the session as sign-up does. */
    private void signUp(String nickname) {
        TestSupport.signUp(server, nickname);
    }

    private static PickerNumActivity startPicker() {
        // setup() takes the activity through create, start and resume; waiting for "期：" makes sure
        // the current draw has loaded before a test reads or taps anything.
        PickerNumActivity picker = Robolectric.buildActivity(PickerNumActivity.class).setup().get();
        assertShows(root(picker), "期：");
        return picker;
    }

    private static Activity nextStarted(Activity from, Class<?> expected) {
        // peekNextStartedActivity leaves the intent in place, so the class can still be checked
        // before TestSupport.startNext consumes it and builds the activity.
        assertTrue(TestSupport.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 30000));
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return TestSupport.startNext(from);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Dialogs are added by fragment transactions that may still be pending, so the tag is
        // polled before the cast; the tag is also the message if the dialog never appears.
        TestSupport.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 30000);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static View dialogRoot(DialogFragment dialog) {
        // A dialog has its own window, so its views are not found under the activity's decor view.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The seven digits of the first shown line of picks, "—" for one not picked. */
    private static String line(PickerNumActivity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.rv_pick_nums);
        // Throws if the row at that position is not laid out, because
        // findViewHolderForAdapterPosition then returns null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] ids = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6, R.id.tv_num7};
        StringBuilder digits = new StringBuilder();
        for (int id : ids) {
            digits.append(text(row, id));
        }
        // For a hand line with six digits and no seventh, this gives "345678—".
        return digits.toString();
    }

    private static int lines(PickerNumActivity picker) {
        // A condition that is already true with no wait gives pending work one turn, so the count
        // reflects the click just made.
        TestSupport.runUntil(() -> true, 0);
        return ((RecyclerView) picker.findViewById(R.id.rv_pick_nums)).getAdapter().getItemCount();
    }

    /** The checkout of one line of picks for the event the stand-in sells now. */
    private static NumPayActivity startCheckout(String... digits) {
        // The first seven arguments make one Numbers line; fewer than seven throws.
        ArrayList<Numbers> picks = new ArrayList<>();
        picks.add(new Numbers(digits[0], digits[1], digits[2], digits[3], digits[4], digits[5], digits[6]));
        Event event = new Event();
        // Id 20261215 matches the period number the picker shows as "第20261215期".
        event.setId(20261215L);
        event.setEventDate(DAY);
        Bundle extras = new Bundle();
        // The keys "listNums" and "currentPurchaseEvent" are the extras the checkout is started
        // with.
        extras.putParcelableArrayList("listNums", picks);
        extras.putParcelable("currentPurchaseEvent", event);
        Intent intent = new Intent(AppUtils.getContext(), NumPayActivity.class).putExtras(extras);
        return Robolectric.buildActivity(NumPayActivity.class, intent).setup().get();
    }

    private static double gold() {
        // Uses the saved session token, so a user must already be signed up; blockingFirst waits
        // for the first emitted result.
        return ApiClient.getInstance(1).getService().getAccountBalance(SessionUtils.getToken(), "GOLD_COIN").blockingFirst().getBalance();
    }

    /** The first row of a list that shows the text. */
    private static View row(View page, String text) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Only rows currently attached as children are searched; null tells polling callers to
        // look again.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The page of the records tab with the given title, once its view is there. */
    private static View tab(NumOrderActivity records, String title) {
        // One-element array, because the lambda cannot assign a local variable.
        View[] page = new View[1];
        TestSupport.runUntil(() -> {
            for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
                // Tabs are told apart by their "title" argument; a page counts only once getView
                // is no longer null.
                if (fragment instanceof NumOrderFragment && title.equals(fragment.getArguments().getString("title"))) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null;
        }, 30000);
        assertNotNull(title, page[0]);
        return page[0];
    }

    private void buy(long eventId, String content) {
        PickNum pickNum = new PickNum();
        pickNum.setEventId(eventId);
        pickNum.setContent(content);
        // Multiple 1 and chase 1 are the values the checkout itself allows as a minimum.
        pickNum.setMultiple(1);
        pickNum.setChase(1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonUtils.buildJsonBody(pickNum));
        // A "code" of "0" in the reply is taken as a successful purchase; any other value fails
        // the test here.
        assertEquals("0", ApiClient.getInstance(1).getService().buyNumbers(SessionUtils.getToken(), body).blockingFirst().get("code"));
    }

    @Test
    public void theFirstVisitShowsTheIntroductionThenThePicker() {
        // 16:00, after the day's draw is complete.
        serverTime(16, 0);
        signUp("圆梦甲");
        Activity main = TestSupport.startOnPlayTab();
        main.findViewById(R.id.rl_make_dream).performClick();
        Activity guide = nextStarted(main, NovoiceGuideActivity.class);
        assertTrue(TestSupport.texts(root(guide)).contains("用金币选号，开奖号码与所选号码相同即可圆梦"));
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
        TestSupport.click(root(guide), "开始圆梦");
        nextStarted(guide, PickerNumActivity.class);
        // The guide finishes itself once the picker is started, so Back does not return to it.
        assertTrue(guide.isFinishing());

        // from now on the dream box opens the picker straight away
        main.findViewById(R.id.rl_make_dream).performClick();
        nextStarted(main, PickerNumActivity.class);
    }

    @Test
    public void thePickerShowsTheDrawTheJackpotAndHowTheDigitsComeFromTheIndex() {
        serverTime(16, 0);
        PickerNumActivity picker = startPicker();
        String phase = text(root(picker), R.id.tx_lottery_phase);
        // Six digits, a space, then a seventh digit from 0 to 3.
        assertTrue(phase, phase.matches("第20261215期：\\d{6} [0-3]"));
        String jackpot = text(root(picker), R.id.tx_jackpot_amount);
        // Digit groups separated by commas, with a possible leading minus sign.
        assertTrue(jackpot, jackpot.matches("-?\\d{1,3}(,\\d{3})*"));
        // Picks made now take part in the next day's draw.
        assertShows(root(picker), "所选号码参与2026/12/16期开奖");

        picker.findViewById(R.id.rl_current_phase).performClick();
        View detail = dialogRoot(dialog(picker, "WinBallDetailDialog"));
        assertEquals("第20261215期", text(detail, R.id.tv_period));
        // From "第20261215期：123456 2", digits is "123456 2": the first six are the red digits and
        // the one after the space is the blue.
        String digits = phase.substring(phase.indexOf('：') + 1);
        assertEquals(digits.substring(0, 6), text(detail, R.id.tv_red_ball));
        assertEquals(digits.substring(7), text(detail, R.id.tv_blue_ball));
        int[] points = {R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6};
        int[] nums = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6};
        for (int i = 0; i < 6; i++) {
            // each digit is the units digit of the index points at its time
            String point = text(detail, points[i]);
            assertTrue(point, point.matches("\\d{4}\\.\\d{2}"));
            // For a point of "3456.78", substring(3, 4) gives "6".
            assertEquals(point.substring(3, 4), text(detail, nums[i]));
            assertEquals(point.substring(3, 4), digits.substring(i, i + 1));
        }
        // the seventh: the open (first point) and the close (sixth point) against the previous close
        assertTrue(text(detail, R.id.tv_close_point).startsWith("前一个交易日收盘价："));
        // Open up and close down gives 1, both up gives 3, both down gives 0, so the value stays
        // within 0 to 3.
        int seventh = ("涨".equals(text(detail, R.id.open_up_down)) ? 1 : 0) + ("涨".equals(text(detail, R.id.close_up_down)) ? 2 : 0);
        assertEquals(String.valueOf(seventh), text(detail, R.id.tv_bule_num));

        // the arrow opens the latest results below the current draw, once they have come
        RecyclerView history = picker.findViewById(R.id.rv_history_lottery);
        assertTrue(TestSupport.runUntil(() -> {
            // The arrow is tapped only while the list is still empty, so later polls do not close
            // it again.
            if (history.getAdapter().getItemCount() == 0) {
                picker.findViewById(R.id.iv_expand).performClick();
            }
            return history.getChildCount() > 0;
        }, 30000));
        // The latest result below the current draw is the previous trading day's.
        assertShows(history, "第20261214期：");
    }

    @Test
    public void aDrawUnderWayShowsThePointsStillToCome() {
        // 10:40, when only the first two index points are in.
        serverTime(10, 40);
        PickerNumActivity picker = startPicker();
        String phase = text(root(picker), R.id.tx_lottery_phase);
        // Two known digits, dashes for the four still to come, and a dash for the seventh.
        assertTrue(phase, phase.matches("第20261215期：\\d{2}———— —"));
        picker.findViewById(R.id.rl_current_phase).performClick();
        View detail = dialogRoot(dialog(picker, "WinBallDetailDialog"));
        assertEquals("待开出", text(detail, R.id.point3));
        assertEquals("待开出", text(detail, R.id.num6));
        assertEquals("——", text(detail, R.id.close_up_down));
        assertTrue(text(detail, R.id.point2).matches("\\d{4}\\.\\d{2}"));
    }

    @Test
    public void linesArePickedAtRandomOrByHandAndDeleted() {
        serverTime(9, 0);
        PickerNumActivity picker = startPicker();
        View ok = picker.findViewById(R.id.picker_num_ok);
        // Confirm stays disabled until there is at least one complete line.
        assertFalse(ok.isEnabled());

        picker.findViewById(R.id.machine_picker_num).performClick();
        assertEquals(1, lines(picker));
        // Six digits from 0 to 8 and a seventh from 0 to 3.
        assertTrue(line(picker, 0), line(picker, 0).matches("[0-8]{6}[0-3]"));
        assertTrue(ok.isEnabled());

        // by hand: an empty line on top, and the six digits' wheels open for it
        picker.findViewById(R.id.hand_picker_num).performClick();
        assertEquals(2, lines(picker));
        assertEquals("———————", line(picker, 0));
        assertFalse(ok.isEnabled());
        DialogFragment left = dialog(picker, "leftPickNumDialog");
        int[] wheels = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4,
                R.id.numberPicker5, R.id.numberPicker6};
        // With value i + 1 meaning digit i, the value i + 4 gives digit i + 3, so the six wheels
        // give 3, 4, 5, 6, 7 and 8.
        for (int i = 0; i < 6; i++) {
            // wheel value i + 1 is the digit i
            ((NumberPicker) dialogRoot(left).findViewById(wheels[i])).setValue(i + 1 + 3);
        }
        left.dismiss();
        TestSupport.runUntil(() -> true, 0);
        assertEquals("345678—", line(picker, 0));
        // One incomplete line keeps confirm disabled, even though another complete line exists.
        assertFalse(ok.isEnabled());

        RecyclerView list = picker.findViewById(R.id.rv_pick_nums);
        // Tapping the seventh digit opens the separate single-wheel dialog for it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num7).performClick();
        DialogFragment right = dialog(picker, "rightPickNumDialog");
        ((NumberPicker) dialogRoot(right).findViewById(R.id.numberPicker1)).setValue(3);
        // Value 3 on the seventh wheel gives digit 2, with the same offset of one as the six
        // wheels.
        right.dismiss();
        TestSupport.runUntil(() -> true, 0);
        assertEquals("3456782", line(picker, 0));
        assertTrue(ok.isEnabled());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        // Deleting the top line leaves the random line, which is complete, so confirm stays
        // enabled.
        assertEquals(1, lines(picker));
        assertTrue(ok.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(0, lines(picker));
        assertFalse(ok.isEnabled());
    }

    @Test
    public void theChosenLinesArePaidWithGold() {
        serverTime(9, 0);
        signUp("圆梦乙");
        PickerNumActivity picker = startPicker();
        picker.findViewById(R.id.machine_picker_num).performClick();
        TestSupport.click(root(picker), "选好了");
        Activity pay = nextStarted(picker, NumPayActivity.class);
        View screen = root(pay);
        // One line at multiple 1 costs 100 gold, and each share of the multiple is a donation of
        // 0.04.
        assertTrue(TestSupport.texts(screen).contains("支付100金币"));
        assertTrue(TestSupport.texts(screen).contains("购买1份圆梦加速，捐款0.04元"));
        assertShows(screen, "目前已募集");

        // ll_add2 raises the multiple by one, doubling both the price and the donation.
        pay.findViewById(R.id.ll_add2).performClick();
        assertShows(screen, "支付200金币");
        assertTrue(TestSupport.texts(screen).contains("购买2份圆梦加速，捐款0.08元"));

        TestSupport.click(screen, "支付200金币");
        Activity success = nextStarted(pay, NumPaySuccessActivity.class);
        // The checkout finishes itself on success.
        assertTrue(pay.isFinishing());
        assertShows(root(success), "圆梦计划共募集");
        // A new user starts with 1000 gold, and 1000 − 200 = 800.
        assertEquals(800, gold(), 0.001);
    }

    @Test
    public void theMultipleStaysWithinOneToFiftyAndThePeriodsAtOne() {
        serverTime(9, 0);
        NumPayActivity pay = startCheckout("1", "2", "3", "4", "5", "6", "0");
        View screen = root(pay);
        EditText multiple = pay.findViewById(R.id.et_multiple);
        // 80 is held at the maximum of 50, so one line costs 50 × 100 = 5000 gold.
        multiple.setText("80");
        TestSupport.runUntil(() -> true, 0);
        assertEquals("50", multiple.getText().toString());
        assertTrue(TestSupport.texts(screen).contains("支付5000金币"));
        pay.findViewById(R.id.ll_add2).performClick();
        TestSupport.runUntil(() -> true, 0);
        assertEquals("50", multiple.getText().toString());
        // 0 is raised to the minimum of 1.
        multiple.setText("0");
        TestSupport.runUntil(() -> true, 0);
        assertEquals("1", multiple.getText().toString());

        // ll_add1 raises the number of periods; only one is allowed, so a toast is shown and the
        // field keeps 1.
        pay.findViewById(R.id.ll_add1).performClick();
        TestSupport.runUntil(() -> true, 0);
        assertEquals("当前仅支持追1期", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((EditText) pay.findViewById(R.id.et_term)).getText().toString());
    }

    @Test
    public void aShortBalanceIsRefused() {
        serverTime(9, 0);
        signUp("圆梦丙");
        // A multiple of 11 costs 1100 gold, more than the 1000 a new user has.
        NumPayActivity pay = startCheckout("1", "2", "3", "4", "5", "6", "0");
        ((EditText) pay.findViewById(R.id.et_multiple)).setText("11");
        TestSupport.runUntil(() -> true, 0);
        TestSupport.click(root(pay), "支付1100金币");
        assertShows(root(pay), "账户余额不足");
        // A refused payment leaves the checkout open and the balance untouched.
        assertFalse(pay.isFinishing());
        assertEquals(1000, gold(), 0.001);
    }

    @Test
    public void aPurchaseIsSharedThroughTheShareSheet() {
        // The success page is built directly with a gold amount, without a purchase.
        Intent intent = new Intent(AppUtils.getContext(), NumPaySuccessActivity.class).putExtra("current_gold", 12345L);
        NumPaySuccessActivity success = Robolectric.buildActivity(NumPaySuccessActivity.class, intent).setup().get();
        TestSupport.click(root(success), "分享给好友");
        DialogFragment share = dialog(success, "ShareDialog");
        TestSupport.click(dialogRoot(share), "更多");
        // the sheet waits two seconds for more taps, then closes and hands the page to the system
        assertTrue(TestSupport.runUntil(() -> shadowOf(success).peekNextStartedActivity() != null, 30000));
        Intent sent = shadowOf(success).getNextStartedActivity();
        // "更多" hands the text to the system share sheet as ACTION_SEND, with the page link at the
        // end of the text.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\rhttp://share.example/topic"));
        assertTrue(TestSupport.runUntil(() -> !share.isAdded(), 30000));
    }

    @Test
    public void theRecordsListThePurchasesAndTheWinsWithTheirDetail() {
        signUp("圆梦丁");
        // the day's draw, read after the close, is then bought in the morning: one line wins
        serverTime(16, 0);
        // Page 0 of seven draws, newest first; at 16:00 the first is the day's completed draw.
        HistoryLotteryNums history = ApiClient.getInstance(1).getService().getHistoryLotteryNums(0, 7, "eventDate,DESC").blockingFirst();
        String draw = history.getContent().get(0).getLotteryDrawResults();
        long eventId = history.getContent().get(0).getId();
        // Both lines are bought at 9:00, before the draw, so they take part in it.
        serverTime(9, 0);
        buy(eventId, draw);
        StringBuilder lost = new StringBuilder();
        for (int i = 0; i < draw.length(); i++) {
            // every digit moved on by one: none in place
            char c = draw.charAt(i);
            // Commas are kept; the six digits go up by one modulo 10 and the last goes up by one
            // modulo 4, so "1,2,3,4,5,6,3" becomes "2,3,4,5,6,7,0" and no digit matches its place.
            lost.append(!Character.isDigit(c) ? c : i == draw.length() - 1 ? (char) ('0' + (c - '0' + 1) % 4) : (char) ('0' + (c - '0' + 1) % 10));
        }
        buy(eventId, lost.toString());

        // the picker's menu leads to the records
        PickerNumActivity picker = startPicker();
        picker.findViewById(R.id.menu).performClick();
        // The menu opens as a popup window, not inside the activity's views, so the entry is
        // searched for in the latest popup.
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "中奖记录");
        NumOrderActivity records = (NumOrderActivity) nextStarted(picker, NumOrderActivity.class);
        assertTrue(TestSupport.texts(records.findViewById(R.id.tab)).containsAll(java.util.Arrays.asList("全部", "已中奖")));
        View all = tab(records, "全部");
        assertShows(all, "已追1期/总1期 2026/12/15 09:00");
        // Before the draw both lines are pending, and the wins tab is empty.
        assertEquals(2, TestSupport.texts(all).stream().filter("待开奖"::equals).count());
        assertShows(tab(records, "已中奖"), "暂无记录");
        records.finish();

        // Moving the clock past the draw and opening a new records screen makes it fetch the
        // results again.
        serverTime(16, 0);
        NumOrderActivity after = Robolectric.buildActivity(NumOrderActivity.class).setup().get();
        assertShows(tab(after, "全部"), "未中奖");
        View wins = tab(after, "已中奖");
        assertTrue(TestSupport.runUntil(() -> row(wins, "已中奖") != null, 30000));
        // The wins tab shows only the winning line and never the losing one.
        assertFalse(TestSupport.texts(wins).contains("未中奖"));
        row(wins, "已中奖").performClick();
        Activity detail = nextStarted(after, OrderDetailActivity.class);
        View screen = root(detail);
        assertTrue(TestSupport.texts(screen).contains("第20261215期"));
        // The matching line wins 2000000.00 gold on its 100 gold stake.
        assertTrue(TestSupport.texts(screen).contains("获得2000000.00金币"));
        assertTrue(TestSupport.texts(screen).contains("投注金额：100金币"));
        // The detail shows the six red digits of the draw with its commas removed.
        assertEquals(draw.replace(",", "").substring(0, 6), text(screen, R.id.tv_red_ball));
        TestSupport.click(screen, "开奖详情");
        View ball = dialogRoot(dialog((FragmentActivity) detail, "WinBallDetailDialog"));
        assertEquals("第20261215期", text(ball, R.id.tv_period));
    }
}

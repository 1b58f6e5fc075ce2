/*
 * Drives the hot-talk screens in Robolectric against the server from TestSupport. It covers the
 * discussion fragment's two entries, the topic list, a topic room opened from its rong address,
 * and SSEActivity with its quote figures, chart, danmaku queue, comment box and full-screen
 * comment list. Every activity goes through start, which records its controller so tearDown can
 * pause, stop and destroy it afterwards. Asynchronous loads are awaited with TestSupport.runUntil
 * and a 30-second limit. The minute line is fetched again directly from the same service to
 * compare against what the views show.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.SseService;
import com.ixmedor.app.bean.MinutesBean;
import com.ixmedor.app.chart.SnappingCursorModifier;
import com.ixmedor.app.ui.activity.DanmuCommentActivity;
import com.ixmedor.app.ui.activity.hottalk.HeadlineConversationActivity;
import com.ixmedor.app.ui.activity.hottalk.NewsHotActivity;
import com.ixmedor.app.ui.activity.hottalk.SSEActivity;
import com.ixmedor.app.ui.fragment.DiscussFragment;
import com.ixmedor.server.StubServer;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.selravo.model.DanmakuData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;

import io.rong.imkit.fragment.ConversationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hot talk: the topic tab, the hot topics, a topic's chat room (Rong IM stand-in), the index
 * danmaku screen with its chart and danmaku stream, and the full-screen comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTalkTest {

    /**
     * Controllers in start order; JUnit builds a new instance for each test method, so the list
     * only ever holds that test's screens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Called before any activity is built, since the screens load from the server as they are
        // created.
        TestSupport.server();
    }

    /** Ends the screens started here, so that the index screen's loader threads stop. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            try {
                // The calls are chained, so one that throws skips the rest for that controller
                // only, and the loop moves on to the next.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent is given to the activity when it is built, so it is there from onCreate on.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        // setup runs create, start, post-create, resume and visible, so the views are attached
        // before the test reads them.
        return controller.setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        // Polls all texts of the window for up to 30 s, since lists fill only after network
        // replies; true means the text appeared in time.
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).contains(text), 30000);
    }

    /** A tap, then the main looper runs (the bound click listeners take one tap per frame). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted on the main looper, such as starting an activity
        // or changing a view, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static MinutesBean minuteLine() {
        // blockingFirst waits for the first emission, so the test thread gets the same minute line
        // the screen was fed.
        return ApiClient.getInstance(2).create(SseService.class).getMinuteLine(0, "time,price,volume", -1).blockingFirst();
    }

    @Test
    public void theTopicTabOpensTheHotTopics() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment at once, so its views exist before the tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscussFragment()).commitNow();

        tap(host.findViewById(R.id.rl_everyday_headlines));
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so the later
        // check sees the danmaku entry's intent next.
        Intent next = shadowOf(host).peekNextStartedActivity();
        assertEquals(NewsHotActivity.class.getName(), next.getComponent().getClassName());
        Activity topics = start(NewsHotActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(shows(topics, "全部头条"));
        assertTrue(shows(topics, "今日沪指走势讨论"));
        List<String> texts = TestSupport.texts(root(topics));
        // newest first: the topics are sorted by createdAt, descending
        assertTrue(texts.indexOf("新手如何参与猜涨跌") < texts.indexOf("板块轮动怎么看"));
        assertTrue(texts.indexOf("板块轮动怎么看") < texts.indexOf("今日沪指走势讨论"));

        // The second entry on the same fragment starts SSEActivity.
        tap(host.findViewById(R.id.rl_danmu));
        assertEquals(SSEActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTopicAddressOpensItsChatRoom() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.ixmedor.app/conversation/chatroom?targetId=TOPIC-2"));
        // Resolving through the package manager checks the manifest's intent filter for this
        // scheme, host and path, not only the activity class.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(resolved);
        assertEquals(HeadlineConversationActivity.class.getName(), resolved.activityInfo.name);

        HeadlineConversationActivity room = start(HeadlineConversationActivity.class, intent);
        // The room's layout hosts the conversation fragment in R.id.conversation.
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.conversation) instanceof ConversationFragment);
        // The room shows the topic TOPIC-2 from the same server data as the topic list.
        assertTrue(shows(room, "板块轮动怎么看"));

        // the topic's text, plain; the arrow lifts its two-line limit, and a second tap sets it again
        TextView content = room.findViewById(R.id.tv_content);
        assertEquals("哪些板块会接力", content.getText().toString());
        tap(room.findViewById(R.id.iv_shrinkage));
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        tap(room.findViewById(R.id.iv_shrinkage));
        assertEquals(2, content.getMaxLines());

        // leaving asks the IM client to quit the room; the stand-in is never connected
        tap(room.findViewById(R.id.iv_topLeft));
        // Leaving finishes the room even though quitting fails; the latest toast is the failure
        // message.
        assertTrue(TestSupport.runUntil(room::isFinishing, 30000));
        assertEquals("退出失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIndexScreenShowsTheLiveFiguresOfTheQuoteFeed() {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        assertTrue(shows(screen, "指数弹幕"));
        assertTrue(TestSupport.runUntil(() -> !text(screen, R.id.time_szzs).isEmpty(), 30000));

        MinutesBean line = minuteLine();
        DecimalFormat format = new DecimalFormat("##0.00");
        String price = text(screen, R.id.time_szzs);
        boolean known = false;
        for (List<Object> row : line.getLine()) {
            // row.get(1) is the price, the second of the requested fields; every minute is tried
            // because the screen may show any of them as the feed moves, and the or-assignment
            // keeps a match once found.
            known |= format.format(row.get(1)).equals(price);
        }
        assertTrue(price + " is a price of the minute line", known);
        // Both change figures must be signed decimals with exactly two places, such as -12.34 and
        // -0.56%.
        assertTrue(text(screen, R.id.time_point).matches("-?\\d+\\.\\d\\d"));
        assertTrue(text(screen, R.id.time_point_percentage).matches("-?\\d+\\.\\d\\d%"));
        // below the previous close the figures are green, else grey
        int expected = screen.getResources().getColor(Double.parseDouble(price) < line.getPrev_close()
                ? R.color.szzs_green : R.color.color_B7);
        assertEquals(expected, ((TextView) screen.findViewById(R.id.time_szzs)).getCurrentTextColor());
        assertEquals(expected, ((TextView) screen.findViewById(R.id.time_point_percentage)).getCurrentTextColor());
    }

    @Test
    public void theMinuteLineIsLoadedIntoTheChartSeries() {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        IxveVioSurface surface = screen.findViewById(R.id.chart);
        // One time axis, two value axes and four series; the series at index 0 is the mountain
        // read below.
        assertEquals(1, surface.getXAxes().size());
        assertEquals(2, surface.getYAxes().size());
        assertEquals(4, surface.getRenderableSeries().size());
        assertTrue(surface.getChartModifiers().get(0) instanceof SnappingCursorModifier);
        // the grid lines take the colour color_D8, not its resource id
        assertEquals(0xFFD8D8D8, surface.getXAxes().get(0).getMajorGridLineStyle().color);

        IRenderableSeries mountain = surface.getRenderableSeries().get(0);
        // the whole trading day, 241 minutes, once the first load has come
        assertTrue(TestSupport.runUntil(() -> mountain.getDataSeries().getCount() == 241, 30000));
        MinutesBean line = minuteLine();
        double first = ((Number) line.getLine().get(0).get(1)).doubleValue();
        @SuppressWarnings("unchecked")
        IXyDataSeriesValues<java.util.Date, Double> values = (IXyDataSeriesValues<java.util.Date, Double>) mountain.getDataSeries();
        // The first row's price must be the first Y value within 0.001, so the rows are loaded in
        // order from the start of the day.
        assertEquals(first, values.getYValues().get(0), 0.001);
    }

    /** Opened in the lunch break, the minute axis goes from 11:30 on to 13:01 and ends at 15:00. */
    @Test
    public void inTheLunchBreakTheMinuteAxisSkipsToTheAfternoon() {
        StubServer server = TestSupport.server();
        // the minute line holds the morning: 121 minutes, 09:30 to 11:30
        server.setTime(ZonedDateTime.of(2026, 12, 16, 12, 0, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
        try {
            SSEActivity screen = start(SSEActivity.class, new Intent());
            IRenderableSeries mountain = ((IxveVioSurface) screen.findViewById(R.id.chart)).getRenderableSeries().get(0);
            assertTrue(TestSupport.runUntil(() -> mountain.getDataSeries().getCount() == 241, 30000));
            @SuppressWarnings("unchecked")
            List<Date> times = ((IXyDataSeriesValues<Date, Double>) mountain.getDataSeries()).getXValues();
            SimpleDateFormat minute = new SimpleDateFormat("HH:mm", Locale.ROOT);
            for (Date time : times) {
                String at = minute.format(time);
                // HH:mm text compares in time order, so this rejects any point strictly between
                // 11:30 and 13:00.
                assertTrue(at + " is in the lunch break", at.compareTo("11:30") <= 0 || at.compareTo("13:00") >= 0);
            }
            // Indices 0 to 120 are the 121 morning minutes, so index 121 is the first afternoon
            // slot at 13:01 and index 240 lands on 15:00.
            assertEquals("13:01", minute.format(times.get(121)));
            assertEquals("15:00", minute.format(times.get(240)));
        } finally {
            // Puts the server clock back to device time even when an assertion fails, so later
            // tests see the live day.
            server.setTime(System.currentTimeMillis());
        }
    }

    @Test
    public void theDanmakuStreamShowsQueuedComments() throws Exception {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        DanmakuData comment = new DanmakuData();
        set(comment, "content", "今天必涨");
        set(comment, "avatar", "http://cdn.app.example/assets/avatar/1.png");
        // danmuQueue is private, so reflection reaches it; offering to it puts the comment where
        // the screen takes queued danmaku from.
        Field queue = SSEActivity.class.getDeclaredField("danmuQueue");
        queue.setAccessible(true);
        @SuppressWarnings("unchecked")
        BlockingQueue<DanmakuData> danmaku = (BlockingQueue<DanmakuData>) queue.get(screen);
        danmaku.offer(comment);

        // the screen draws its frames: the danmaku view draws each frame on a canvas
        View view = screen.findViewById(R.id.danmakuView);
        // Bitmap sides below 1 are rejected and the view may not be laid out yet, so each side is
        // at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        assertTrue(TestSupport.runUntil(() -> {
            // Each poll draws one frame; the view logs under the DFM tag when it shows a danmaku,
            // and the match needs the message to start with danmakuShown and end with the comment
            // text.
            view.draw(canvas);
            return ShadowLog.getLogsForTag("DFM").stream()
                    .anyMatch(log -> log.msg.startsWith("danmakuShown") && log.msg.endsWith("今天必涨"));
        }, 30000));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only in the object's own class, so an inherited field would not
        // be found.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void sendingAComment() throws Exception {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        EditText input = screen.findViewById(R.id.chat_message);

        // Only spaces: the send is refused and the text stays.
        input.setText("   ");
        TestSupport.click(root(screen), "发送");
        assertEquals("   ", input.getText().toString());

        // Waits past the 500 ms window, so the next send is accepted whatever the first tap did.
        Thread.sleep(600);
        input.setText("今天必涨");
        TestSupport.click(root(screen), "发送");
        assertEquals("", input.getText().toString());

        // within 500 ms of a send another tap is dropped
        input.setText("再来一条");
        // This tap comes within 500 ms of the last send, so it is dropped and the text stays.
        TestSupport.click(root(screen), "发送");
        assertEquals("再来一条", input.getText().toString());
    }

    @Test
    public void theEmptyDanmakuListOffersARetry() {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        View retry = screen.findViewById(R.id.retry_refresh);
        // With no messages from the server the retry view is shown.
        assertTrue(TestSupport.runUntil(retry::isShown, 30000));
        tap(retry);
        // the messages load again from the first page; with none, the retry stays offered
        assertTrue(retry.isShown());
    }

    @Test
    public void theFullScreenSwitchOpensTheCommentListAndItsExitClosesIt() {
        SSEActivity screen = start(SSEActivity.class, new Intent());
        tap(screen.findViewById(R.id.full_screen));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DanmuCommentActivity.class.getName(), next.getComponent().getClassName());
        // The full-screen intent must carry arg_drawing_start_location; DanmuCommentActivity is
        // started with that same intent below.
        assertTrue(next.hasExtra("arg_drawing_start_location"));

        DanmuCommentActivity comments = start(DanmuCommentActivity.class, next);
        assertTrue(shows(comments, "全部弹幕"));
        // The comment list is empty here too, so it offers the retry.
        assertTrue(comments.findViewById(R.id.retry_refresh).isShown());
        tap(comments.findViewById(R.id.exit_full_screen));
        // runUntil waits in case finishing happens only after posted work has run.
        assertTrue(TestSupport.runUntil(comments::isFinishing, 30000));
    }
}

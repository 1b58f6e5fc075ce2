/*
 * Drives the app's background work under Robolectric against a StubServer whose clock each test
 * sets. Push payloads go through XPushIntentService and land in the shadow NotificationManager.
 * The splash start queues service intents, which startedServices drains and run executes;
 * Robolectric only records a start request, so a test that starts the app must run the queued
 * services itself. DownloadUtil downloads end in a DOWNLOAD_COMPLETE broadcast whose receiver runs
 * once the main looper is idled. Sessions come from signUp, so SessionUtils holds a saved token
 * before any start.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.ixmedor.app.bean.AdressBean;
import com.ixmedor.app.push.XPushIntentService;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.SplashActivity;
import com.ixmedor.app.ui.activity.my.NewsActivity;
import com.ixmedor.app.utils.DownloadUtil;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.ixmedor.server.StubServer;
import com.wilddog.wilddogauth.WilddogAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background: push notifications, the token refresh, the start's services and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Source of distinct sign-up suffixes. incrementAndGet makes the first suffix 1001, and
     * because the field is static it keeps counting across all tests in one run.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1000);
    /**
     * One hour in milliseconds, 3,600,000. The token tests place the server clock at halves and
     * multiples of it around a token's expiry.
     */
    private static final long HOUR = 3600 * 1000L;

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Puts the server clock back at the real current time before each test. The token tests
        // then move it to half an hour before, or an hour past, an expiry.
        server.setTime(System.currentTimeMillis());
        app = RuntimeEnvironment.getApplication();
    }

    /** Signs a user up through the app's API client and saves the session as sign-up does; returns the phone. */
    private String signUp() {
        // The fixed prefix plus the counter gives each user a distinct name; for example, the
        // second call in a run uses suffix 1002.
        return TestSupport.signUp(server, "后台" + PHONES.incrementAndGet());
    }

    /** Starts the app and lets it load until the splash screen says so (or gives up). */
    private SplashActivity startApp() {
        // setup() runs create, start and resume, so the splash begins loading at once. The poll
        // then waits up to 60 s for either final tip text, success or network failure. The
        // activity is returned either way, because runUntil's result is not checked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView tips = splash.findViewById(R.id.splash_tips);
        TestSupport.runUntil(() -> {
            String text = tips.getText().toString();
            return "数据加载完成".equals(text) || "网络异常，点击重新加载".equals(text);
        }, 60000);
        return splash;
    }

    /** The services the app asked the system to start since the last call, in order. */
    private List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes each intent as it returns it. The loop therefore drains
        // the recorded queue, and a later call sees only services requested after this one.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            intents.add(intent);
        }
        return intents;
    }

    /** Runs each started service as the system would: created, then handed its intent. */
    @SuppressWarnings("unchecked")
    private static void run(List<Intent> intents) throws ClassNotFoundException {
        for (Intent intent : intents) {
            // The service class is taken from the intent's explicit component, so every intent
            // passed in must name one. buildService creates the service and delivers the intent
            // once, with flags 0 and start id 1.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Reduces each action to the text after its last dot; for example, a.b.REFRESH_TOKEN gives
     * REFRESH_TOKEN. An action with no dot is kept whole, because lastIndexOf returns -1 and the
     * substring starts at 0. Every intent must carry an action.
     */
    private static List<String> actions(List<Intent> intents) {
        List<String> actions = new ArrayList<>();
        for (Intent intent : intents) {
            String action = intent.getAction();
            actions.add(action.substring(action.lastIndexOf('.') + 1));
        }
        return actions;
    }

    /** A push message as the push SDK hands it to the app's receiving service. */
    private XPushIntentService deliver(String payload) {
        // A fresh service is created for each message and passes itself as the context. A null
        // payload is handed on as null bytes, not as an empty array.
        XPushIntentService service = Robolectric.buildService(XPushIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task1", "msg1",
                payload == null ? null : payload.getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid1"));
        return service;
    }

    private List<Notification> notifications() {
        // Returns every notification the shadow manager has posted, so counts here cover all
        // deliver calls made earlier in the same test.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** An unsigned token of the server's form whose payload expires at the given time. */
    private static String tokenExpiringAt(long millis) {
        // URL-safe Base64 without padding encodes the header and payload segments. The payload's
        // exp is in seconds, so 90,500 ms becomes exp 90 and the remainder is dropped. The third
        // segment is a fixed value, and no signature is computed.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(("{\"uid\":\"1\",\"exp\":" + millis / 1000 + "}").getBytes(StandardCharsets.UTF_8))
                + ".c2ln";
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensTheScreenItNames() throws Exception {
        signUp();
        // notify 0 with effect 1 and an intent_uri is the case that yields a notification whose
        // tap opens the named component.
        deliver("{\"notify\":\"0\",\"notify_effect\":\"1\",\"title\":\"新消息\",\"content\":\"您的兑换已发货\","
                + "\"intent_uri\":\"intent:#Intent;component=com.ixmedor.app/.ui.activity.my.NewsActivity;end\"}");

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("新消息", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("您的兑换已发货", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The ticker is checked against a fixed text that appears nowhere in the payload.
        assertEquals("您有一条新通知", String.valueOf(notification.tickerText));

        // the user taps it
        notification.contentIntent.send();
        // Idles the main looper so that any work posted by the send has run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the recorded intent, so the screen is checked with whatever
        // the notification's intent carried.
        Activity news = Robolectric.buildActivity(NewsActivity.class, opened).setup().get();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(news.getWindow().getDecorView()).contains("消息中心"), 30000));
    }

    @Test
    public void onlyNotifyingPushMessagesOfTheShownEffectsBecomeNotifications() {
        // Each of these four is dropped: no payload, notify 1, effect 3, and a payload with no
        // notify field. A missing notify is not taken as 0.
        deliver(null);
        deliver("{\"notify\":\"1\",\"notify_effect\":\"1\",\"title\":\"透传\"}");
        deliver("{\"notify\":\"0\",\"notify_effect\":\"3\",\"title\":\"网页\"}");
        deliver("{\"notify_effect\":\"1\",\"title\":\"无类型\"}");
        assertTrue(notifications().isEmpty());

        // effect 2 is shown too; without an address a tap opens nothing
        deliver("{\"notify\":\"0\",\"notify_effect\":\"2\",\"title\":\"活动\",\"content\":\"今晚八点开奖\"}");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("活动", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // A payload without an intent_uri leaves contentIntent null.
        assertNull(shown.get(0).contentIntent);
    }

    @Test
    public void aTokenAboutToExpireIsRenewedAtTheStartAndSaved() throws Exception {
        signUp();
        String old = SessionUtils.getToken();
        long expiry = SessionUtils.getTokenExpiry(old);
        // half an hour before the token runs out
        server.setTime(expiry - HOUR / 2);

        // Thirty minutes before expiry the token is inside its last hour, so the start queues
        // REFRESH_TOKEN. The intent does nothing until run executes it.
        startApp();
        List<Intent> started = startedServices();
        assertTrue(actions(started).toString(), actions(started).contains("REFRESH_TOKEN"));
        run(started);

        // saving removes the old token before it puts the new one: wait for the new one
        assertTrue(TestSupport.runUntil(() -> !SessionUtils.getToken().isEmpty() && !old.equals(SessionUtils.getToken()), 30000));
        String renewed = SessionUtils.getToken();
        assertTrue(renewed.startsWith("Bearer "));
        // The new token must expire later than the old one and must lie outside its own last hour
        // at the unchanged server time.
        assertTrue(SessionUtils.getTokenExpiry(renewed) > expiry);
        assertTrue(SessionUtils.isTokenValid());
        assertFalse(SessionUtils.isTokenExpiringSoon(renewed));
    }

    @Test
    public void anExpiredTokenEndsTheSessionAtTheStart() throws Exception {
        signUp();
        // One hour past expiry, the start must clear the session rather than try to renew it.
        server.setTime(SessionUtils.getTokenExpiry(SessionUtils.getToken()) + HOUR);

        SplashActivity splash = startApp();
        // The splash still reaches its success text, so an expired session does not count as a
        // load failure.
        assertEquals("数据加载完成", ((TextView) splash.findViewById(R.id.splash_tips)).getText().toString());
        assertEquals("", SessionUtils.getToken());
        assertNull(SessionUtils.getWilldogToken());
        assertFalse(SessionUtils.isTokenValid());
        // nothing is renewed or reported for a session that has ended
        assertTrue(startedServices().isEmpty());
    }

    @Test
    public void aTokenIsAboutToExpireOnlyInItsLastHour() {
        // Sets the app's clock from a zoned server-time string; the tokens below are built
        // relative to the millis it yields.
        TimeUtils.setServerTime("2026-03-02T10:00:00+08:00[Asia/Shanghai]");
        long now = TimeUtils.now().getMillis();
        // Worked cases, with now as the set time. Expiry two hours ahead is not soon; 59 minutes
        // ahead and 1 minute ahead are. One minute past is not, and neither is a string without
        // token segments.
        assertFalse(SessionUtils.isTokenExpiringSoon(tokenExpiringAt(now + 2 * HOUR)));
        assertTrue(SessionUtils.isTokenExpiringSoon(tokenExpiringAt(now + HOUR - 60000)));
        assertTrue(SessionUtils.isTokenExpiringSoon(tokenExpiringAt(now + 60000)));
        // one that has run out is not renewed: it is no longer valid
        assertFalse(SessionUtils.isTokenExpiringSoon(tokenExpiringAt(now - 60000)));
        assertFalse(SessionUtils.isTokenExpiringSoon("not-a-token"));

        // Validity follows the saved token's exp against the app clock: one minute ahead is valid
        // and one minute past is not. After clearTokens no valid token remains.
        SessionUtils.saveToken(tokenExpiringAt(now + 60000));
        assertTrue(SessionUtils.isTokenValid());
        SessionUtils.saveToken(tokenExpiringAt(now - 60000));
        assertFalse(SessionUtils.isTokenValid());
        SessionUtils.clearTokens();
        assertFalse(SessionUtils.isTokenValid());
    }

    @Test
    public void theStartReportsTheVersionRecordsTheDaySignsInToTheTreeAndReadsTheDistricts() throws Exception {
        String phone = signUp();
        // Signing WilddogAuth out makes the start queue WILDDOG_AUTH; once that service runs, its
        // effect shows as a current user.
        WilddogAuth.getInstance().signOut();

        startApp();
        List<Intent> started = startedServices();
        List<String> actions = actions(started);
        assertTrue(actions.toString(), actions.contains("UPLOAD_VERSIONCODE"));
        assertTrue(actions.toString(), actions.contains("WILDDOG_AUTH"));
        assertTrue(actions.toString(), actions.contains("RECOD_APP_START"));
        // A freshly issued token is not in its last hour, so no renewal is queued.
        assertFalse(actions.toString(), actions.contains("REFRESH_TOKEN"));
        run(started);

        // Each effect is awaited on the server side, keyed by the phone from signUp. The count of
        // start days must be exactly 1.
        assertTrue(TestSupport.runUntil(() -> "1".equals(server.reportedVersion(phone)), 30000));
        assertTrue(TestSupport.runUntil(() -> server.appStartDays(phone) == 1, 30000));
        assertTrue(TestSupport.runUntil(() -> WilddogAuth.getInstance().getCurrentUser() != null, 30000));

        // the app start is recorded once a day
        SessionUtils.initServices(app);
        // Starting services again via initServices on the same server day must not queue
        // RECOD_APP_START. The drain above means startedServices sees only what this call queued.
        assertFalse(actions(startedServices()).contains("RECOD_APP_START"));

        // the district table the start loaded is read for the address picker
        IntService.startReadDistrict(app);
        // IntService.districts is a static list filled by the read. The test polls until it is
        // non-empty, then scans for the Beijing entry.
        run(startedServices());
        assertTrue(TestSupport.runUntil(() -> !IntService.districts.isEmpty(), 30000));
        boolean beijing = false;
        for (AdressBean district : IntService.districts) {
            beijing |= "北京".equals(district.getName());
        }
        assertTrue(beijing);
    }

    @Test
    public void aFinishedApkDownloadIsHandedToTheInstaller() {
        // DownloadUtil returns the DownloadManager id; the broadcast below carries that id, as a
        // system completion would.
        long id = DownloadUtil.download(app, "http://cdn.ixmedor.com/app/ixmedor-2.apk", "ixmedor-2.apk");
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.refusingFileUris(() -> shadowOf(Looper.getMainLooper()).idle());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the path's tail is checked, so the install data may point into any directory as
        // long as it names the downloaded file.
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/ixmedor-2.apk"));
    }

    @Test
    public void otherFinishedDownloadsAreOnlyToldOrIgnored() {
        long id = DownloadUtil.download(app, "http://cdn.ixmedor.com/app/notes.txt", "notes.txt");
        // a download the app did not start
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 5));
        // An id five past the enqueued one is not a download this app made, so no toast appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // A finished file that is not an APK produces only a toast; no installer activity is
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFinishedDownloadTheUserRemovedShowsNothing() {
        long id = DownloadUtil.download(app, "http://cdn.ixmedor.com/app/ixmedor-2.apk", "ixmedor-2.apk");
        // the user removes it from the system's downloads before the system tells it finished
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(id);
        // Once the id is removed, its completion shows no toast and starts nothing.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

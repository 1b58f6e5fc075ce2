package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.activity.MainActivity;
import com.ixmedor.app.ui.activity.SplashActivity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.server.StubServer;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncError;
import com.wilddog.client.ValueEventListener;
import com.wilddog.client.WilddogSync;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the server stand-in with the server setting pointed
 * at it, running the main looper while the app's worker threads answer, and reading a screen.
 */
public final class TestSupport {

    private static final AtomicInteger PHONES = new AtomicInteger();

    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM and points the app at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        setServer(server.baseSetting());
        return server;
    }

    /** A phone number that no user of this JVM's server stand-in has yet. */
    public static String newPhone() {
        return String.format("1350%07d", PHONES.incrementAndGet());
    }

    /** Signs a user up through the app's API client with the SMS code the server sent. */
    public static Token register(StubServer server, String phone, String password, String nickname) {
        ApiClient.getInstance(1).getService().getVerifyCode(phone, "SIGNUP").blockingFirst();
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("code", server.lastSmsCode(phone));
        Token token = ApiClient.getInstance(1).getService().register(SessionUtils.buildJsonBodyFromMap(params)).blockingFirst();
        assertEquals(0, token.getCode());
        return token;
    }

    /** Saves a session as sign-up does: the tokens, and the user's data from the server. */
    public static void saveSession(Token token) {
        SessionUtils.saveToken(token.getToken());
        SessionUtils.saveWilldogToken(token.getWilddogToken());
        UserInfo user = SessionUtils.fetchUserInfo();
        assertNotNull(user);
        SessionUtils.saveUserInfo(user);
    }

    /** Signs a new user up and saves the session; returns the user's phone. */
    public static String signUp(StubServer server, String nickname) {
        String phone = newPhone();
        saveSession(register(server, phone, "abc123", nickname));
        return phone;
    }

    /** Points the app at a port of this machine where nothing listens. */
    public static void noServer() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        setServer("http://127.0.0.1:" + port + "/");
    }

    /**
     * Sets the server setting, and drops the API clients that the app keeps for the whole process,
     * so that the next request is built on the new address.
     */
    private static void setServer(String value) {
        System.setProperty("ixmedor.server", value);
        try {
            Field instances = ApiClient.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((SparseArray<?>) instances.get(null)).clear();
            Field httpClient = ApiClient.class.getDeclaredField("httpClient");
            httpClient.setAccessible(true);
            httpClient.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and follows it from the splash screen to the main screen's Play tab. */
    public static Activity startOnPlayTab() {
        // the intro pages were seen for this version, and the day's ad card too
        SpUtils.putInt(App.getContext(), "app_version_code",
                AppUtils.getVersionCode(App.getContext(), App.getContext().getPackageName()));
        SpUtils.putString(App.getContext(), "ad_show_date", "2026-12-15");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000));
        Activity main = startNext(splash);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("玩乐")) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(texts(main.getWindow().getDecorView()).toString(),
                runUntil(() -> texts(main.getWindow().getDecorView()).toString().contains("人参加"), 30000));
        return main;
    }

    /** The figure that the server stand-in wrote at the path of the rooms' realtime tree, to the cent. */
    public static String treeFigure(String path) {
        Object[] value = new Object[1];
        WilddogSync.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(SyncError error) {
            }
        });
        assertTrue(path, runUntil(() -> value[0] != null, 30000));
        return String.format(Locale.ROOT, "%.2f", ((Number) value[0]).doubleValue());
    }

    /** Runs the step as Android 7 and later run an app of this target: a file:// Uri that leaves the app throws. */
    public static void refusingFileUris(Runnable step) {
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            step.run();
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // the looper's clock moves on with real time, so that delayed messages come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the activity that the given one asked for, or returns null when it asked for none. */
    public static Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Clicks the first visible view of the tree that shows the given text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest view with a click listener that holds the given text, as a finger would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        runUntil(() -> true, 0);
    }

    /** The first shown TextView below the view that shows exactly the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drags the pager by most of its width to the left and lets it settle, drawing its frames (the
     * pager scrolls as it is drawn).
     */
    public static void swipeLeft(ViewPager pager) {
        assertTrue(pager.beginFakeDrag());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.fakeDragBy(-pager.getWidth() * 0.08f);
        }
        pager.endFakeDrag();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a view tree at 1080x1920 and saves it as a PNG. */
    public static void screenshot(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

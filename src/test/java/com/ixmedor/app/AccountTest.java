/*
 * Drives the account screens under Robolectric against a stub server: each test puts a session in
 * place through the API helpers, builds the screen, types into its fields, clicks, and then waits
 * with TestSupport.runUntil for the asynchronous answer to appear as view text, a toast, a log
 * line or a finishing screen. The static phone counter gives every test its own numbers, while
 * SessionUtils holds the logged-in session that the screens read, so the order of sign-ups and
 * session saves decides who is logged in. Where one screen starts another, the test builds the
 * next one itself or hands results back with receiveResult. Outcomes on the server side are
 * checked by logging in directly through the API and comparing the returned codes.
 */
package com.ixmedor.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.activity.AboutUsActivity;
import com.ixmedor.app.ui.activity.AlterNickNameActivity;
import com.ixmedor.app.ui.activity.AlterPwdActivity;
import com.ixmedor.app.ui.activity.BigAvatarActivity;
import com.ixmedor.app.ui.activity.BindUserInfoActivity;
import com.ixmedor.app.ui.activity.CommitInfoActivity;
import com.ixmedor.app.ui.activity.ForgetPWDActivity;
import com.ixmedor.app.ui.activity.ImageCropActivity;
import com.ixmedor.app.ui.activity.LoginActivity;
import com.ixmedor.app.ui.activity.MainActivity;
import com.ixmedor.app.ui.activity.PhotoPickerActivity;
import com.ixmedor.app.ui.activity.RegisterActivity;
import com.ixmedor.app.ui.activity.SetActivity;
import com.ixmedor.app.ui.activity.SetPwdActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;
import com.wilddog.wilddogauth.WilddogAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens: login (phone and password, WeChat/QQ/Weibo), sign-up, password reset, the settings
 * (logout, social binding, upgrade check, about page), profile, nickname, avatar, password change and phone binding.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Shared by every test in the run and also used for QQ ids, so no two sign-ups or social ids
     * repeat; the first call gives 1001.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    private StubServer server;

    @Before
    public void setUp() {
        // Taken before each test, so the helpers and tests below can read SMS codes the stub
        // server recorded.
        server = TestSupport.server();
    }

    /** A fresh phone number of the format the app accepts (13x........). */
    private static String newPhone() {
        // incrementAndGet comes first, so the first number is "1380000" + 1001 = "13800001001",
        // eleven digits, as long as the counter stays below 10000.
        return "1380000" + PHONES.incrementAndGet();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Focus is requested before the text is set, so checks that run on focus changes see this
     * field as the current one; moving focus elsewhere later is what sets off the length tips.
     */
    private static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    private static boolean shows(Activity activity, String text) {
        // Polls the whole view tree for an exact text match for up to 30 s, since most messages
        // come back from the server asynchronously.
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).contains(text), 30000);
    }

    /** Signs a user up through the app's API client and puts the session in place as sign-up does. */
    private String signUp(String phone, String password, String nickname) {
        // The session saved here replaces any earlier one, so the last signUp in a test decides
        // which user the screens see.
        TestSupport.saveSession(TestSupport.register(server, phone, password, nickname));
        return phone;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean toast(String text) {
        // Only the latest toast counts: a matching toast followed by another one before the check
        // fails the wait.
        return TestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    private static boolean logged(String part) {
        // Matches any part of any message Robolectric's ShadowLog has captured so far, so a line
        // logged by an earlier step also satisfies it.
        return TestSupport.runUntil(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg != null && log.msg.contains(part)), 30000);
    }

    /** Whether the HUD still shows the text once the main looper has run what is due. */
    private static boolean hudShows(Activity activity, String text) {
        // idle runs only what is due now without moving the clock, so a HUD removed after a delay
        // would still count as shown.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.texts(root(activity)).contains(text);
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Asserts the exact class, so a subclass of the expected screen would fail.
        Activity next = TestSupport.startNext(from);
        assertNotNull(next);
        assertEquals(type, next.getClass());
        return next;
    }

    /** Runs the services the app asked to start (sign-in to the realtime tree, push alias, ...). */
    private static void runStartedServices() {
        Intent intent;
        // Each call pops one started service, so the loop drains the queue; services other than
        // IntService are taken off but not run.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (IntService.class.getName().equals(intent.getComponent().getClassName())) {
                // handleIntent runs the service's work synchronously on the test thread, so its
                // effects exist once this returns.
                Robolectric.buildIntentService(IntService.class, intent).handleIntent();
            }
        }
    }

    private static int login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        // Bypasses the screens and blocks until the first response, returning its code; the tests
        // expect 0 for a working password.
        return ApiClient.getInstance(1).getService().login(SessionUtils.buildJsonBodyFromMap(params)).blockingFirst().getCode();
    }

    @Test
    public void changesTheNickname() {
        // The first user is only there so that its nickname is already taken; the second sign-up
        // makes the second user the logged-in one the profile shows.
        signUp(newPhone(), "abc123", "老王");
        signUp(newPhone(), "abc123", "小李");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(TestSupport.texts(root(profile)).contains("小李"));

        profile.findViewById(R.id.alter_nickname_layout).performClick();
        Activity editor = TestSupport.startNext(profile);
        assertTrue(editor instanceof AlterNickNameActivity);
        type(editor, R.id.input_nick_name, "老王");
        // The availability check answers asynchronously, hence the waiting check instead of
        // reading the tip at once.
        assertTrue(shows(editor, "老王昵称已被人使用"));

        type(editor, R.id.input_nick_name, "小张");
        // The button turns on only after the new name has been checked, so clicking earlier could
        // do nothing.
        assertTrue(TestSupport.runUntil(() -> editor.findViewById(R.id.bar_action).isEnabled(), 30000));
        editor.findViewById(R.id.bar_action).performClick();
        assertTrue(shows(editor, "昵称修改成功"));
        assertTrue(TestSupport.runUntil(editor::isFinishing, 30000));
        assertEquals("小张", SessionUtils.getUserInfo().getProfile().getNickname());
        // the new name is the user's own now: it is not reported as used by someone else
        TestSupport.runUntil(() -> false, 300);
        assertEquals("", text(editor, R.id.alter_nickname_tip));
        assertTrue(editor.findViewById(R.id.bar_action).isEnabled());
    }

    @Test
    public void nicknameRules() {
        signUp(newPhone(), "abc123", "阿明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterNickNameActivity.class);
        // The original name passed in is what the editor compares against, which is why typing the
        // same name later is refused on submit.
        intent.putExtra("nickname", "阿明");
        Activity editor = Robolectric.buildActivity(AlterNickNameActivity.class, intent).setup().get();
        View ok = editor.findViewById(R.id.bar_action);

        // "-ab" breaks the character rules and nine characters break the length rule; in both
        // cases the button stays off.
        type(editor, R.id.input_nick_name, "-ab");
        assertTrue(shows(editor, editor.getString(R.string.error_invalid_nickname)));
        assertFalse(ok.isEnabled());
        type(editor, R.id.input_nick_name, "一二三四五六七八九");
        assertTrue(shows(editor, editor.getString(R.string.tip_nickname_max_length)));
        assertFalse(ok.isEnabled());

        // The same name passes the input rules, so the button is on; only the submit step refuses
        // it and keeps the screen open.
        type(editor, R.id.input_nick_name, "阿明");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(shows(editor, "昵称不能与原昵称一样"));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void changesThePassword() {
        String phone = signUp(newPhone(), "abc123", "改密");
        Activity screen = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        View ok = screen.findViewById(R.id.bar_action);

        // Both passwords are well formed, so the button is on and the refusal can come only from
        // the server.
        type(screen, R.id.input_old_pwd, "wrong1");
        type(screen, R.id.input_new_pwd, "new456");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // a wrong old password: the server's message
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root(screen)).stream()
                .anyMatch(t -> t.contains("密码")), 30000));
        assertFalse(screen.isFinishing());

        type(screen, R.id.input_old_pwd, "abc123");
        ok.performClick();
        assertTrue(shows(screen, "密码修改成功"));
        assertTrue(TestSupport.runUntil(screen::isFinishing, 30000));
        // The new password logs in with code 0 and the old one now gets 10001 from the stub
        // server.
        assertEquals(0, login(phone, "new456"));
        assertEquals(10001, login(phone, "abc123"));
    }

    @Test
    public void passwordRules() {
        signUp(newPhone(), "abc123", "规则");
        Activity screen = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        View ok = screen.findViewById(R.id.bar_action);

        type(screen, R.id.input_old_pwd, "abc");
        // Moving focus away from the three-character field is what shows the minimum-length tip.
        screen.findViewById(R.id.input_new_pwd).requestFocus();
        assertTrue(shows(screen, screen.getString(R.string.tip_password_min_length)));
        type(screen, R.id.input_old_pwd, "abc 123");
        assertTrue(shows(screen, screen.getString(R.string.error_invalid_password)));
        // A valid new password alone does not enable the button while the old one is invalid;
        // "abc!23" then passes, so '!' is allowed where a space is not.
        type(screen, R.id.input_new_pwd, "new456");
        assertFalse(ok.isEnabled());
        type(screen, R.id.input_old_pwd, "abc!23");
        assertTrue(ok.isEnabled());
    }

    @Test
    public void bindsAPhoneToASocialAccount() {
        // a QQ account has no phone yet
        Map<String, String> params = new HashMap<>();
        // A unique social id, so this QQ login creates a new account without a phone.
        params.put("providerUserId", "qq-open-id-" + PHONES.incrementAndGet());
        params.put("accessToken", "qq-access-token");
        TestSupport.saveSession(ApiClient.getInstance(1).getService().socialLogin("qq", SessionUtils.buildJsonBodyFromMap(params)).blockingFirst());
        String phone = newPhone();
        // Signed up between the two QQ logins so its phone number already belongs to someone when
        // the binding tries it.
        String taken = signUp(newPhone(), "abc123", "已占用");
        // Logging in again with the same id brings back the same QQ account as the session the
        // binding screens act on.
        TestSupport.saveSession(ApiClient.getInstance(1).getService().socialLogin("qq", SessionUtils.buildJsonBodyFromMap(params)).blockingFirst());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindUserInfoActivity.class);
        intent.putExtra("bindType", 10001);
        Activity input = Robolectric.buildActivity(BindUserInfoActivity.class, intent).setup().get();
        type(input, R.id.bind_phone_num, taken);
        input.findViewById(R.id.bar_action).performClick();
        // Waits the full 500 ms, since a refused number leaves no finish to wait for, then checks
        // the screen stayed open.
        TestSupport.runUntil(() -> false, 500);
        assertFalse(input.isFinishing());

        type(input, R.id.bind_phone_num, phone);
        input.findViewById(R.id.bar_action).performClick();
        // A free number closes the input screen and opens the commit screen; the SMS code it asks
        // for is read back from the stub server.
        assertTrue(TestSupport.runUntil(input::isFinishing, 30000));
        Activity commit = TestSupport.startNext(input);
        assertTrue(commit instanceof CommitInfoActivity);
        assertTrue(shows(commit, "绑定手机"));
        assertTrue(TestSupport.runUntil(() -> server.lastSmsCode(phone) != null, 30000));

        type(commit, R.id.bind_code, server.lastSmsCode(phone));
        type(commit, R.id.bind_input_password, "bind123");
        TestSupport.click(root(commit), "确定");
        assertTrue(shows(commit, "手机绑定成功"));
        assertTrue(TestSupport.runUntil(commit::isFinishing, 30000));
        // The session now holds the bound phone, and the password chosen while binding logs in
        // with code 0.
        assertEquals(phone, SessionUtils.getUserInfo().getMobilePhoneNumber());
        assertEquals(0, login(phone, "bind123"));
    }

    @Test
    public void changesTheAvatarFromTheGallery() throws Exception {
        signUp(newPhone(), "abc123", "头像");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.alter_avatar_layout).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        // a picture in the phone's gallery, which the picker lists
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // A real 800×600 image written as PNG into the cache directory, so the path the gallery
        // row lists points to a decodable file.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The columns the picker reads from the media store: id, file path, bucket id and bucket
        // name, here for a single picture.
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        gallery.addRow(new Object[]{1, picture.getPath(), "camera", "相机"});
        // Every query under the media store authority now answers with this cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreWith(gallery));
        // Granted before the picker is built, so it can read the gallery when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        RecyclerView photos = picker.findViewById(R.id.list_photo);
        // Two children for one picture: as the camera test shows, child 0 is the camera entry, so
        // child 1 is the picture.
        assertTrue(TestSupport.runUntil(() -> photos.getChildCount() == 2, 30000));
        photos.getChildAt(1).performClick();

        // the picker has the picture cropped and hands the crop back to the profile, which uploads it
        Intent cropping = shadowOf(picker).getNextStartedActivity();
        Activity crop = Robolectric.buildActivity(ImageCropActivity.class, cropping).setup().get();
        TestSupport.click(root(crop), "确定");
        assertTrue(TestSupport.runUntil(crop::isFinishing, 30000));
        // Robolectric does not pass results between activities itself; receiveResult matches the
        // started intent to its request, first from crop to picker, then from picker to profile.
        shadowOf(picker).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(profile, "上传成功"));
        // the profile shows the crop, as the crop screen saved it
        ImageView avatar = profile.findViewById(R.id.user_avatar);
        // Robolectric's shadow bitmap records in its description how the bitmap was produced, so
        // this suffix shows the avatar is the crop's JPEG output rather than the gallery PNG.
        assertTrue(TestSupport.runUntil(() -> shownPicture(avatar).endsWith("compressed as JPEG with quality 90"), 30000));

        // after a restart the server gives the new picture, and the quest of setting an avatar is done
        String address = SessionUtils.getUserInfo().getProfile().getPicture();
        // A fresh fetch from the server gives the same address the local session holds, so the
        // upload reached the server.
        assertEquals(address, SessionUtils.fetchUserInfo().getProfile().getPicture());
        // Made visible so the list is laid out and its rows exist to be searched.
        Activity bounty = Robolectric.buildActivity(BountyActivity.class).setup().visible().get();
        assertTrue(TestSupport.runUntil(() -> {
            View title = TestSupport.find(root(bounty), "设置头像");
            // The quest's progress bar sits in the same row as its title; 100 marks the quest as
            // done.
            return title != null && ((ProgressBar) ((View) title.getParent()).findViewById(R.id.progressBarProcess)).getProgress() == 100;
        }, 30000));
    }

    @Test
    public void takesTheAvatarWithTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No gallery provider is registered here, so the list holds only the camera entry.
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        RecyclerView photos = picker.findViewById(R.id.list_photo);
        assertTrue(TestSupport.runUntil(() -> photos.getChildCount() == 1, 30000));
        TestSupport.refusingFileUris(() -> photos.getChildAt(0).performClick());

        // the camera is to write the shot into the picker's file, which the picker then has cropped
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told where to write; the checks below compare this location with what the
        // crop screen receives.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Null data, as a camera that writes to EXTRA_OUTPUT may return, so the picker has to find
        // the shot through the path it kept itself.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropping = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), cropping.getComponent().getClassName());
        // Only the file names are compared, because the output is a URI while srcPath is a plain
        // file path.
        assertEquals(output.getLastPathSegment(), new File(cropping.getStringExtra("srcPath")).getName());
    }

    /** The phone's media store, with the pictures of the cursor. */
    private static final class MediaStoreWith extends ContentProvider {
        /**
         * Returned as is for every query; the provider never closes or rewinds it.
         */
        private final Cursor pictures;

        MediaStoreWith(Cursor pictures) {
            this.pictures = pictures;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** How the picture that the view shows was made, as the tests' graphics record it. */
    private static String shownPicture(ImageView view) {
        // getCurrent unwraps a drawable that wraps others, so the bitmap behind a transition is
        // the one inspected.
        Drawable shown = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        // Anything other than a Glide bitmap drawable gives "", which makes endsWith false and
        // keeps the caller waiting.
        return shown instanceof GlideBitmapDrawable ? shadowOf(((GlideBitmapDrawable) shown).getBitmap()).getDescription() : "";
    }

    @Test
    public void showsTheAvatarFullScreen() {
        signUp(newPhone(), "abc123", "大图");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_avatar).performClick();
        Activity big = TestSupport.startNext(profile);
        assertTrue(big instanceof BigAvatarActivity);
        List<String> texts = TestSupport.texts(root(big));
        assertTrue(texts.toString(), texts.contains("头像"));
        big.findViewById(R.id.bar_back).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        String phone = signUp(newPhone(), "abc123", "登录");
        // Sign-up left a session in place; clearing the tokens makes the screen start logged out.
        SessionUtils.clearTokens();
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View ok = screen.findViewById(R.id.btn_func);
        type(screen, R.id.login_phone_num, phone);
        // A well-formed but wrong password, so the button is on and the refusal comes from the
        // server.
        type(screen, R.id.login_password, "abc124");
        assertTrue(ok.isEnabled());

        // a wrong password: the server's message, and the screen is usable again
        ok.performClick();
        assertTrue(toast("密码错误"));
        // The progress dialog shown during the request must be gone after the failure, or the
        // screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        type(screen, R.id.login_password, "abc123");
        ok.performClick();
        assertTrue(TestSupport.runUntil(screen::isFinishing, 30000));
        // Read after the screen finished, so it is the toast shown on success.
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SessionUtils.isTokenValid());
        assertEquals(phone, SessionUtils.getUserInfo().getMobilePhoneNumber());
    }

    /** Logs in by taps on the login screen; true once the screen closes. */
    private static boolean logsIn(Activity screen, String phone, String password) {
        type(screen, R.id.login_phone_num, phone);
        type(screen, R.id.login_password, password);
        screen.findViewById(R.id.btn_func).performClick();
        return TestSupport.runUntil(screen::isFinishing, 30000);
    }

    /** A login screen that was closed takes no part in a later login. */
    @Test
    public void aLoginScreenThatIsGoneIgnoresTheNextLogin() {
        String phone = signUp(newPhone(), "abc123", "再登录");
        SessionUtils.clearTokens();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(logsIn(first.get(), phone, "abc123"));
        // getNextStartedActivity removes what it returns, so this takes away the first screen's
        // own start of the main screen.
        assertNotNull(shadowOf(first.get()).getNextStartedActivity());
        first.pause().stop().destroy();

        // a later login on a new screen: only that screen goes on to the main screen
        SessionUtils.clearTokens();
        Activity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(logsIn(second, phone, "abc123"));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Anything the destroyed first screen started because of the second login would show up
        // here.
        assertNull(shadowOf(first.get()).getNextStartedActivity());
    }

    /** A token that the server refuses: the user's data is given up on, not asked for without end. */
    @Test
    public void fetchingTheUserWithARefusedTokenEnds() throws Exception {
        // A token the server will refuse, set before the fetch reads it.
        SessionUtils.saveToken("not-a-token");
        // on a worker thread, as the login calls it, so that a call without end fails the wait
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // The 30 s limit turns an endless retry into a TimeoutException; a fetch that gives up
            // returns null.
            assertNull(worker.submit(SessionUtils::fetchUserInfo).get(30, TimeUnit.SECONDS));
        } finally {
            // shutdownNow interrupts a fetch still running, and clearing the tokens leaves no
            // refused token behind.
            worker.shutdownNow();
            SessionUtils.clearTokens();
        }
    }

    @Test
    public void loginInputRules() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View ok = screen.findViewById(R.id.btn_func);

        // A number refused by its prefix shows the invalid tip at once; the seven-digit "1381234"
        // shows nothing while typing and only shows the length tip once focus moves to the
        // password.
        type(screen, R.id.login_phone_num, "15412345678");
        assertEquals(screen.getString(R.string.error_invalid_phone), text(screen, R.id.login_num_tip));
        type(screen, R.id.login_phone_num, "1381234");
        assertEquals("", text(screen, R.id.login_num_tip));
        screen.findViewById(R.id.login_password).requestFocus();
        assertEquals(screen.getString(R.string.tip_phone_min_length), text(screen, R.id.login_num_tip));

        type(screen, R.id.login_password, "abc");
        screen.findViewById(R.id.login_phone_num).requestFocus();
        assertEquals(screen.getString(R.string.tip_password_min_length), text(screen, R.id.login_password_tip));
        type(screen, R.id.login_password, "abc 123");
        assertEquals(screen.getString(R.string.error_invalid_password), text(screen, R.id.login_password_tip));

        // "147…" is accepted, and a full-width tilde is not an allowed symbol in a password.
        type(screen, R.id.login_phone_num, "14712345678");
        type(screen, R.id.login_password, "abc～123");
        assertEquals(screen.getString(R.string.error_invalid_password), text(screen, R.id.login_password_tip));
        // "Ab1!" five times is exactly 20 characters, the longest password the button still
        // accepts.
        type(screen, R.id.login_password, "Ab1!Ab1!Ab1!Ab1!Ab1!");
        assertEquals("", text(screen, R.id.login_num_tip));
        assertTrue(ok.isEnabled());
        // one character over 20 is no valid password either
        type(screen, R.id.login_password, "Ab1!Ab1!Ab1!Ab1!Ab1!x");
        assertFalse(ok.isEnabled());
        assertEquals(screen.getString(R.string.error_invalid_password), text(screen, R.id.login_password_tip));
    }

    @Test
    public void socialLoginsEndInTheSdkFailure() {
        SessionUtils.clearTokens();
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // each ends in its failure branch, which takes the HUD away: the screen is usable again
        screen.findViewById(R.id.wechat_door).performClick();
        assertTrue(logged("WeChat is not installed"));
        assertFalse(hudShows(screen, "正在启动微信"));
        screen.findViewById(R.id.qq_door).performClick();
        assertTrue(logged("qq #login -1#QQ is not available here"));
        assertFalse(hudShows(screen, "正在启动QQ"));
        screen.findViewById(R.id.weibo_door).performClick();
        assertTrue(logged("Weibo is not available here"));
        assertFalse(hudShows(screen, "正在启动微博"));

        // and nobody is logged in
        assertFalse(screen.isFinishing());
        // Nothing was started and no token was saved, so the failures left the user logged out on
        // this screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(SessionUtils.isTokenValid());
    }

    @Test
    public void startsSignUpWithAPhoneNumberAndShowsTheAgreement() {
        String taken = signUp(newPhone(), "abc123", "注册过");
        SessionUtils.clearTokens();
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = screen.findViewById(R.id.btn_func);
        // Switches the login screen to its sign-up mode in place; the same btn_func button then
        // serves sign-up.
        TestSupport.click(root(screen), "我要注册");
        assertTrue(TestSupport.texts(root(screen)).contains("注册"));

        type(screen, R.id.register_phone_num, "16012345678");
        assertEquals(screen.getString(R.string.error_invalid_phone), text(screen, R.id.register_num_tip));
        type(screen, R.id.register_phone_num, taken);
        // The registered check is asynchronous, so the tip is waited for and the button stays off.
        assertTrue(shows(screen, screen.getString(R.string.tip_phone_have_register)));
        assertFalse(button.isEnabled());
        String phone = newPhone();
        type(screen, R.id.register_phone_num, phone);
        // The free number turns the button on only after the server answers.
        assertTrue(TestSupport.runUntil(button::isEnabled, 30000));
        assertEquals("", text(screen, R.id.register_num_tip));

        screen.findViewById(R.id.register_agreement).performClick();
        Activity agreement = next(screen, WebActivity.class);
        // The agreement page gets its address through the "weburl" extra, taken from the app's
        // string resources.
        assertEquals(screen.getString(R.string.user_agreement_url), agreement.getIntent().getStringExtra("weburl"));
        assertTrue(TestSupport.texts(root(agreement)).contains("用户协议"));

        button.performClick();
        Activity register = next(screen, RegisterActivity.class);
        // The number goes on to the next screen as "phoneNum"; that screen sends the SMS code as
        // soon as it opens.
        assertEquals(phone, register.getIntent().getStringExtra("phoneNum"));
        assertTrue(shows(register, "验证码发送成功"));
        assertNotNull(server.lastSmsCode(phone));
    }

    private Activity registerScreen(String phone) {
        // The register screen needs the number through "phoneNum", as the login screen passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        intent.putExtra("phoneNum", phone);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void finishesSignUpWithTheSmsCode() {
        signUp(newPhone(), "abc123", "有人用");
        SessionUtils.clearTokens();
        String phone = newPhone();
        Activity screen = registerScreen(phone);
        View ok = screen.findViewById(R.id.btn_ok);
        TextView timer = screen.findViewById(R.id.register_timer);
        assertTrue(shows(screen, "验证码发送成功"));
        String first = server.lastSmsCode(phone);
        assertNotNull(first);
        // While the countdown runs, the timer shows digits followed by the seconds word and cannot
        // be clicked.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("\\d+秒"));
        assertFalse(timer.isClickable());

        type(screen, R.id.input_verify_code, first);
        type(screen, R.id.register_input_password, "pass123");
        type(screen, R.id.register_input_nick_name, "有人用");
        // The nickname is checked with the server, like on the nickname editor, and a taken one
        // keeps the button off.
        assertTrue(shows(screen, "有人用昵称已被人使用"));
        assertFalse(ok.isEnabled());
        type(screen, R.id.register_input_nick_name, "新来的");
        assertTrue(TestSupport.runUntil(ok::isEnabled, 30000));

        // after 60 s the timer offers a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", timer.getText().toString());
        assertTrue(timer.isClickable());
        assertFalse(TestSupport.texts(root(screen)).contains("验证码发送成功"));
        // Resending gives a new code, and only the latest one recorded by the server is typed
        // before submitting.
        timer.performClick();
        assertTrue(shows(screen, "验证码发送成功"));
        assertTrue(timer.getText().toString().matches("\\d+秒"));
        type(screen, R.id.input_verify_code, server.lastSmsCode(phone));

        ok.performClick();
        assertTrue(TestSupport.runUntil(screen::isFinishing, 30000));
        // The screen is finishing, yet its views still hold the success text.
        assertTrue(TestSupport.texts(root(screen)).contains("注册成功"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新来的", SessionUtils.getUserInfo().getProfile().getNickname());
        // The account exists with the chosen password, which logs in with code 0.
        assertEquals(0, login(phone, "pass123"));
    }

    @Test
    public void signUpInputRules() {
        String phone = newPhone();
        Activity screen = registerScreen(phone);
        View ok = screen.findViewById(R.id.btn_ok);
        assertTrue(TestSupport.runUntil(() -> server.lastSmsCode(phone) != null, 30000));
        String code = server.lastSmsCode(phone);

        // "12" is too short for a code, but the tip appears only once focus leaves the field;
        // "a__b" breaks the nickname character rules.
        type(screen, R.id.input_verify_code, "12");
        screen.findViewById(R.id.register_input_password).requestFocus();
        assertEquals(screen.getString(R.string.tip_code_min_length), text(screen, R.id.verify_code_tip));
        type(screen, R.id.register_input_password, "abc");
        screen.findViewById(R.id.register_input_nick_name).requestFocus();
        assertEquals(screen.getString(R.string.tip_password_min_length), text(screen, R.id.password_tip));
        type(screen, R.id.register_input_nick_name, "一二三四五六七八九");
        assertEquals(screen.getString(R.string.tip_nickname_max_length), text(screen, R.id.nickname_tip));
        type(screen, R.id.register_input_nick_name, "a__b");
        assertEquals(screen.getString(R.string.error_invalid_nickname), text(screen, R.id.nickname_tip));

        // a wrong SMS code: the sign-up is refused
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(screen, R.id.input_verify_code, wrong);
        type(screen, R.id.register_input_password, "pass123");
        type(screen, R.id.register_input_nick_name, "规则君");
        assertTrue(TestSupport.runUntil(ok::isEnabled, 30000));
        ok.performClick();
        assertTrue(shows(screen, "验证码输入错误"));
        assertFalse(screen.isFinishing());
        // The refused sign-up made no account, so logging in gets 10210 from the stub server
        // instead of 0.
        assertEquals(10210, login(phone, "pass123"));
    }

    @Test
    public void overLongPasswordsAreRefusedOnEveryPasswordScreen() {
        // 20 characters, the longest allowed; tooLong adds one to make 21.
        String valid = "Ab1!Ab1!Ab1!Ab1!Ab1!";
        String tooLong = valid + "x";
        signUp(newPhone(), "abc123", "长密码");

        Activity register = registerScreen(newPhone());
        // Only the format of the code matters for the button, so "1234" is enough without a server
        // round trip.
        type(register, R.id.input_verify_code, "1234");
        type(register, R.id.register_input_nick_name, "长密码二");
        type(register, R.id.register_input_password, valid);
        // Waits because the register button also depends on the asynchronous nickname check.
        assertTrue(TestSupport.runUntil(register.findViewById(R.id.btn_ok)::isEnabled, 30000));
        type(register, R.id.register_input_password, tooLong);
        assertFalse(register.findViewById(R.id.btn_ok).isEnabled());

        Intent reset = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class);
        reset.putExtra("phoneNum", newPhone());
        Activity setPwd = Robolectric.buildActivity(SetPwdActivity.class, reset).setup().get();
        type(setPwd, R.id.pwd_input_code, "1234");
        type(setPwd, R.id.pwd_input_password, valid);
        // The reset screen has no server check in the way, so the button state can be read at
        // once.
        assertTrue(setPwd.findViewById(R.id.funOk).isEnabled());
        type(setPwd, R.id.pwd_input_password, tooLong);
        assertFalse(setPwd.findViewById(R.id.funOk).isEnabled());

        Activity alter = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        type(alter, R.id.input_old_pwd, valid);
        type(alter, R.id.input_new_pwd, valid);
        assertTrue(alter.findViewById(R.id.bar_action).isEnabled());
        type(alter, R.id.input_new_pwd, tooLong);
        assertFalse(alter.findViewById(R.id.bar_action).isEnabled());
        type(alter, R.id.input_new_pwd, valid);
        // With a valid new password, an over-long old one alone must also turn the button off.
        type(alter, R.id.input_old_pwd, tooLong);
        assertFalse(alter.findViewById(R.id.bar_action).isEnabled());

        Intent bind = new Intent(RuntimeEnvironment.getApplication(), CommitInfoActivity.class);
        bind.putExtra("bindType", 10001);
        // A phone number already in the intent lets the commit screen be built without the input
        // screen before it.
        bind.putExtra("phone", newPhone());
        Activity commit = Robolectric.buildActivity(CommitInfoActivity.class, bind).setup().get();
        View bindOk = commit.findViewById(R.id.bind_ok);
        type(commit, R.id.bind_code, "1234");
        type(commit, R.id.bind_input_password, valid);
        assertTrue(bindOk.isEnabled());
        type(commit, R.id.bind_input_password, tooLong);
        assertFalse(bindOk.isEnabled());
    }

    @Test
    public void resetsAForgottenPassword() {
        String phone = signUp(newPhone(), "abc123", "忘密码");
        SessionUtils.clearTokens();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(root(login), "忘记密码?");
        Activity forget = next(login, ForgetPWDActivity.class);
        View send = forget.findViewById(R.id.send_code);

        // An unregistered number shows its tip and keeps send off; the registered one turns send
        // on after the server answers.
        type(forget, R.id.phone_num, newPhone());
        assertTrue(shows(forget, forget.getString(R.string.tip_phone_not_register)));
        assertFalse(send.isEnabled());
        type(forget, R.id.phone_num, phone);
        assertTrue(TestSupport.runUntil(send::isEnabled, 30000));
        send.performClick();

        // Opening the reset screen sends the code, which is read from the stub server once the
        // sent message shows.
        Activity reset = next(forget, SetPwdActivity.class);
        assertTrue(shows(reset, "验证码发送成功"));
        type(reset, R.id.pwd_input_code, server.lastSmsCode(phone));
        type(reset, R.id.pwd_input_password, "reset789");
        reset.findViewById(R.id.funOk).performClick();
        assertTrue(shows(reset, "密码重置成功"));
        assertTrue(TestSupport.runUntil(reset::isFinishing, 30000));
        // After a reset the app goes back to the login screen, not the main screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, login(phone, "reset789"));
        // The reset password works and the old one now gets 10001 from the stub server.
        assertEquals(10001, login(phone, "abc123"));
    }

    @Test
    public void logsOutFromTheSettings() {
        signUp(newPhone(), "abc123", "要退出");
        // Read before logging out, because the session is cleared and the uid is needed for the
        // log check.
        String uid = SessionUtils.getUserInfo().getUid();
        SessionUtils.initServices(RuntimeEnvironment.getApplication());
        // initServices only asks for services to be started; running them here is what signs the
        // user in to the realtime tree.
        runStartedServices();
        assertTrue(TestSupport.runUntil(() -> WilddogAuth.getInstance().getCurrentUser() != null, 30000));

        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestSupport.click(root(settings), "退出登录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("退出账户?"));
        // Confirming in the dialog is what runs the logout; closing it would leave the session as
        // it was.
        TestSupport.click(confirm.getWindow().getDecorView(), "确定");

        // The expected log line ends with the user's uid.
        assertTrue(logged("别名解绑失败(null -> " + uid + ")"));
        // The realtime sign-in, the token and the stored user are all gone after the confirmation.
        assertNull(WilddogAuth.getInstance().getCurrentUser());
        assertFalse(SessionUtils.isTokenValid());
        assertNull(SessionUtils.getUserInfo());
        List<String> texts = TestSupport.texts(root(settings));
        // The settings screen redraws itself without the logout row once no one is logged in.
        assertFalse(texts.toString(), texts.contains("退出登录"));

        // the rows now ask for a login
        settings.findViewById(R.id.user_phone_layout).performClick();
        // Rows that need a user now answer with a toast and open the login screen.
        assertTrue(toast("请先登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingASocialAccountEndsInTheSdkFailure() {
        signUp(newPhone(), "abc123", "绑社交");
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Before any binding, the status reads the go_bind string.
        assertEquals(settings.getString(R.string.go_bind), text(settings, R.id.qq_bind_status));

        // Each binding attempt fails in the SDK like on the login screen, and the test checks that
        // its HUD text is gone.
        settings.findViewById(R.id.user_bind_wechat).performClick();
        assertTrue(logged("WeChat is not installed"));
        assertFalse(hudShows(settings, "正启动微信"));
        settings.findViewById(R.id.user_bind_qq).performClick();
        assertTrue(logged("-1#QQ is not available here"));
        assertFalse(hudShows(settings, "正启动QQ"));
        settings.findViewById(R.id.user_bind_weibo).performClick();
        assertTrue(logged("Weibo is not available here"));
        assertFalse(hudShows(settings, "正启动微博"));

        // The failed attempts leave every status as it was.
        assertEquals(settings.getString(R.string.go_bind), text(settings, R.id.wechat_bind_status));
        assertEquals(settings.getString(R.string.go_bind), text(settings, R.id.qq_bind_status));
        assertEquals(settings.getString(R.string.go_bind), text(settings, R.id.weibo_bind_status));
    }

    @Test
    public void checksForAnUpgradeAndShowsTheAboutPage() {
        signUp(newPhone(), "abc123", "关于");
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();

        // the row asks Bugly's upgrade service; the app never initialises Bugly (it has no app id
        // here), so the check ends at once in Bugly's own logged error and the screen stays
        PrintStream err = System.err;
        // Bugly's error goes to System.err, so it is captured into a buffer while the click and
        // the looper run.
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace, true));
        try {
            settings.findViewById(R.id.rl_check_upgrade).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so standard error comes back even if the click or the idle
            // throws.
            System.setErr(err);
        }
        // The trace names Bugly's upgrade check method, showing the row reached it.
        assertTrue(trace.toString().contains("com.tencent.bugly.beta.Beta.checkUpgrade"));
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.about_us).performClick();
        Activity about = next(settings, AboutUsActivity.class);
        List<String> texts = TestSupport.texts(root(about));
        assertTrue(texts.toString(), texts.contains("关于我们"));
        // The about page shows its title and the version text.
        assertTrue(texts.toString(), texts.contains("版本 1.0"));
        about.findViewById(R.id.bar_back).performClick();
        // The back button on the bar finishes the about page.
        assertTrue(about.isFinishing());
    }
}

package com.ixmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.activity.AlterNickNameActivity;
import com.ixmedor.app.ui.activity.AlterPwdActivity;
import com.ixmedor.app.ui.activity.BigAvatarActivity;
import com.ixmedor.app.ui.activity.BindUserInfoActivity;
import com.ixmedor.app.ui.activity.CommitInfoActivity;
import com.ixmedor.app.ui.activity.ImageCropActivity;
import com.ixmedor.app.ui.activity.PhotoPickerActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens: profile, nickname, avatar, password change and phone binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** A fresh phone number of the format the app accepts (13x........). */
    private static String newPhone() {
        return "1380000" + PHONES.incrementAndGet();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    private static boolean shows(Activity activity, String text) {
        return TestSupport.runUntil(() -> TestSupport.texts(root(activity)).contains(text), 10000);
    }

    /** Signs a user up through the app's API client and puts the session in place as sign-up does. */
    private String signUp(String phone, String password, String nickname) {
        ApiClient.getInstance(1).getService().getVerifyCode(phone, "SIGNUP").blockingFirst();
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("code", server.lastSmsCode(phone));
        Token token = ApiClient.getInstance(1).getService().register(SessionUtils.buildJsonBodyFromMap(params)).blockingFirst();
        assertEquals(0, token.getCode());
        startSession(token);
        return phone;
    }

    private static void startSession(Token token) {
        SessionUtils.saveToken(token.getToken());
        SessionUtils.saveWilldogToken(token.getWilddogToken());
        UserInfo user = SessionUtils.fetchUserInfo();
        assertNotNull(user);
        SessionUtils.saveUserInfo(user);
    }

    private static int login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        return ApiClient.getInstance(1).getService().login(SessionUtils.buildJsonBodyFromMap(params)).blockingFirst().getCode();
    }

    @Test
    public void changesTheNickname() {
        signUp(newPhone(), "abc123", "老王");
        signUp(newPhone(), "abc123", "小李");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(TestSupport.texts(root(profile)).contains("小李"));

        profile.findViewById(R.id.alter_nickname_layout).performClick();
        Activity editor = TestSupport.startNext(profile);
        assertTrue(editor instanceof AlterNickNameActivity);
        type(editor, R.id.input_nick_name, "老王");
        assertTrue(shows(editor, "老王昵称已被人使用"));

        type(editor, R.id.input_nick_name, "小张");
        assertTrue(TestSupport.runUntil(() -> editor.findViewById(R.id.bar_action).isEnabled(), 10000));
        editor.findViewById(R.id.bar_action).performClick();
        assertTrue(shows(editor, "昵称修改成功"));
        assertTrue(TestSupport.runUntil(editor::isFinishing, 5000));
        assertEquals("小张", SessionUtils.getUserInfo().getProfile().getNickname());
    }

    @Test
    public void nicknameRules() {
        signUp(newPhone(), "abc123", "阿明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterNickNameActivity.class);
        intent.putExtra("nickname", "阿明");
        Activity editor = Robolectric.buildActivity(AlterNickNameActivity.class, intent).setup().get();
        View ok = editor.findViewById(R.id.bar_action);

        type(editor, R.id.input_nick_name, "-ab");
        assertTrue(shows(editor, editor.getString(R.string.error_invalid_nickname)));
        assertFalse(ok.isEnabled());
        type(editor, R.id.input_nick_name, "一二三四五六七八九");
        assertTrue(shows(editor, editor.getString(R.string.tip_nickname_max_length)));
        assertFalse(ok.isEnabled());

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

        type(screen, R.id.input_old_pwd, "wrong1");
        type(screen, R.id.input_new_pwd, "new456");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // a wrong old password: the server's message
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root(screen)).stream()
                .anyMatch(t -> t.contains("密码")), 10000));
        assertFalse(screen.isFinishing());

        type(screen, R.id.input_old_pwd, "abc123");
        ok.performClick();
        assertTrue(shows(screen, "密码修改成功"));
        assertTrue(TestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals(0, login(phone, "new456"));
        assertEquals(10001, login(phone, "abc123"));
    }

    @Test
    public void passwordRules() {
        signUp(newPhone(), "abc123", "规则");
        Activity screen = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        View ok = screen.findViewById(R.id.bar_action);

        type(screen, R.id.input_old_pwd, "abc");
        screen.findViewById(R.id.input_new_pwd).requestFocus();
        assertTrue(shows(screen, screen.getString(R.string.tip_password_min_length)));
        type(screen, R.id.input_old_pwd, "abc 123");
        assertTrue(shows(screen, screen.getString(R.string.error_invalid_password)));
        type(screen, R.id.input_new_pwd, "new456");
        assertFalse(ok.isEnabled());
        type(screen, R.id.input_old_pwd, "abc!23");
        assertTrue(ok.isEnabled());
    }

    @Test
    public void bindsAPhoneToASocialAccount() {
        // a QQ account has no phone yet
        Map<String, String> params = new HashMap<>();
        params.put("providerUserId", "qq-open-id-" + PHONES.incrementAndGet());
        params.put("accessToken", "qq-access-token");
        startSession(ApiClient.getInstance(1).getService().socialLogin("qq", SessionUtils.buildJsonBodyFromMap(params)).blockingFirst());
        String phone = newPhone();
        String taken = signUp(newPhone(), "abc123", "已占用");
        startSession(ApiClient.getInstance(1).getService().socialLogin("qq", SessionUtils.buildJsonBodyFromMap(params)).blockingFirst());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindUserInfoActivity.class);
        intent.putExtra("bindType", 10001);
        Activity input = Robolectric.buildActivity(BindUserInfoActivity.class, intent).setup().get();
        type(input, R.id.bind_phone_num, taken);
        input.findViewById(R.id.bar_action).performClick();
        TestSupport.runUntil(() -> false, 500);
        assertFalse(input.isFinishing());

        type(input, R.id.bind_phone_num, phone);
        input.findViewById(R.id.bar_action).performClick();
        assertTrue(TestSupport.runUntil(input::isFinishing, 10000));
        Activity commit = TestSupport.startNext(input);
        assertTrue(commit instanceof CommitInfoActivity);
        assertTrue(shows(commit, "绑定手机"));
        assertTrue(TestSupport.runUntil(() -> server.lastSmsCode(phone) != null, 10000));

        type(commit, R.id.bind_code, server.lastSmsCode(phone));
        type(commit, R.id.bind_input_password, "bind123");
        TestSupport.click(root(commit), "确定");
        assertTrue(shows(commit, "手机绑定成功"));
        assertTrue(TestSupport.runUntil(commit::isFinishing, 5000));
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

        // a picture in the gallery, cropped by the crop screen the picker opens
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropPicture/avatar.jpg");
        Activity crop = Robolectric.buildActivity(ImageCropActivity.class, ImageCropActivity.newIntent(profile,
                picture.getPath(), cropped.getPath(), "130, 550, 950, 1370", false)).setup().get();
        TestSupport.click(root(crop), "确定");
        assertTrue(TestSupport.runUntil(crop::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(cropped.length() > 0);

        // the picker hands the crop back to the profile, which uploads it
        Intent result = new Intent();
        result.putExtra("uri", Uri.fromFile(cropped));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(shows(profile, "上传成功"));
        String key = SessionUtils.getUserInfo().getProfile().getPicture();
        assertNotNull(key);
        byte[] kept = server.uploadedFile(key);
        assertNotNull(kept);
        assertArrayEquals(java.nio.file.Files.readAllBytes(cropped.toPath()), kept);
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
}

/*
 * Exercises the app's API service and its address settings against the StubServer from
 * TestSupport. One test walks sign-up (request a verify code, then register with the code the
 * server recorded) and then logs in with a different password. The other flips the ixmedor.server
 * system property to check how ApiUrls rewrites base and asset addresses, and it restores the
 * property afterwards so other tests see it unchanged.
 */
package com.ixmedor.app;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ApiService;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app's API client against the server stand-in, and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        StubServer server = TestSupport.server();
        ApiService api = ApiClient.getInstance(1).getService();
        // The phone is "139" plus eight zero-padded random digits, so it always has 11 digits; a
        // draw of 4567 gives 13900004567, so repeated runs rarely reuse an account.
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));

        BaseData sent = api.getVerifyCode(phone, "SIGNUP").blockingFirst();
        assertEquals(0, sent.getCode());
        Map<String, String> signUp = new HashMap<>();
        signUp.put("username", phone);
        signUp.put("password", "secret88");
        // substring(7) keeps the last four digits, so the example phone gets a nickname ending in
        // 4567.
        signUp.put("nickname", "测" + phone.substring(7));
        // Valid only after getVerifyCode above, because it reads the code the server generated for
        // this phone.
        signUp.put("code", server.lastSmsCode(phone));
        Token registered = api.register(SessionUtils.buildJsonBodyFromMap(signUp)).blockingFirst();
        assertEquals(0, registered.getCode());
        assertFalse(registered.getToken().isEmpty());

        Map<String, String> login = new HashMap<>();
        login.put("username", phone);
        login.put("password", "secret99");
        Token refused = api.login(SessionUtils.buildJsonBodyFromMap(login)).blockingFirst();
        // The account was registered with secret88, so this login must fail with the server's code
        // 10001, and its message must come through unchanged.
        assertEquals(10001, refused.getCode());
        assertEquals("密码错误", refused.getMessage());
    }

    @Test
    public void theSettingPointsEveryAddressAtTheServerAndUnsetLeavesThem() {
        // Kept so the finally block can put the setting back exactly as it was before, including
        // absent.
        String before = System.getProperty("ixmedor.server");
        try {
            System.clearProperty("ixmedor.server");
            assertEquals("https://api.quotes.example/v1/", ApiUrls.getBaseUrl(1));
            assertEquals("http://cdn.ixmedor.com/assets/about/rank.htm", ApiUrls.map("http://cdn.ixmedor.com/assets/about/rank.htm"));

            System.setProperty("ixmedor.server", "http://127.0.0.1:8765");
            // With the setting, the scheme is dropped and the host and path become a path under
            // the server root; the second base keeps its port inside that segment.
            assertEquals("http://127.0.0.1:8765/api.quotes.example/v1/", ApiUrls.getBaseUrl(1));
            assertEquals("http://127.0.0.1:8765/yunhq.sse.com.cn:32041/", ApiUrls.getBaseUrl(2));
            assertEquals("http://127.0.0.1:8765/cdn.sample-host.example/assets/template/md5.json",
                    ApiUrls.map("https://cdn.sample-host.example/assets/template/md5.json"));
            // an address already on the server stays as it is
            assertEquals("http://127.0.0.1:8765/api.quotes.example/v1/users/me",
                    ApiUrls.map(ApiUrls.getBaseUrl(1) + "users/me"));
        } finally {
            if (before == null) {
                System.clearProperty("ixmedor.server");
            } else {
                System.setProperty("ixmedor.server", before);
            }
        }
    }
}

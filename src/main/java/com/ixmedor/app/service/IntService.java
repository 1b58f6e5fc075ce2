/*
 * Queues one-off background jobs, each started by a static method that sends an action string to
 * onHandleIntent. The jobs upload the newbie-guide step and the version code, load the cached
 * district list into districts, bind the push alias from the session token, sign in to Wilddog,
 * and fetch server time. As an IntentService it handles intents one at a time on a single worker
 * thread and stops when the queue is empty. Network results go to the shared consumers in this
 * package, which log or store them.
 */
package com.ixmedor.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixmedor.app.App;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.AdressBean;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.ChannelUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.wilddog.wilddogauth.WilddogAuth;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.jsonwebtoken.impl.Base64UrlCodec;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntService extends IntentService {
    private static final String INTENT_ACTION_UPLOAD_NEWBILE_GUIDE = "com.ixmedor.service.IntService.action.UPLOAD\uff3fNEWBILE_GUIDE";
    private static final String INTENT_ACTION_UPLOAD_VERSIONCODE = "com.ixmedor.service.IntService.action.UPLOAD_VERSIONCODE";
    private static final String INTENT_ACTION_READ_DISTRICT = "com.ixmedor.service.IntService.action.READ_DISTRICT";
    private static final String INTENT_ACTION_PUSH_BIND_ALIASE = "com.ixmedor.service.IntService.action.PUSH_BIND_ALIASE";
    private static final String INTENT_ACTION_WILDDOG_AUTH = "com.ixmedor.service.IntService.action.WILDDOG_AUTH";
    /**
     * No start method in this class sends this action.
     */
    private static final String INTENT_ACTION_MANUAL_REFRESH_SERVER_TIME = "com.ixmedor.service.IntService.action.MANUAL_REFRESH_SERVER_TIME";
    private static final String NEWBILE_GUIDE_COUNT = "count";

    /**
     * Process-wide list filled by readDistrict. Copy-on-write lets other threads iterate it while
     * the worker replaces its contents.
     */
    public static final List<AdressBean> districts = new CopyOnWriteArrayList<>();
    private final String tag = "IntService";

    public IntService() {
        super("IntService");
    }

    /**
     * count is uploaded as the guide step and must not be null, because uploadNewbieGuide trims
     * it.
     */
    public static void startUploadNewbieGuide(Context context, String count) {
        Intent intent = new Intent(context, IntService.class);
        intent.setAction(INTENT_ACTION_UPLOAD_NEWBILE_GUIDE);
        intent.putExtra(NEWBILE_GUIDE_COUNT, count);
        context.startService(intent);
    }

    public static void startUploadVersionCode(Context context) {
        Intent intent = new Intent(context, IntService.class);
        intent.setAction(INTENT_ACTION_UPLOAD_VERSIONCODE);
        context.startService(intent);
    }

    public static void startReadDistrict(Context context) {
        Intent intent = new Intent(context, IntService.class);
        intent.setAction(INTENT_ACTION_READ_DISTRICT);
        context.startService(intent);
    }


    public static void startPushBindAlias(Context context) {
        Intent intent = new Intent(context, IntService.class);
        intent.setAction(INTENT_ACTION_PUSH_BIND_ALIASE);
        context.startService(intent);
    }


    public static void startWilddogAuth(Context context) {
        Intent intent = new Intent(context, IntService.class);
        intent.setAction(INTENT_ACTION_WILDDOG_AUTH);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (INTENT_ACTION_READ_DISTRICT.equals(action)) {
                readDistrict();
            } else if (INTENT_ACTION_PUSH_BIND_ALIASE.equals(action)) {
                bindPushAlias();
            } else if (INTENT_ACTION_WILDDOG_AUTH.equals(action)) {
                signInWilddog();
            } else if (INTENT_ACTION_MANUAL_REFRESH_SERVER_TIME.equals(action)) {
                refreshServerTime();
            } else if (TextUtils.equals(INTENT_ACTION_UPLOAD_NEWBILE_GUIDE, action)) {
                uploadNewbieGuide(intent.getStringExtra(NEWBILE_GUIDE_COUNT));
            } else if (TextUtils.equals(INTENT_ACTION_UPLOAD_VERSIONCODE, action)) {
                uploadVersionCode();
            }
        }
    }

    /**
     * Sends the version code as a string, so code 42 goes out as {"version":"42"}. Without
     * subscribeOn, the subscription is made on this worker thread.
     */
    private void uploadVersionCode() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(AppUtils.getVersionCode(AppUtils.getContext(), AppUtils.getContext().getPackageName())));
        ApiClient
                .getInstance(1)
                .getService().uploadVersion(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
                .subscribe(UploadResponseConsumer.getInstance(), UploadErrorConsumer.getInstance());

    }

    /**
     * The JSON is parsed before the list is cleared. A missing cache, whose default is the empty
     * string, or bad JSON throws JSONException and leaves the old contents in place. After a
     * successful parse the list is cleared and refilled element by element, so another thread can
     * briefly see it empty or partly filled.
     */
    private void readDistrict() {
        String districtString = SessionUtils.getEntityJson("t_s_district", "");
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(districtString);
            districts.clear();
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                AdressBean adressBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), AdressBean.class);
                districts.add(adressBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the uid claim from the session JWT. The token is split on dots, the second segment is
     * Base64url-decoded, and the resulting JSON must hold a string uid; for example, {"uid":"7"}
     * binds alias 7. When ChannelUtils.isXiaomi() is true the alias goes to MiPushClient;
     * otherwise PushManager.bindAlias is used and its result is logged. An empty token does
     * nothing, and a missing uid is only logged.
     */
    private void bindPushAlias() {
        String token = SessionUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            String base64UrlEncodedClaim = token.split("\\.")[1];
            String jwt = new Base64UrlCodec().decodeToString(base64UrlEncodedClaim);
            try {
                JSONObject content = new JSONObject(jwt);
                if (ChannelUtils.isXiaomi()) {
                    MiPushClient.setAlias(App.getContext(), content.getString("uid"), null);
                } else {
                    if (PushManager.getInstance().bindAlias(App.getContext(), content.getString("uid"))) {
                        Log.d("GETUI", "别名绑定成功(" + PushManager.getInstance().getClientid(App.getContext()) + " -> " + content.getString("uid") + ")");
                    } else {
                        Log.d("GETUI", "别名绑定失败(" + PushManager.getInstance().getClientid(App.getContext()) + " -> " + content.getString("uid") + ")");

                    }
                }
            } catch (JSONException e) {
                Log.d("GETUI", "别名绑定异常(" + PushManager.getInstance().getClientid(App.getContext()) + ")");
            }

        }
    }

    /**
     * Signs in only when a stored token exists; WilddogCompleteListener logs the outcome and signs
     * out on failure.
     */
    private void signInWilddog() {
        String token = SessionUtils.getWilldogToken();
        if (!TextUtils.isEmpty(token)) {
            WilddogAuth.getInstance().signInWithCustomToken(token).addOnCompleteListener(WilddogCompleteListener.getInstance());
        }
    }

    /**
     * Uploads the trimmed step, so " 3 " is sent as {"step":"3"}. StepResponseConsumer ignores the
     * reply.
     */
    private void uploadNewbieGuide(String step) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("step", step.trim());
        ApiClient
                .getInstance(1)
                .getService().uploadGuideStep(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
                .subscribe(StepResponseConsumer.getInstance(), StepErrorConsumer.getInstance());
    }


    /**
     * The try only covers building and subscribing to the call. Request errors reach
     * ServerTimeErrorConsumer, and a valid response updates TimeUtils through ServerTimeConsumer.
     */
    private void refreshServerTime() {
        try {
            ApiClient
                    .getInstance(1)
                    .getService()
                    .getServerTime()
                    .subscribe(ServerTimeConsumer.getInstance(), ServerTimeErrorConsumer.forService(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "IntService onCreate");
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // super.onStart is where IntentService queues the intent for onHandleIntent, so this call
        // must stay.
        super.onStart(intent, startId);
        Log.e("TAG", "IntService onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "IntService onDestroy");
    }


}

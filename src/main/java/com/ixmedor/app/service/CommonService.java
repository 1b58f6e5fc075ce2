/*
 * Started service that runs three background jobs on demand: refreshing the session token,
 * downloading the rank-list rules text into preferences, and reporting an app start with a given
 * token. Callers use the static start methods, which send an action string that onStartCommand
 * dispatches on. Each job runs asynchronously and hands its result to a shared consumer or
 * callback. onCreate prepares the BusinessCache directory and the preferences store before any
 * command arrives.
 */
package com.ixmedor.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixmedor.app.App;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.utils.CacheUtils;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.utils.SessionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.Call;

/**
 * 后台刷新 token、加载排行规则、记录应用启动的服务
 */
public class CommonService extends Service {
    private static final String ACTION_REFRESH_TOKEN = "com.ixmedor.service.CommonService.action.REFRESH_TOKEN";
    private static final String ACTION_INIT_RANK_RULES = "com.ixmedor.service.CommonService.action.init_ranklist_rules";
    private static final String ACTION_RECORD_APP_START = "com.ixmedor.service.CommonService.action.RECOD_APP_START";
    private static final String PARAM_TOKEN = "token";

    private PrefsHelper store;
    private String cachePath;

    public CommonService() {

    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startRefreshToken(Context context) {
        Intent intent = new Intent(context, CommonService.class);
        intent.setAction(ACTION_REFRESH_TOKEN);
        context.startService(intent);
    }

    public static void startInitRankRules(Context context) {
        Intent intent = new Intent(context, CommonService.class);
        intent.setAction(ACTION_INIT_RANK_RULES);
        context.startService(intent);
    }


    /**
     * token travels as an extra and is read back in onStartCommand; it may be null.
     */
    public static void startRecordAppStart(Context context, String token) {
        Intent intent = new Intent(context, CommonService.class);
        intent.setAction(ACTION_RECORD_APP_START);
        intent.putExtra(PARAM_TOKEN, token);
        context.startService(intent);
    }

    /**
     * Runs once before the first onStartCommand, so store is already set when the callback in
     * loadRankRules writes to it.
     */
    @Override
    public void onCreate() {
        File cacheFile = CacheUtils.getDiskCacheDir("BusinessCache");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        store = PrefsHelper.from(App.getContext());
        cachePath = cacheFile.getAbsolutePath();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed and call this
        // method with a null intent, which this check ignores. Unknown actions are ignored as
        // well.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_REFRESH_TOKEN.equals(action)) {
                refreshToken();
            } else if (TextUtils.equals(action, ACTION_INIT_RANK_RULES)) {
                loadRankRules();
            } else if (ACTION_RECORD_APP_START.equals(action)) {
                recordAppStart(intent.getStringExtra(PARAM_TOKEN));
            }
        }
        return START_STICKY;
    }

    /**
     * Subscribes on a new thread. BaseDataConsumer discards the response, and errors only print a
     * stack trace.
     */
    private void recordAppStart(String token) {
        ApiClient.getInstance(1).getService().recordAppStart(token)
                .subscribeOn(Schedulers.newThread())
                .subscribe(BaseDataConsumer.getInstance(), CommonErrorConsumer.getInstance());
    }

    /**
     * Empty responses and failures both leave the previously stored value under rank_list_rules
     * untouched, so the last non-empty copy stays available.
     */
    private void loadRankRules() {
        OkHttpUtils.get().url(ApiUrls.map("http://cdn.ixmedor.com/assets/about/rank.htm".trim()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        saveRankRules(response, id);
                    }

                    public void saveRankRules(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            store.putString("rank_list_rules", response);
                        }
                    }
                });
    }

    /**
     * Sends the current token on the io scheduler. TokenConsumer stores the new token only when
     * the response code is 0; otherwise the old token stays.
     */
    private void refreshToken() {
        ApiClient.getInstance(1).getService().refreshToken(SessionUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(TokenConsumer.getInstance(), CommonServiceErrorConsumer.getInstance());
    }
}

/*
 * Runs the launch screen. A background thread does three startup steps in order: it syncs the
 * server clock, refreshes local template tables whose checksums changed, and validates any saved
 * login token, stopping at the first step that fails. On success it posts a string event on
 * EventBus, and the main-thread subscriber then uses MainHandler to open GuideActivity or
 * MainActivity after one second, depending on the stored version code. On failure the tips text
 * becomes clickable with a retry message and loadFailed is set, which also lets the back key open
 * an exit dialog. The md5 record is shared by initViews and updateTemplates to compare and store
 * table checksums.
 */
package com.ixmedor.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.rholder.retry.RetryException;
import com.github.rholder.retry.Retryer;
import com.github.rholder.retry.RetryerBuilder;
import com.github.rholder.retry.StopStrategies;
import com.github.rholder.retry.WaitStrategies;
import com.google.common.base.Predicates;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.tendcloud.tenddata.TCAgent;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.Md5;
import com.ixmedor.app.db.T_s_achievement;
import com.ixmedor.app.db.T_s_config;
import com.ixmedor.app.db.T_s_district;
import com.ixmedor.app.db.T_s_exchange_calendar;
import com.ixmedor.app.db.T_s_quest;
import com.ixmedor.app.db.T_s_quest_condition;
import com.ixmedor.app.db.T_s_switch;
import com.ixmedor.app.db.T_s_vip;
import com.ixmedor.app.db.T_s_vip_privilege;
import com.ixmedor.app.db.T_s_vip_privilege_relation;
import com.ixmedor.app.service.CommonService;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private TextView tipsView;
    /**
     * True only after the latest load attempt failed; while it is false, onKeyDown swallows the
     * back key so the splash cannot be left mid-load.
     */
    private volatile boolean loadFailed = false;

    /**
     * Checksum record loaded in initViews; updateTemplates compares each remote checksum with it
     * and writes new values into it as tables are replaced.
     */
    private Md5 md5;

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper;
     * both the failure update from the loader thread and the navigation messages go through it.
     */
    final MainHandler handler = new MainHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        TCAgent.onEvent(App.getContext(), "闪屏页初始化");
        tipsView = (TextView) findViewById(R.id.splash_tips);
        // Taps on the tips text go to the listener from SplashTipsRetryClickListener; loadData
        // makes the view unclickable while loading, and only a failed load makes it clickable
        // again.
        tipsView.setOnClickListener(SplashTipsRetryClickListener.create(this));

        md5 = DBManager.getInstance().queryMd5File();
        // With no stored record a new one is used, and updateTemplates inserts it before the first
        // table is replaced.
        if (md5 == null) {
            md5 = new Md5();
        }
        md5.setId(Long.parseLong("100"));
        // Message 1003 makes MainHandler call loadData on the main thread once initViews has
        // returned.
        handler.sendEmptyMessage(1003);
    }

    private void loadData() {
        // Reset on every attempt, including retries, so the back key is blocked again while
        // loading.
        loadFailed = false;
        tipsView.setClickable(false);
        tipsView.setText("正在加载数据");
        // The network steps block, including retry waits of up to 10 seconds each, so they run on
        // a separate thread rather than the main thread.
        new Thread() {
            @Override
            public void run() {
                // && short-circuits: templates are not fetched if the clock sync fails, and the
                // login is not checked if the template update fails.
                if (syncServerTime() && updateTemplates() && checkLogin()) {
                    // This string must equal the one onLoadTemplateFinish compares against, or no
                    // navigation happens.
                    EventBus.getDefault().post("loadTemplateFileFinish");
                } else {
                    // View changes must run on the main thread, so the failure state is posted to
                    // the handler instead of being set from this thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tipsView.setClickable(true);
                            tipsView.setText("网络异常，点击重新加载");
                            tipsView.setVisibility(View.VISIBLE);
                            loadFailed = true;
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns true when there is no token, or when the server gave a definite answer (user info,
     * or a rejected token that is then cleared). Returns false only when every attempt failed or
     * threw.
     */
    private boolean checkLogin() {
        boolean isOk = false;

        final String token = SessionUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            // Without a saved token there is no login to verify, so loading continues as a
            // logged-out user.
            return true;
        }

        // A null result, an IOException or a runtime exception triggers another attempt. The waits
        // follow a Fibonacci sequence capped at 10 seconds, and after the third attempt the
        // retryer throws RetryException.
        Retryer<Pair<Boolean, UserInfo>> retryer = RetryerBuilder.<Pair<Boolean, UserInfo>>newBuilder()
                .retryIfResult(Predicates.isNull())
                .retryIfExceptionOfType(IOException.class)
                .retryIfRuntimeException()
                .withWaitStrategy(WaitStrategies.fibonacciWait(10, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterAttempt(3))
                .build();
        try {
            Pair<Boolean, UserInfo> pair = retryer.call(new Callable<Pair<Boolean, UserInfo>>() {
                @Override
                public Pair<Boolean, UserInfo> call() throws Exception {
                    //请求用户信息
                    Response response = OkHttpUtils.get().url(ApiUrls.getBaseUrl(1) + "users/me")
                            .addHeader("Authorization", SessionUtils.getToken())
                            .build()
                            .execute();
                    // For example, a 200 response with code 0 returns (true, user). A 200 with any
                    // other code, or a 401, clears the tokens and returns (true, null), so the app
                    // continues logged out. Any other status, such as 500, returns null and is
                    // retried.
                    switch (response.code()) {
                        case 200:
                            UserInfo userInfo = JsonUtils.fromJson(response.body().string(), UserInfo.class);
                            if (userInfo.getCode() == 0) {
                                return new Pair<>(true, userInfo);
                            }
                            SessionUtils.clearTokens();
                            return new Pair<>(true, null);
                        case 401:
                            SessionUtils.clearTokens();
                            return new Pair<>(true, null);
                        default:
                            return null;
                    }
                }
            });
            // A pair is only returned when the callable gave a non-null value, because null
            // results are retried until RetryException is thrown.
            if (pair != null) {
                isOk = true;
                if (pair.second != null) {
                    // The expiry check uses the token read before the request, and a refresh
                    // starts only when valid user info came back.
                    if (SessionUtils.isTokenExpiringSoon(token)) {
                        CommonService.startRefreshToken(App.getContext());
                    }
                    SessionUtils.saveUserInfo(pair.second);
                    SessionUtils.initServices(this);
                }
            }
        } catch (RetryException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return isOk;
    }

    /**
     * Runs on the main thread for any String posted on EventBus. The tips text changes for every
     * string, but only the load-finished event schedules navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadTemplateFinish(String param) {
        tipsView.setText("数据加载完成");
        try {
            if ("loadTemplateFileFinish".equals(param)) {
                //检测更新
                if (AppUtils.getVersionCode(App.getContext(), App.getContext().getPackageName()) > SpUtils.getInt(App.getContext(), "app_version_code", 0)) {
                    SpUtils.remove(App.getContext(), "app_version_code");
                    // The one-second delay leaves the completion text on screen before MainHandler
                    // navigates away.
                    handler.sendEmptyMessageDelayed(10001, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(10002, 1000);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步时间
     */
    private boolean syncServerTime() {
        // Uses the same retry policy as checkLogin; an empty response, including after exhausted
        // retries, makes the sync fail.
        String response = SessionUtils.callWithRetry(ApiUrls.getBaseUrl(1) + "public/clock", 
                WaitStrategies.fibonacciWait(10, TimeUnit.SECONDS), 
                StopStrategies.stopAfterAttempt(3));
        boolean isOk = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String times = jsonObject.optString("zonedDateTime");
                if (times != null) {
                    TimeUtils.setServerTime(times);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result comes from TimeUtils.checkServerTime, which also runs when the JSON could
            // not be parsed and setServerTime was skipped.
            isOk = TimeUtils.checkServerTime();
        }

        return isOk;
    }

    /**
     * Downloads a checksum manifest. For each listed table whose checksum differs from the md5
     * record, it downloads that table's JSON, replaces the local rows and stores the new checksum.
     * Returns true only when the manifest has an md5 object and the loop finishes without an empty
     * download or an exception.
     */
    private boolean updateTemplates() {
        String response = SessionUtils.callWithRetry("https://cdn.sample-host.example/assets/template/md5.json", 
                WaitStrategies.fibonacciWait(10, TimeUnit.SECONDS), 
                StopStrategies.stopAfterAttempt(3));
        boolean isOk = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObject1 = jsonObject.optJSONObject("md5");
                if (jsonObject1 != null) {
                    // On a first run the record is inserted here, so the upDateMd5File calls below
                    // update an existing row.
                    if (DBManager.getInstance().queryMd5File() == null) {
                        DBManager.getInstance().insertMd5File(md5);
                    }

                    Iterator<String> iterator = jsonObject1.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key == null) {
                            continue;
                        }
                        String value = jsonObject1.optString(key);
                        String md5Value = null;
                        // A key not in this list leaves md5Value null.
                        switch (key) {
                            case "t_s_quest":
                                md5Value = md5.getT_s_quest();
                                break;
                            case "t_s_quest_condition":
                                md5Value = md5.getT_s_quest_condition();
                                break;
                            case "t_s_switch":
                                md5Value = md5.getT_s_switch();
                                break;
                            case "t_s_achievement":
                                md5Value = md5.getT_s_achievement();
                                break;
                            case "t_s_vip":
                                md5Value = md5.getT_s_vip();
                                break;
                            case "t_s_vip_privilege":
                                md5Value = md5.getT_s_vip_privilege();
                                break;
                            case "t_s_vip_privilege_relation":
                                md5Value = md5.getT_s_vip_privilege_relation();
                                break;
                            case "t_s_config":
                                md5Value = md5.getT_s_config();
                                break;
                            case "t_s_district":
                                md5Value = md5.getT_s_district();
                                break;
                            case "t_s_exchange_calendar":
                                md5Value = md5.getT_s_exchange_calendar();
                                break;
                            default:
                                break;
                        }

                        // A null stored checksum counts as changed, so the table is downloaded.
                        // For example, stored "abc" and manifest "abd" trigger a download, while
                        // equal strings skip the key. An unlisted key is also downloaded, but the
                        // second switch ignores it.
                        if (md5Value == null || !md5Value.equals(value)) { 
                            String body = SessionUtils.callWithRetry("https://cdn.sample-host.example/assets/template/" + key + ".json", 
                                    WaitStrategies.fibonacciWait(10, TimeUnit.SECONDS),
                                    StopStrategies.stopAfterAttempt(3));

                            // An empty body aborts the whole update with false. Tables replaced
                            // earlier in this loop stay replaced, and their checksums were already
                            // saved.
                            if (TextUtils.isEmpty(body)) {
                                return false;
                            } else {
                                List list;
                                switch (key) {
                                    case "t_s_quest":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_quest>>() {
                                        }.getType());
                                        // Rows and checksum are replaced only for a non-empty
                                        // list. A null or empty list keeps the old rows and the
                                        // old checksum, so that table is fetched again on the next
                                        // launch.
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_quest(value);
                                            DBManager.getInstance().deleteAllQuest();
                                            DBManager.getInstance().insertListQuest(list);
                                        }
                                        break;
                                    case "t_s_quest_condition":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_quest_condition>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_quest_condition(value);
                                            DBManager.getInstance().deleteAllQuestCondition();
                                            DBManager.getInstance().insertListQuestCondition(list);
                                        }
                                        break;
                                    case "t_s_switch":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_switch>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_switch(value);
                                            DBManager.getInstance().deleteAllSwitch();
                                            DBManager.getInstance().insertListSwitch(list);
                                        }
                                        break;
                                    case "t_s_achievement":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_achievement>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_achievement(value);
                                            DBManager.getInstance().deleteAllAchievement();
                                            DBManager.getInstance().insertListAchievement(list);
                                        }
                                        break;
                                    case "t_s_vip":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_vip>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_vip(value);
                                            DBManager.getInstance().deleteAllVip();
                                            DBManager.getInstance().insertListVip(list);
                                        }
                                        break;
                                    case "t_s_vip_privilege":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_vip_privilege>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_vip_privilege(value);
                                            DBManager.getInstance().deleteAllVipPrivilege();
                                            DBManager.getInstance().insertListVipPrivilege(list);
                                        }
                                        break;
                                    case "t_s_vip_privilege_relation":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_vip_privilege_relation>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_vip_privilege_relation(value);
                                            DBManager.getInstance().deleteAllVipPrivilegeRelation();
                                            DBManager.getInstance().insertListVipPrivilegeRelation(list);
                                        }
                                        break;
                                    case "t_s_config":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_config>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_config(value);
                                            DBManager.getInstance().deleteAllConfig();
                                            DBManager.getInstance().insertListConfig(list);
                                        }
                                        break;
                                    case "t_s_district":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_district>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_district(value);
                                            DBManager.getInstance().deleteAllDistrict();
                                            DBManager.getInstance().insertListDistrict(list);
                                        }
                                        break;
                                    case "t_s_exchange_calendar":
                                        list = new Gson().fromJson(body, new TypeToken<List<T_s_exchange_calendar>>() {
                                        }.getType());
                                        if (list != null && !list.isEmpty()) {
                                            md5.setT_s_exchange_calendar(value);
                                            DBManager.getInstance().deleteAllExchangeCalendar();
                                            DBManager.getInstance().insertListExchangeCalendar(list);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Saved after each changed key, so tables finished before a later
                            // failure are not downloaded again on retry.
                            DBManager.getInstance().upDateMd5File(md5);
                        }
                    }
                    // Reached only when every key was processed.
                    isOk = true;
                }
            } catch (Exception e) {
            }
        }

        return isOk;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key in both branches keeps the activity from finishing by
        // default: the key is ignored while loading or after success, and after a failure it shows
        // a dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loadFailed) {
                return true;
            }

            // Builds a dialog from the circledialog library using the exit_application text, the
            // cancle and ok strings, and the listener returned by
            // SplashExitConfirmClickListener.create(this).
            new com.mylhyl.circledialog.d.a_2(this)
                    .a(new com.mylhyl.circledialog.a.c() {
                        @Override
                        public void a(TextParams params) {
                            params.b = getString(R.string.exit_application);
                            params.f = 32;
                            params.a = new int[]{30, 30, 30, 30};
                            params.e = getResources().getColor(R.color.color_33);
                            params.g = Gravity.CENTER;
                            params.c = 96;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.b() {
                        @Override
                        public void a(DialogParams params) {
                            params.b = true;
                            params.c = true;
                        }
                    })
                    .a(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .b(new com.mylhyl.circledialog.a.a_2() {
                        @Override
                        public void a(ButtonParams params) {
                            params.f = 32;
                            params.g = 96;
                        }
                    })
                    .a(0.8f)
                    .b(getString(R.string.cancle), null)
                    .a(getString(R.string.ok), SplashExitConfirmClickListener.create(this))
                    .b();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, with a weak reference, so queued or delayed messages do not keep a finished activity
     * alive; a message that arrives after the activity has been collected is dropped.
     */
    private static class MainHandler extends Handler {
        WeakReference<Activity> activityRef;
        MainHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // The cast relies on the handler being built only with a SplashActivity, as the field
            // initializer does.
            SplashActivity activity = (SplashActivity) activityRef.get();
            if (activity == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case 1003:
                    activity.loadData();
                    break;
                case 10001://有更新
                    // finish() removes the splash, so pressing back on the next screen does not
                    // return here.
                    activity.startActivity(new Intent(activity, GuideActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                    break;
                case 10002:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

}

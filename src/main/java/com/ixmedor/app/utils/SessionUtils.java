/*
 * Session and market helpers used across the app. Tokens and user info go into SpUtils under fixed
 * keys, and the stored token has a "Bearer " prefix so it can be sent as the Authorization header.
 * Expiry and uid are read by Base64url-decoding the JWT payload segment. Trading checks join the
 * DBManager exchange calendar with the TimeUtils clock. There are also JSON request bodies,
 * Guava-Retrying wrappers for blocking HTTP calls, a shake animator and the startup sequence of
 * background services.
 */
package com.ixmedor.app.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.task.RetryCallable;
import com.github.rholder.retry.RetryException;
import com.github.rholder.retry.Retryer;
import com.github.rholder.retry.RetryerBuilder;
import com.github.rholder.retry.StopStrategies;
import com.github.rholder.retry.StopStrategy;
import com.github.rholder.retry.WaitStrategies;
import com.github.rholder.retry.WaitStrategy;
import com.google.common.base.Predicates;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.ixmedor.app.App;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_achievement;
import com.ixmedor.app.db.T_s_config;
import com.ixmedor.app.db.T_s_district;
import com.ixmedor.app.db.T_s_exchange_calendar;
import com.ixmedor.app.db.T_s_quest;
import com.ixmedor.app.db.T_s_quest_condition;
import com.ixmedor.app.db.T_s_switch;
import com.ixmedor.app.db.T_s_vip;
import com.ixmedor.app.db.T_s_vip_privilege;
import com.ixmedor.app.service.CommonService;
import com.ixmedor.app.service.IntService;
import com.zhy.http.okhttp.OkHttpUtils;

import io.jsonwebtoken.impl.Base64UrlCodec;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionUtils {

  /**
   * Turns one locally stored row, picked by table name and numeric id, into JSON; an unknown name
   * or a missing row gives "", and a non-numeric id makes Long.valueOf throw.
   */
  public static String getEntityJson(String entity, String id) {
    String json = "";
    switch (entity) {
      case "t_s_quest":
        T_s_quest q = DBManager.getInstance().queryQuestById(Long.valueOf(id));
        if (q != null)
          json = JsonUtils.toJson(q);
        break;
      case "t_s_switch":
        T_s_switch s = DBManager.getInstance().querySwitchById(Long.valueOf(id));
        if (s != null)
          json = JsonUtils.toJson(s);
        break;
      case "t_s_achievement":
        T_s_achievement a = DBManager.getInstance().queryAchievementById(Long.valueOf(id));
        if (a != null)
          json = JsonUtils.toJson(a);
        break;
      case "t_s_vip":
        T_s_vip v = DBManager.getInstance().queryVipById(Long.valueOf(id));
        if (v != null)
          json = JsonUtils.toJson(v);
        break;
      case "t_s_config":
        T_s_config c = DBManager.getInstance().queryConfigById(Long.valueOf(id));
        if (c != null)
          json = JsonUtils.toJson(c);
        break;
      case "t_s_vip_privilege":
        T_s_vip_privilege p = DBManager.getInstance().queryVipPrivilegeById(Long.valueOf(id));
        if (p != null)
          json = JsonUtils.toJson(p);
        break;
      case "t_s_quest_condition":
        T_s_quest_condition c2 = DBManager.getInstance().queryQuestConditionById(Long.valueOf(id));
        if (c2 != null)
          json = JsonUtils.toJson(c2);
        break;
      case "t_s_district":
        // The district case ignores id and serialises the whole list.
        List<T_s_district> provincesList = DBManager.getInstance().queryDistrictList();
        if (provincesList != null)
          json = JsonUtils.toJson(provincesList);
        break;
      default:
        break;
    }

    return json;
  }

  /**
   * TAG is used only for logging. The answer is true only when an XSHG row has today's ISO date
   * (LocalDate.toString gives yyyy-MM-dd) and is open. A missing calendar, or a null from the
   * clock, raises a NullPointerException that is caught, so the result is false.
   */
  public static boolean isTradingDay(String TAG) {

    try {
      //查询交易日历数据并判断当天是否为交易日
      List<T_s_exchange_calendar> calendarList = DBManager.getInstance().queryExchangeCalendarList();

      LocalDate currentDate = TimeUtils.now().toLocalDate();
      if (calendarList == null) {
        throw new NullPointerException("bd t_s_exchange_calendar not exist");
      }
      for (T_s_exchange_calendar calendar : calendarList) {
        if (calendar.getExchange_cd().equals("XSHG")) {
          if (currentDate.toString().equals(calendar.getCalendar_date())) {
            if (calendar.getOpen()) {
              //交易日
              LogUtils.log(TAG, "today is open guessGame");
              return true;
            }
          }
        }
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns 1 while trading and 2 otherwise. The comparisons are strict, so 09:30:00, 11:26:00 and
   * 13:00:00 exactly all give 2; 10:15 on a trading day gives 1, 12:00 gives 2, and anything from
   * 14:56 on gives 2.
   */
  public static int getMarketStatus(String TAG) {
    boolean isTradingDays = isTradingDay(TAG);

    int state = 2;
    if (isTradingDays) {
      //是交易日
      LocalTime currentTime = TimeUtils.now().toLocalTime();

      if (!currentTime.isBefore(new LocalTime(9, 30, 0))) {
        //在9:30开市之后
        if (currentTime.isAfter(new LocalTime(9, 30, 0)) && currentTime.isBefore(new LocalTime(11, 26, 0))) {
          //9:30~11:26交易中
          state = 1;
        } else if (currentTime.isAfter(new LocalTime(11, 26, 0)) && currentTime.isBefore(new LocalTime(13, 0, 0))) {
          //11:26~13:00午间休市
          state = 2;
        } else if (currentTime.isAfter(new LocalTime(13, 0, 0)) && currentTime.isBefore(new LocalTime(14, 56, 0))) {
          //13:00~14:56交易中
          state = 1;
        } else {
          //14:56之后收市
          state = 2;
        }
      } else {
        //收市
        state = 2;
      }
    } else {
      //不是交易日
      state = 2;
    }
    return state;
  }

  public static void saveToken(String token) {
    SpUtils.remove(App.getContext(), "token");
    // The prefix is stored with the token so getToken can be passed straight into an Authorization
    // header, as fetchUserInfo does.
    SpUtils.put(App.getContext(), "token", "Bearer " + token);
  }

  public static void saveWilldogToken(String token) {
    SpUtils.remove(App.getContext(), "willdog_token");
    SpUtils.put(App.getContext(), "willdog_token", token);
  }

  public static String getWilldogToken() {
    return SpUtils.getString(App.getContext(), "willdog_token", null);
  }

  /**
   * Clears all three token keys and the stored user, then empties the cache directory, so it
   * should run only when the whole session is over.
   */
  public static void clearTokens() {
    SpUtils.remove(App.getContext(), "connectToken");
    SpUtils.remove(App.getContext(), "willdog_token");
    SpUtils.remove(App.getContext(), "token");
    clearUserInfo();
    CacheUtils.clearDir(App.getContext().getCacheDir().getPath());
  }

  /**
   * Synchronised with saveUserInfo on the class lock, so a read never sees the remove-then-put of
   * a save halfway through; null means nothing is stored.
   */
  public synchronized static UserInfo getUserInfo() {
    if (SpUtils.contains(App.getContext(), "userinfo")) {
      String userJson = SpUtils.getString(App.getContext(), "userinfo", "");
      return JsonUtils.fromJson(userJson, UserInfo.class);
    }
    return null;
  }

  public static synchronized void saveUserInfo(UserInfo userInfo) {
    try {
      // A null user raises an exception caught below, so nothing is written and the old value
      // stays.
      if (userInfo == null)
        throw new NullPointerException("userInfo is null");
      String userJson = JsonUtils.toJson(userInfo);
      SpUtils.remove(App.getContext(), "userinfo");
      SpUtils.put(App.getContext(), "userinfo", userJson);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void clearUserInfo() {
    if (SpUtils.contains(App.getContext(), "userinfo")) {
      SpUtils.remove(App.getContext(), "userinfo");
    }
  }

  public static boolean shouldRefreshQuote() {

    LocalTime currentTime = TimeUtils.now().toLocalTime();
    // True only outside the windows, and only on a trading day: before 09:30:08, between 11:28:08
    // and 13:00:08, or after 14:58:08. At 12:00 the calendar is checked; at 10:00 it returns false
    // without a calendar lookup.
    if (currentTime.isBefore(new LocalTime(9, 30, 8))
        || (currentTime.isAfter(new LocalTime(11, 28, 8)) && currentTime.isBefore(new LocalTime(13, 0, 8)))
        || currentTime.isAfter(new LocalTime(14, 58, 8))) {
      return isTradingDay("");
    }
    return false;
  }

  public static boolean isMarketClosed() {
    LocalTime currentTime = TimeUtils.now().toLocalTime();
    // True from midnight through 00:09:59 and from 23:58:00 on; 00:05 gives true, 12:00 gives
    // false.
    return !currentTime.isAfter(new LocalTime(0, 9, 59)) || !currentTime.isBefore(new LocalTime(23, 58, 0));
  }

  public static String getToken() {
    // Returns "" when no token is stored; otherwise the value includes the "Bearer " prefix.
    String token = SpUtils.getString(App.getContext(), "token", "");
    LogUtils.log("LOGIN", token);
    return token;
  }

  public static RequestBody buildJsonBodyFromMap(Map<String, String> param) {
    String json = JsonUtils.toJson(param);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    return body;
  }

  public static RequestBody buildJsonBody(Object data) {
    String json = JsonUtils.toJson(data);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    return body;
  }

  /**
   * 解析token中的exp，返回过期时间（毫秒），失败时返回0
   */
  public static long getTokenExpiry(String token) {
    long milli = 0;
    try {
      if (TextUtils.isEmpty(token)) {
        throw new NullPointerException("token is null");
      }
      String[] tokenParts = token.split("\\.");
      String role = (tokenParts[1]);
      String decoded = new Base64UrlCodec().decodeToString(role);
      JSONObject r = new JSONObject(decoded);
      milli = r.getLong("exp") * 1000;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    } finally {
      return milli;
    }
  }

  /**
   * True only when expiry lies in the next hour, meaning 0 < expiry - now <= 3600000 ms: 30
   * minutes ahead gives true, 2 hours ahead or already past gives false. An undecodable token
   * gives 0 and therefore false, while a missing clock gives true.
   */
  public static boolean isTokenExpiringSoon(String token) {

    long expiry = getTokenExpiry(token);
    if (expiry > 0) {
      if (TimeUtils.now() == null) {
        return true;
      }
      long currentTime = TimeUtils.now().getMillis();
      return expiry - currentTime > 0 && expiry - currentTime <= 60 * 60 * 1000;
    }
    return false;
  }

  public static boolean isTokenValid() {
    if (!TextUtils.isEmpty(SessionUtils.getToken())) {
      long tokenExpiryStamp = SessionUtils.getTokenExpiry(SessionUtils.getToken());
      long currentTimestamp = TimeUtils.now().getMillis();

      // A token whose expiry could not be read gives 0, which any real current time exceeds, so
      // the result is false.
      if (currentTimestamp <= tokenExpiryStamp) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public static String getChannelName(Context ctx) {
    if (ctx == null) {
      return null;
    }
    String channelName = null;
    try {
      PackageManager packageManager = ctx.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager
            .GET_META_DATA);
        if (applicationInfo != null) {
          if (applicationInfo.metaData != null) {
            // If metaData exists but has no BUGLY_CHANNEL key, String.valueOf(null) gives the text
            // "null", not a null reference.
            channelName = String.valueOf(applicationInfo.metaData.get("BUGLY_CHANNEL"));
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return channelName;
  }

  public static ObjectAnimator createShakeAnimator(View target, float magnitude) {
    // The scale sinks to 0.9 over the first 20% of the run, holds 1.1 from 30% to 90% and returns
    // to 1.
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.1f, 0.9f),
        Keyframe.ofFloat(0.2f, 0.9f),
        Keyframe.ofFloat(0.3f, 1.1f),
        Keyframe.ofFloat(0.4f, 1.1f),
        Keyframe.ofFloat(0.5f, 1.1f),

        Keyframe.ofFloat(0.6f, 1.1f),
        Keyframe.ofFloat(0.7f, 1.1f),
        Keyframe.ofFloat(0.8f, 1.1f),
        Keyframe.ofFloat(0.9f, 1.1f),
        Keyframe.ofFloat(1f, 1f));
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.1f, 0.9f),
        Keyframe.ofFloat(0.2f, 0.9f),
        Keyframe.ofFloat(0.3f, 1.1f),
        Keyframe.ofFloat(0.4f, 1.1f),
        Keyframe.ofFloat(0.5f, 1.1f),

        Keyframe.ofFloat(0.6f, 1.1f),
        Keyframe.ofFloat(0.7f, 1.1f),
        Keyframe.ofFloat(0.8f, 1.1f),
        Keyframe.ofFloat(0.9f, 1.1f),
        Keyframe.ofFloat(1f, 1f));

    // Rotation swings by 3 × magnitude degrees each tenth of the run, so magnitude 2 gives ±6°,
    // and it ends at 0 so the view comes back upright.
    PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
        Keyframe.ofFloat(0, 0),
        Keyframe.ofFloat(0.1f, -3f * magnitude),
        Keyframe.ofFloat(0.2f, -3f * magnitude),
        Keyframe.ofFloat(0.3f, 3f * magnitude),
        Keyframe.ofFloat(0.4f, -3f * magnitude),
        Keyframe.ofFloat(0.5f, 3f * magnitude),
        Keyframe.ofFloat(0.6f, -3f * magnitude),
        Keyframe.ofFloat(0.7f, 3f * magnitude),
        Keyframe.ofFloat(0.8f, -3f * magnitude),
        Keyframe.ofFloat(0.9f, 3f * magnitude),
        Keyframe.ofFloat(1, 0));

    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, rotation);
    // The animator is returned unstarted; the caller calls start().
    objectAnimator.setDuration(1000);
    return objectAnimator;
  }

  public static String callWithRetry(final String url, WaitStrategy waitStrategy, StopStrategy stopStrategy) {
    // A null result, an IOException or any runtime exception causes another attempt, with timing
    // set by the strategies passed in.
    Retryer<String> retryer = RetryerBuilder.<String>newBuilder().retryIfResult(Predicates.<String>isNull())
        .retryIfExceptionOfType(IOException.class)

        .retryIfRuntimeException()
        .withWaitStrategy(waitStrategy)
        .withStopStrategy(stopStrategy)
        .build();

    try {
      // RetryException means the stop strategy ran out of attempts; ExecutionException covers
      // exceptions that are not retried. Both end in null.
      return retryer.call(new RetryCallable(ApiUrls.map(url)));
    } catch (RetryException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reads uid from the JWT payload and reports it to TCAgent, with type 1 as login and 2 as
   * register; other types and an empty token report nothing, and any decode or JSON error is only
   * logged.
   */
  public static void reportAccount(String token, int type, TDAccount.AccountType accountType, String accountName) {
    try {
      if (TextUtils.isEmpty(token)) {
        return;
      }
      String[] tokenParts = token.split("\\.");
      String role = (tokenParts[1]);
      String decoded = new Base64UrlCodec().decodeToString(role);
      JSONObject r = new JSONObject(decoded);
      String uid = r.getString("uid");
      if (uid != null) {
        switch (type) {
          case 1:
            TCAgent.onLogin(uid, accountType, accountName);
            break;
          case 2:
            TCAgent.onRegister(uid, accountType, accountName);
            break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts, in order, the version code upload, the Wilddog auth, the push alias binding and the
   * once-a-day app start record.
   */
  public static void initServices(Context context) {
    IntService.startUploadVersionCode(context);
    initDataService(context);
    initIntService(context);
    syncDailyData(context);
  }

  private static void initIntService(Context context) {
    IntService.startPushBindAlias(context);
  }

  private static void initDataService(Context context) {
    IntService.startWilddogAuth(context);
  }

  /**
   * Runs at most once per calendar day: a record is sent only when the clock is available and the
   * stored spDate differs from today's ISO date, and spDate is then set to today.
   */
  private static void syncDailyData(Context context) {
    if (TimeUtils.isTimeAvailable()) {
      String date = SpUtils.getString(context, "spDate", "");
      if (!TimeUtils.now().toLocalDate().toString().equals(date)) {
        CommonService.startRecordAppStart(App.getContext(), getToken());
        SpUtils.put(App.getContext(), "spDate", TimeUtils.now().toLocalDate().toString());
      }
    }
  }

  public static UserInfo fetchUserInfo() {
    // A fibonacci wait capped at 10 seconds with a stop after 5 attempts; the call blocks the
    // calling thread throughout, so it belongs off the main thread.
    Retryer<UserInfo> retryer = RetryerBuilder.<UserInfo>newBuilder().retryIfResult(Predicates.<UserInfo>isNull())
        .retryIfExceptionOfType(IOException.class)

        .retryIfRuntimeException()
        .withWaitStrategy(WaitStrategies.fibonacciWait(10, TimeUnit.SECONDS))
        .withStopStrategy(StopStrategies.stopAfterAttempt(5))
        .build();

    try {
      return retryer.call(new Callable<UserInfo>() {

        @Override
        public UserInfo call() throws Exception {
          return requestUserInfo();
        }

        public UserInfo requestUserInfo() throws Exception {

          // execute() is a synchronous request that uses the stored "Bearer" token as the
          // Authorization header.
          Response response = OkHttpUtils.get().url(ApiUrls.getBaseUrl(1) + "users/me")
              .addHeader("Authorization", SessionUtils.getToken())
              .build()
              .execute();
          // Only HTTP 200 with code 0 in the body returns a user; every other case returns null,
          // and the retryer treats that null as a reason to try again.
          switch (response.code()) {
            case 200:
              UserInfo userInfo = JsonUtils.fromJson(response.body().string(), UserInfo.class);
              if (userInfo.getCode() == 0) {
                return userInfo;
              }
              break;
          }

          return null;
        }
      });
    } catch (RetryException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }

    return null;
  }
}

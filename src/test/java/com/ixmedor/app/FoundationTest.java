/*
 * Checks the pieces the app's screens read from, under Robolectric. These are template tables
 * parsed from JSON with Gson and written through the DBManager singleton, and the checksum row.
 * Also checked are the server-clock offset kept by TimeUtils and the trading-hour checks built on
 * it and on the stored exchange calendar. The last piece is the session that SessionUtils keeps in
 * the default shared preferences. Each test first sets the server time or the rows it asserts on.
 * The token helper builds three-part tokens whose payload carries an expiry in seconds, so the
 * expiry tests can place that expiry relative to the server clock.
 */
package com.ixmedor.app;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmedor.app.bean.ListModelInfo;
import com.ixmedor.app.bean.SwitchInformation;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.Md5;
import com.ixmedor.app.db.T_s_config;
import com.ixmedor.app.db.T_s_exchange_calendar;
import com.ixmedor.app.db.T_s_quest;
import com.ixmedor.app.db.T_s_switch;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.TimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The foundation the jobs rest on: the template tables and checksum row in the local database,
 * the server clock with its trading hours, and the saved session.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /** Parses a downloaded table the way SplashActivity does. */
    private static <T> List<T> table(String json, TypeToken<List<T>> type) {
        // The TypeToken keeps the element type, such as T_s_quest, at run time; with a bare List
        // type Gson would build generic maps instead of the table beans.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void templateTablesAndChecksumRowAreStoredAndReadBackByTheirCallers() {
        DBManager db = DBManager.getInstance();
        // Two quests with ids 1 and 4 are inserted and id 2 is left out, so the lookup of 2 below
        // shows that a missing id returns null rather than throwing.
        db.insertListQuest(table("[{\"id\": 1, \"name\": \"绑定手机号\", \"type\": \"NEW\", \"is_active\": true, \"reward_gold\": 100},"
                + "{\"id\": 4, \"name\": \"参与一次猜大盘\", \"type\": \"DAILY\", \"is_active\": false, \"reward_gold\": 20}]",
                new TypeToken<List<T_s_quest>>() {
                }));
        db.insertListSwitch(table("[{\"id\": 1, \"hide\": true}]", new TypeToken<List<T_s_switch>>() {
        }));
        db.insertListConfig(table("[{\"id\": 1, \"name\": \"igame_rank_size\", \"value\": \"10\"}]",
                new TypeToken<List<T_s_config>>() {
                }));

        T_s_quest quest = db.queryQuestById(4L);
        assertEquals("参与一次猜大盘", quest.getName());
        assertEquals("DAILY", quest.getType());
        // is_active false in the JSON comes back through the is-getter; the replacement quest
        // further down omits the field entirely.
        assertFalse(quest.isIs_active());
        assertEquals(20, quest.getReward_gold());
        assertNull(db.queryQuestById(2L));

        // the JSON that SessionUtils hands the screens parses into their beans
        SwitchInformation tabSwitch = JsonUtils.fromJson(SessionUtils.getEntityJson("t_s_switch", "1"), SwitchInformation.class);
        assertTrue(tabSwitch.isHide());
        ListModelInfo rankSize = JsonUtils.fromJson(SessionUtils.getEntityJson("t_s_config", "1"), ListModelInfo.class);
        assertEquals("igame_rank_size", rankSize.getName());
        assertEquals("10", rankSize.getValue());

        // a changed table is replaced whole
        db.deleteAllQuest();
        // Clearing before inserting is what removes row 4; the new list holds only id 2, without
        // is_active.
        db.insertListQuest(table("[{\"id\": 2, \"name\": \"设置头像\", \"type\": \"NEW\", \"reward_gold\": 50}]",
                new TypeToken<List<T_s_quest>>() {
                }));
        assertNull(db.queryQuestById(4L));
        // A missing row gives an empty string from getEntityJson, not null, so callers test for
        // the empty string.
        assertEquals("", SessionUtils.getEntityJson("t_s_quest", "4"));
        assertEquals(50, db.queryQuestById(2L).getReward_gold());

        // the checksum row: none at first, then inserted under id 100 and updated in place
        assertNull(db.queryMd5File());
        // Only the id is set before the insert, so every checksum field starts null.
        Md5 md5 = new Md5();
        md5.setId(100L);
        db.insertMd5File(md5);
        md5.setT_s_quest("abc");
        md5.setT_s_switch("def");
        // Each update writes the object as it stands: the second keeps def because md5 still holds
        // it, its quest field becomes ghi, and t_s_config stays null because it was never set.
        db.upDateMd5File(md5);
        md5.setT_s_quest("ghi");
        db.upDateMd5File(md5);
        Md5 stored = db.queryMd5File();
        assertEquals(Long.valueOf(100L), stored.getId());
        assertEquals("ghi", stored.getT_s_quest());
        assertEquals("def", stored.getT_s_switch());
        assertNull(stored.getT_s_config());
    }

    @Test
    public void serverTimeOffsetMovesTheClockIntoTheServersZone() {
        // The device clock moved three hours ahead and put in the Shanghai zone; appending the
        // bracketed zone id gives text with both an offset and a region, and TimeUtils.now is
        // expected to carry that zone.
        DateTime serverTime = DateTime.now().plusHours(3).withZone(DateTimeZone.forID("Asia/Shanghai"));
        TimeUtils.setServerTime(serverTime.toString() + "[Asia/Shanghai]");

        // Expected true once a time that parses has been set.
        assertTrue(TimeUtils.checkServerTime());
        DateTime now = TimeUtils.now();
        // The 5000 ms bound allows for the time the calls take; a clock read straight from the
        // device would be about three hours off.
        assertTrue(Math.abs(now.getMillis() - serverTime.getMillis()) < 5000);
        assertEquals(DateTimeZone.forID("Asia/Shanghai"), now.getZone());

        // text that does not parse keeps the earlier offset
        TimeUtils.setServerTime("not a time");
        // The failed parse leaves the three-hour offset in place, so now is still close to
        // serverTime.
        assertTrue(Math.abs(TimeUtils.now().getMillis() - serverTime.getMillis()) < 5000);
    }

    @Test
    public void tradingHoursFollowTheCalendarAndTheServerClock() {
        // 5 March is marked open and 7 March closed; 6 March has no row at all.
        DBManager.getInstance().insertListExchangeCalendar(table(
                "[{\"id\": 1, \"exchange_cd\": \"XSHG\", \"calendar_date\": \"2026-03-05\", \"open\": true},"
                        + "{\"id\": 2, \"exchange_cd\": \"XSHG\", \"calendar_date\": \"2026-03-07\", \"open\": false}]",
                new TypeToken<List<T_s_exchange_calendar>>() {
                }));

        // At 10:00 on an open day the exchange trades and the games are open, which
        // getMarketStatus reports as 1.
        TimeUtils.setServerTime("2026-03-05T10:00:00+08:00");
        assertTrue(TimeUtils.isTradingTime());
        assertTrue(TimeUtils.isOpenTime());
        assertEquals(1, SessionUtils.getMarketStatus("test"));

        // lunch break
        TimeUtils.setServerTime("2026-03-05T12:00:00+08:00");
        // In the lunch break neither holds and the status becomes 2.
        assertFalse(TimeUtils.isTradingTime());
        assertEquals(2, SessionUtils.getMarketStatus("test"));

        // the exchange still trades, but guessing has closed for the day
        TimeUtils.setServerTime("2026-03-05T14:58:00+08:00");
        // At 14:58 isTradingTime is still true, yet the status is 2, so getMarketStatus applies an
        // earlier cutoff than the exchange hours.
        assertTrue(TimeUtils.isTradingTime());
        assertEquals(2, SessionUtils.getMarketStatus("test"));

        // the same hour of a closed day, and of a day the calendar lacks
        TimeUtils.setServerTime("2026-03-07T10:00:00+08:00");
        // The closed day and the day without a row both fail, so trading needs a row marked open.
        assertFalse(TimeUtils.isTradingTime());
        TimeUtils.setServerTime("2026-03-06T10:00:00+08:00");
        assertFalse(TimeUtils.isTradingTime());

        // the games close from 23:58 to 0:10
        TimeUtils.setServerTime("2026-03-07T00:05:00+08:00");
        // 00:05 falls inside that nightly window, so isOpenTime is false.
        assertFalse(TimeUtils.isOpenTime());
    }

    /**
     * Builds header.payload.signature in base64url without padding; exp is in whole seconds, so an
     * expiry of device time plus 2 h in milliseconds is divided by 1000, and the signature part is
     * fixed text.
     */
    private static String token(long expiresAtMillis) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"uid\":\"u1\",\"exp\":" + expiresAtMillis / 1000 + "}";
        return encoder.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    @Test
    public void sessionIsKeptInSharedPreferencesAndClearedOnLogout() {
        // The stored preference already holds the Bearer prefix, as the raw read below shows, and
        // getToken returns it unchanged.
        SessionUtils.saveToken("a.b.c");
        SessionUtils.saveWilldogToken("wd");
        SessionUtils.saveUserInfo(JsonUtils.fromJson("{\"code\": 0, \"uid\": \"u1\", \"newGuideStep\": 2,"
                + " \"profile\": {\"nickname\": \"小明\", \"vip\": 1, \"vipExpireAt\": \"2030-01-01T00:00:00.000\"}}", UserInfo.class));

        // kept in the preferences file, so a later start of the app finds it
        assertEquals("Bearer a.b.c", PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString("token", null));
        assertEquals("Bearer a.b.c", SessionUtils.getToken());
        assertEquals("wd", SessionUtils.getWilldogToken());
        UserInfo user = SessionUtils.getUserInfo();
        assertEquals("u1", user.getUid());
        assertEquals("小明", user.getProfile().getNickname());
        // vipExpireAt is parsed from a local date-time text into an object with getYear, here
        // 2030.
        assertEquals(2030, user.getProfile().getVipExpireAt().getYear());

        // After clearTokens the token reads as empty text while the other token and the user read
        // as null, so absence looks different per entry.
        SessionUtils.clearTokens();
        assertEquals("", SessionUtils.getToken());
        assertNull(SessionUtils.getWilldogToken());
        assertNull(SessionUtils.getUserInfo());
        // With no token left, isTokenValid is false.
        assertFalse(SessionUtils.isTokenValid());
    }

    @Test
    public void tokenExpiryIsReadAgainstTheServerClock() {
        // Server time equal to device time gives an offset of about zero, so the first checks
        // compare expiry with the device clock.
        TimeUtils.setServerTime(DateTime.now().toString());
        long device = System.currentTimeMillis();

        // Two hours left: valid and not expiring soon.
        SessionUtils.saveToken(token(device + 2 * 3600 * 1000L));
        assertTrue(SessionUtils.isTokenValid());
        assertFalse(SessionUtils.isTokenExpiringSoon(SessionUtils.getToken()));
        // 30 minutes left counts as expiring soon, while a token expired a minute ago does not, so
        // the window opens somewhere between 30 minutes and two hours and excludes expired tokens.
        assertTrue(SessionUtils.isTokenExpiringSoon(token(device + 30 * 60 * 1000L)));
        assertFalse(SessionUtils.isTokenExpiringSoon(token(device - 60 * 1000L)));

        // the server's clock is 90 minutes ahead: the same token now has 30 minutes left
        TimeUtils.setServerTime(DateTime.now().plusMinutes(90).toString());
        // The server clock 90 minutes ahead leaves the two-hour token 30 minutes, the same case as
        // the token tested above.
        assertTrue(SessionUtils.isTokenExpiringSoon(SessionUtils.getToken()));
        // and 3 hours ahead it has expired
        TimeUtils.setServerTime(DateTime.now().plusHours(3).toString());
        // Three hours ahead is past the two-hour expiry, so the saved token is no longer valid.
        assertFalse(SessionUtils.isTokenValid());
    }
}

/*
 * Keeps a clock offset and a zone taken from the server's last reported time, and derives the
 * current server time from them. setServerTime writes the three volatile fields and now() reads
 * two of them. isTradingTime builds on now() and on SessionUtils; the other public methods are
 * further names for the same checks.
 */
package com.ixmedor.app.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The server's clock. setServerTime stores how far the server's clock is from the device's and
 * the server's time zone; now() is the device clock moved by that offset, in that zone, so dates
 * and trading hours follow the server and not the device. Before any server time is set, now() is
 * the device clock in the device's zone.
 */
public class TimeUtils {

    /**
     * Server time minus device time in milliseconds, measured when the last server time was
     * parsed; it is 0 until then.
     */
    private static volatile long offsetMillis = 0;
    private static volatile DateTimeZone zone = DateTimeZone.getDefault();
    /**
     * Becomes true on the first successful parse and never goes back to false.
     */
    private static volatile boolean serverTimeSet = false;

    /**
     * Takes the server's zonedDateTime, e.g. "2018-03-05T10:15:30+08:00[Asia/Shanghai]" (the
     * bracketed region is optional). Text that does not parse leaves the earlier setting.
     */
    public static void setServerTime(String zonedDateTime) {
        if (zonedDateTime == null || zonedDateTime.trim().isEmpty()) {
            return;
        }
        try {
            String text = zonedDateTime.trim();
            DateTimeZone region = null;
            // A region inside the brackets wins over the numeric offset, so that region's daylight
            // rules apply to later dates. An unknown region falls back to the parsed offset, and a
            // missing ']' takes the rest of the text as the region.
            int bracket = text.indexOf('[');
            if (bracket >= 0) {
                int end = text.indexOf(']', bracket);
                try {
                    region = DateTimeZone.forID(text.substring(bracket + 1, end < 0 ? text.length() : end));
                } catch (IllegalArgumentException e) {
                    region = null;
                }
                // Only the part before '[' goes to the ISO parser.
                text = text.substring(0, bracket);
            }
            // withOffsetParsed keeps the text's own offset, such as +08:00, as the DateTime's zone
            // instead of the device zone.
            DateTime serverTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text);
            // Example: the server sends 10:15:30+08:00 while the device clock reads 10:15:00 at
            // the same offset. That gives offsetMillis = 30000, so now() runs 30 seconds ahead of
            // the device.
            offsetMillis = serverTime.getMillis() - System.currentTimeMillis();
            zone = region != null ? region : serverTime.getZone();
            serverTimeSet = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void syncServerTime(String zonedDateTime) {
        setServerTime(zonedDateTime);
    }

    /**
     * Whether a server time has been set, so that now() is the server's time.
     */
    public static boolean isTimeAvailable() {
        return serverTimeSet;
    }

    public static boolean checkServerTime() {
        return isTimeAvailable();
    }

    public static DateTime now() {
        // Adds the offset to a fresh device reading on every call, so the result keeps moving. A
        // later change of the device clock moves it by the same amount.
        return new DateTime(System.currentTimeMillis() + offsetMillis, zone);
    }

    public static DateTime getCurrentTime() {
        return now();
    }

    /**
     * The exchange trades: a trading day of the calendar, 9:30-11:30 or 13:00-15:00 server time.
     */
    public static boolean isTradingTime() {
        // The day check goes to SessionUtils under the tag "TimeUtils"; on a non-trading day the
        // hours are never looked at.
        if (!SessionUtils.isTradingDay("TimeUtils")) {
            return false;
        }
        LocalTime time = now().toLocalTime();
        // Start times count and end times do not: 9:30:00 and 13:00:00 are trading time, while
        // 11:30:00 and 15:00:00 are not.
        return (!time.isBefore(new LocalTime(9, 30, 0)) && time.isBefore(new LocalTime(11, 30, 0)))
                || (!time.isBefore(new LocalTime(13, 0, 0)) && time.isBefore(new LocalTime(15, 0, 0)));
    }

    /**
     * The games are open (0:10-23:58 server time), the reverse of SessionUtils.isMarketClosed().
     */
    public static boolean isOpenTime() {
        return !SessionUtils.isMarketClosed();
    }

    /**
     * The daily ad is dated by the server's day, so it waits until the server time is known.
     */
    public static boolean isAdShowTime() {
        return isTimeAvailable();
    }
}

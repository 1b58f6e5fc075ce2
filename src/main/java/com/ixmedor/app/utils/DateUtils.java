/*
 * Two date helpers: Joda-Time ISO-8601 parsing into a chosen zone, and formatting of a Date as
 * text down to the second.
 */
package com.ixmedor.app.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * An ISO-8601 time of the server (e.g. a round's open time) in the given zone; a time without
     * an offset is read in that zone. Null when the text does not parse.
     */
    public static DateTime parse(String text, DateTimeZone zone) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first. The result is expressed in the given zone even
            // when the text carries its own offset, and malformed text lands in the catch.
            return ISODateTimeFormat.dateTimeParser().withZone(zone).parseDateTime(text.trim());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDate(Date date) {
        // Creates a new formatter on each call, because SimpleDateFormat keeps state and cannot be
        // shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}

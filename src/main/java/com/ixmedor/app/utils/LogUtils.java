/*
 * The many method names are aliases over four log levels; every path wraps the message in
 * String.valueOf before it reaches android.util.Log.
 */
package com.ixmedor.app.utils;

import android.util.Log;

/**
 * The app's log calls, on android.util.Log. Calls without a tag log under TAG.
 */
public class LogUtils {

    private static final String TAG = "ixmedor";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null on to
        // Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        e(msg);
    }

    /**
     * The values joined by spaces, at debug level.
     */
    public static void log(Object... values) {
        // A space goes before each value once the text is non-empty, so log("a", 1, null) gives "a
        // 1 null", while an empty first value leaves no leading space: log("", "x") gives "x". No
        // values logs an empty line.
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(value);
        }
        d(TAG, text.toString());
    }

    public static void print(String msg) {
        d(TAG, msg);
    }
}

// Stand-in for the charting library's IxveVioDebugLogger (com.ixvevio, outside this tree): writes
// the library's messages and caught exceptions to the Android log.
package com.ixvevio.core.utility;

import android.text.TextUtils;
import android.util.Log;

public class IxveVioDebugLogger {
    private static final String TAG = "IxveVio";
    private static final IxveVioDebugLogger INSTANCE = new IxveVioDebugLogger();

    public static IxveVioDebugLogger instance() {
        return INSTANCE;
    }

    public void handleException(Throwable e) {
        Log.e(TAG, "caught", e);
    }

    public void writeLine(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public void logWarning(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.w(tag, message);
        }
    }

    public void logWarning(String tag, String message, int code) {
        Log.w(tag, message + " " + code);
    }

    public void logError(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        }
    }
}

/*
 * Converts sizes through TypedValue.applyDimension using the context's display metrics.
 */
package com.selravo.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels with the screen's metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The result is rounded to the nearest whole pixel. For example, 3 dp at density 1.5 gives
     * 4.5, which rounds to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The result stays a float and follows the user's font scale as well as the screen density.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

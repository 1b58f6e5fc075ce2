/*
 * Reads the screen size in pixels and converts dp to pixels, both from the context's display
 * metrics. dp2px is the same conversion under a second name, and the width and height follow the
 * current orientation.
 */
package com.ixmedor.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}

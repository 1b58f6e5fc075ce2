/*
 * Both checks read only the maker string, ignoring case; a null maker gives false.
 */
package com.ixmedor.app.utils;

import android.os.Build;

/**
 * Which push channel the device takes: Xiaomi's own push on Xiaomi devices, Getui on the others.
 */
public class ChannelUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean useMiPush() {
        return isXiaomi();
    }
}

/*
 * Keeps one SsoHandler per activity instance in a WeakHashMap keyed by that activity. The same
 * instance always gets back the handler that started its sign-in, and a recreated activity gets a
 * fresh one. Access is synchronized because WeakHashMap is not thread-safe.
 */
package com.social.sso.weibo;

import android.app.Activity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives each activity its Weibo sign-in handler: the one that starts a sign-in is the one the
 * activity's result goes back to.
 */
public final class WeiboSSOProxy {

    /** The app's Weibo key (from the Weibo open platform); none is configured in this tree. */
    public static final String APP_KEY = "";

    private static final Map<Activity, SsoHandler> handlers = new WeakHashMap<>();

    private WeiboSSOProxy() {
    }

    public static synchronized SsoHandler getSsoHandler(Activity activity) {
        SsoHandler handler = handlers.get(activity);
        if (handler == null) {
            handler = new SsoHandler(activity);
            handlers.put(activity, handler);
        }
        return handler;
    }
}

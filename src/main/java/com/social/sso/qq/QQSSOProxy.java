/*
 * Creates the Tencent handle on first use with the application context and returns the same one on
 * every later call. Synchronization keeps two first callers from making two handles.
 */
package com.social.sso.qq;

import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * Holds the app's one handle on the QQ SDK, made with the app's QQ id.
 */
public final class QQSSOProxy {

    /** The app's QQ id (from the QQ open platform); none is configured in this tree. */
    public static final String APP_ID = "";

    private static Tencent tencent;

    private QQSSOProxy() {
    }

    public static synchronized Tencent getTencentInstance(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        }
        return tencent;
    }
}

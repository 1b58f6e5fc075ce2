/*
 * Logs the shared QQ SDK handle out through QQSSOProxy; nothing else is cleared here.
 */
package com.social;

import android.content.Context;

import com.social.sso.qq.QQSSOProxy;

/**
 * Ends the previous social sign-in before a new one starts. Only the QQ SDK keeps a session of its
 * own; WeChat hands out a one-off code and Weibo's token is not kept here.
 */
public final class SSOUtil {

    private SSOUtil() {
    }

    public static void revoke(Context context) {
        // getTencentInstance creates the handle if none exists yet, so revoke can run before any
        // QQ sign-in.
        QQSSOProxy.getTencentInstance(context).logout(context);
    }
}

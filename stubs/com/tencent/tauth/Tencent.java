// Stand-in for QQ Connect's Tencent (QQ sign-in and share SDK, not served): a plain stand-in. There is no QQ
// here, so every sign-in and share ends in the listener's onError, on the main thread; it makes no account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** errorCode of every UiError this stand-in gives. */
    public static final int ERROR_UNAVAILABLE = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "login");
        return ERROR_UNAVAILABLE;
    }

    public void logout(Context context) {
        // no session is ever opened here
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQzone");
    }

    /** Hands a result of QQ's own screens to the listener; none is ever started here, so there is none. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void fail(final IUiListener listener, final String call) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available here",
                        call + " for app " + appId));
            }
        });
    }
}

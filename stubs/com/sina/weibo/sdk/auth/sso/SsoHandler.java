// Stand-in for the old Weibo SDK's SsoHandler (Weibo sign-in SDK, old API not served): a plain stand-in. There is
// no Weibo here, so every sign-in ends in the listener's onWeiboException, on the main thread; it makes no account.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not available here"));
            }
        });
    }

    /** Hands a result of Weibo's own screens to the pending sign-in; none is ever started here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

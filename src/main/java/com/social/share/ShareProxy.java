/*
 * Keeps one QQ share listener and one lazily made WeiboShareAPI for the whole app. Shares started
 * by ShareUtil use that listener or that API. The activity that shared forwards its result or its
 * new intent here, so the SDK can parse the answer.
 */
package com.social.share;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.WeiboShareAPI;
import com.social.sso.weibo.WeiboSSOProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Takes the answers of the QQ and Weibo shares: QQ's come through the activity's result, Weibo's
 * through a new intent of the activity that shared.
 */
public final class ShareProxy {

    /** Told of the outcome of QQ and Qzone shares; the screens show nothing of it. */
    public static final IUiListener QQ_SHARE_LISTENER = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d("ShareProxy", "qq share done: " + response);
        }

        @Override
        public void onError(UiError error) {
            Log.d("ShareProxy", "qq share failed: " + error.errorCode + " " + error.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.d("ShareProxy", "qq share cancelled");
        }
    };

    /**
     * Made on the first getWeiboShareAPI call; until then, shareToWeiboCallback ignores every
     * intent.
     */
    private static WeiboShareAPI weiboShareAPI;

    private ShareProxy() {
    }

    /** The Weibo share handle that Weibo shares go through and whose answers shareToWeiboCallback reads. */
    public static synchronized WeiboShareAPI getWeiboShareAPI(Context context) {
        if (weiboShareAPI == null) {
            // Uses the application context so that the cached API holds no activity.
            weiboShareAPI = WeiboShareAPI.createWeiboAPI(context.getApplicationContext(), WeiboSSOProxy.APP_KEY);
        }
        return weiboShareAPI;
    }

    public static void shareToQCallback(int requestCode, int resultCode, Intent data) {
        // Tencent reads QQ's answer from the activity result and reports it to QQ_SHARE_LISTENER.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQ_SHARE_LISTENER);
    }

    public static void shareToWeiboCallback(Intent intent, IWeiboHandler.Response response) {
        WeiboShareAPI api;
        // Only the read is locked; the response is handled outside the lock. Before any Weibo
        // share has created the API, no Weibo answer can be pending, so the intent is dropped.
        synchronized (ShareProxy.class) {
            api = weiboShareAPI;
        }
        if (api != null) {
            api.handleWeiboResponse(intent, response);
        }
    }
}

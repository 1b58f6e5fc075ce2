/*
 * Starts a WeChat authorization request and holds one pending callback until onResp takes it.
 * login and onResp share that field under the class lock, and a new login replaces any callback
 * still waiting.
 */
package com.social.sso.wechat;

import android.content.Context;

import com.social.WXapi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat sign-in: asks WeChat for an authorization code. WeChat answers through the app's
 * WXEntryActivity, which hands the answer to onResp; where WeChat cannot be asked, the callback
 * fails at once.
 */
public final class CustomWeChatSSoProxy {

    private static CustomWXCallback pending;

    private CustomWeChatSSoProxy() {
    }

    public static synchronized void login(Context context, CustomWXCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope whose code lets the user's profile be read.
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        // When sendReq returns false, the caller fails at once and nothing is left pending.
        if (WXapi.getIWXAPIInstance(context).sendReq(req)) {
            pending = callback;
        } else {
            pending = null;
            callback.onFailure(new Exception("WeChat is not installed"));
        }
    }

    /** WeChat's answer to the pending sign-in. */
    public static void onResp(SendAuth.Resp resp) {
        CustomWXCallback callback;
        // Taking and clearing the callback together means a repeated answer finds null and is
        // ignored. The callbacks run outside the lock.
        synchronized (CustomWeChatSSoProxy.class) {
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onGetCode(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure(new Exception(resp.errStr));
        }
    }
}

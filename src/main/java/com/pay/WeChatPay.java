/*
 * Sends a WeChat payment request and keeps one pending callback until WeChat's answer arrives; pay
 * and onResp share that field under the class lock. A new pay replaces any callback still waiting,
 * so only the latest payment hears the answer.
 */
package com.pay;

import android.app.Activity;

import com.social.WXapi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * WeChat payment: hands the server's prepaid order to WeChat. WeChat answers through the app's
 * WXEntryActivity, which hands the answer to onResp; where WeChat cannot be asked, the payment
 * fails at once.
 */
public final class WeChatPay {

    /**
     * The callback of the payment in flight; null when none is waiting or the answer has already
     * been delivered.
     */
    private static WeChatPayCallback pending;

    private WeChatPay() {
    }

    /** extra: the server's payment fields appid, partnerid, prepayid, noncestr, timestamp, package, sign. */
    public static synchronized void pay(Activity activity, Map<String, String> extra, WeChatPayCallback callback) {
        // A missing key leaves its request field null; the values are passed on exactly as given.
        PayReq req = new PayReq();
        req.appId = extra.get("appid");
        req.partnerId = extra.get("partnerid");
        req.prepayId = extra.get("prepayid");
        req.nonceStr = extra.get("noncestr");
        req.timeStamp = extra.get("timestamp");
        req.packageValue = extra.get("package");
        req.sign = extra.get("sign");
        // When sendReq returns false, WeChat could not be asked, so the caller hears onError at
        // once and nothing is left waiting.
        if (WXapi.getIWXAPIInstance(activity).sendReq(req)) {
            pending = callback;
        } else {
            pending = null;
            callback.onError();
        }
    }

    /** WeChat's answer to the pending payment. */
    public static void onResp(BaseResp resp) {
        WeChatPayCallback callback;
        synchronized (WeChatPay.class) {
            // Taking and clearing the callback together means each payment's callback is called at
            // most once, and a repeated answer finds null. The callbacks run outside the lock.
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError();
        }
    }
}

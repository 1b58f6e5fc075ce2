// Stand-in for the old Weibo SDK's share API (Weibo share SDK, old API not served): a plain stand-in. There is no
// Weibo here: a share request is not sent, and no response ever comes back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WeiboShareAPI {

    private WeiboShareAPI() {
    }

    public static WeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI();
    }

    /** Sends a share to the Weibo app; returns whether it was sent (never, here). */
    public boolean sendRequest(Activity activity, Bundle message) {
        return false;
    }

    /** Hands the Weibo app's answer in the intent to the handler; returns whether there was one (never, here). */
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        return false;
    }
}

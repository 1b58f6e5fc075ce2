/*
 * Creates the IWXAPI on first use from the application context, so no activity is held, and
 * registers the app id once. Later calls return that same instance, and synchronization keeps two
 * first callers from making two.
 */
package com.social;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the app's one handle on the WeChat open SDK, registered with the app's WeChat id.
 */
public final class WXapi {

    /** The app's WeChat id (from the WeChat open platform); none is configured in this tree. */
    public static final String APP_ID = "";

    private static IWXAPI api;

    private WXapi() {
    }

    public static synchronized IWXAPI getIWXAPIInstance(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}

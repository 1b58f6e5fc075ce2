// Stand-in for Xiaomi push's MiPushClient (push SDK, not served): a plain stand-in. There is no push service
// here; setting or clearing an alias does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}

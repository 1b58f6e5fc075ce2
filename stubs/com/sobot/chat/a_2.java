// Stand-in for the Sobot customer-service SDK's entry class (obfuscated name a_2, not served): a plain stand-in.
// b(Context) is the logout call that leaves the customer-service chat; no chat is ever opened here.
package com.sobot.chat;

import android.content.Context;

public class a_2 {

    public static void b(Context context) {
    }
}

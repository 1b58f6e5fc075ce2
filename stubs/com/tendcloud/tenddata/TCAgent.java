// Stand-in for TalkingData's TCAgent (analytics SDK, not served): records the events it is given, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {

    /** Every call recorded, in order: "event", "login" or "register" followed by its arguments. */
    public static final List<List<Object>> EVENTS = Collections.synchronizedList(new ArrayList<List<Object>>());

    private static void record(Object... entry) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, entry);
        EVENTS.add(list);
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event", eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> map) {
        record("event", eventId, label, map == null ? null : new LinkedHashMap<String, Object>(map));
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
        record("login", accountId, type, name);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        record("register", accountId, type, name);
    }
}

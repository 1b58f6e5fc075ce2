/*
 * Shared Consumer for the server-time response. It syncs TimeUtils with the zoned date-time string
 * only when the response is non-null, that string is non-empty and the code is 0; anything else is
 * ignored.
 */
package com.ixmedor.app.service;

import android.text.TextUtils;

import com.ixmedor.app.bean.ServerTime;
import com.ixmedor.app.utils.TimeUtils;

import io.reactivex.functions.Consumer;

final class ServerTimeConsumer implements Consumer {
    private static final ServerTimeConsumer instance = new ServerTimeConsumer();

    private ServerTimeConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        ServerTime serverTime = (ServerTime) o;
        if (serverTime != null && !TextUtils.isEmpty(serverTime.getZonedDateTime()) && serverTime.getCode() == 0) {
            TimeUtils.syncServerTime(serverTime.getZonedDateTime());
        }
    }
}

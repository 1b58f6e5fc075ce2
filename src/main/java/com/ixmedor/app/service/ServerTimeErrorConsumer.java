/*
 * Error Consumer created per call through forService. It logs the failure message under the
 * IntService tag and does not retry the server-time request.
 */
package com.ixmedor.app.service;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ServerTimeErrorConsumer implements Consumer {
    private final IntService service;

    private ServerTimeErrorConsumer(IntService service) {
        this.service = service;
    }

    public static Consumer forService(IntService intService) {
        return new ServerTimeErrorConsumer(intService);
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        Log.e("IntService", "refreshTime is fail:" + error.getMessage());
    }
}

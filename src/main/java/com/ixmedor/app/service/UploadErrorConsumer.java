/*
 * Shared error Consumer for the version-code upload; it logs the failure message under the
 * WILLDOG_AUTH tag and does not retry.
 */
package com.ixmedor.app.service;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer {
    private static final UploadErrorConsumer instance = new UploadErrorConsumer();

    private UploadErrorConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        Log.e("WILLDOG_AUTH", "上传失败" + error.getMessage());
    }
}

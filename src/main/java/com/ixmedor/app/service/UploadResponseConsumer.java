/*
 * Shared Consumer for the version-code upload; it logs success under the WILLDOG_AUTH tag without
 * reading the response.
 */
package com.ixmedor.app.service;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UploadResponseConsumer implements Consumer {
    private static final UploadResponseConsumer instance = new UploadResponseConsumer();

    private UploadResponseConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        Log.d("WILLDOG_AUTH", "上传成功");
    }
}

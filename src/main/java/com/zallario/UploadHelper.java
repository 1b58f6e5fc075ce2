package com.zallario;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class UploadHelper {

    private volatile boolean ready = false;

    private static UploadHelper instance;

    private static UploadManager uploadManager;

    /**
     * Both static accessors create their object on first call and return that same object
     * afterwards.
     */
    public static UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }

    /**
     * The context argument is not used. The result arrives only through the callback, which routes
     * it to onSuccess or onFailure.
     */
    public void upload(Context context, String filePath, String key, String token, UploadCallback callback) {
        getUploadManager().put(new File(filePath), key, token, callback, new UploadOptions(null, null, false, null, null));
    }
}

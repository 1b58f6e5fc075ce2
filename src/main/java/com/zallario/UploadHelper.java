/*
 * Lazily creates one shared UploadManager and sends files through it. If ApiUrls.map returns the
 * default upload host unchanged, the SDK's default configuration is used. Otherwise a fixed zone
 * is set and every request URL is passed through ApiUrls.map.
 */
package com.zallario;

import android.content.Context;

import com.ixmedor.app.api.ApiUrls;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class UploadHelper {

    private volatile boolean ready = false;

    private static UploadHelper instance;

    private static UploadManager uploadManager;

    public static UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            // With the server setting, the uploads go to the store's first zone and from there, through
            // ApiUrls, to the server stand-in; unset, the SDK looks the zone up itself.
            String upHost = "http://upload.qiniup.com/";
            // The comparison picks the configuration once, on the first call, and the result is
            // kept for all later uploads.
            if (ApiUrls.map(upHost).equals(upHost)) {
                uploadManager = new UploadManager();
            } else {
                uploadManager = new UploadManager(new Configuration.Builder()
                        .zone(FixedZone.zone0)
                        .urlConverter(ApiUrls::map)
                        .build());
            }
        }
        return uploadManager;
    }

    public void upload(Context context, String filePath, String key, String token, UploadCallback callback) {
        // Uploads the file under the given key and token; completion reaches callback, which
        // routes it to onSuccess or onFailure.
        getUploadManager().put(new File(filePath), key, token, callback, new UploadOptions(null, null, false, null, null));
    }
}

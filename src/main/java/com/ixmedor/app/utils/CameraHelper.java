package com.ixmedor.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a picture with the camera app into a new file of the pictures folder.
 */
public class CameraHelper {

    private static final String KEY_CAMERA_PATH = "camera_path";

    private final Activity activity;
    private String cameraPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The camera intent, with a new empty file as the place the picture goes.
     */
    public Intent createCaptureIntent() throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.shareableUri(activity, file));
        return intent;
    }

    /**
     * Makes the taken picture known to the media store, so that it shows among the pictures.
     */
    public void prepareFile() {
        if (cameraPath != null) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
        }
    }

    public String getCameraPath() {
        return cameraPath;
    }

    public void saveState(Bundle outState) {
        if (outState != null && cameraPath != null) {
            outState.putString(KEY_CAMERA_PATH, cameraPath);
        }
    }
}

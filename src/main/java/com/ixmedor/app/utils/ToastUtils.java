/*
 * Sends every short-toast variant through show(), which calls AppUtils.showToast. Only showLong
 * builds its own long toast, posted to the UI thread through AppUtils.runOnUiThread with the
 * application context.
 */
package com.ixmedor.app.utils;

import android.widget.Toast;

/**
 * Toasts on the application context, from any thread. The short toast is AppUtils.showToast.
 */
public class ToastUtils {

    public static void show(String msg) {
        AppUtils.showToast(msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToastNow(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    /**
     * msg is final so that the posted Runnable can read it after this method has returned.
     */
    public static void showLong(final String msg) {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the server's message for a failed call and logs it with its code under the caller's
     * tag.
     */
    public static void showError(String tag, int code, String msg) {
        // The log line joins the code and the message with a space: 401 and "expired" give "401
        // expired". The toast shows the message alone.
        LogUtils.error(tag, code + " " + msg);
        show(msg);
    }
}

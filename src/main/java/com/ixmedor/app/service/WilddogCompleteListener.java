/*
 * Shared completion listener for the Wilddog custom-token sign-in. On success it only logs. On
 * failure it first calls signOut on WilddogAuth, then logs the task's exception, which it expects
 * to be non-null.
 */
package com.ixmedor.app.service;

import android.util.Log;

import com.wilddog.wilddogauth.WilddogAuth;
import com.wilddog.wilddogauth.core.Task;
import com.wilddog.wilddogauth.core.listener.OnCompleteListener;

final class WilddogCompleteListener implements OnCompleteListener {
    private static final WilddogCompleteListener instance = new WilddogCompleteListener();

    private WilddogCompleteListener() {

    }

    public static OnCompleteListener getInstance() {
        return instance;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("WILLDOG_AUTH", "认证成功");
        } else {
            WilddogAuth.getInstance().signOut();
            Log.d("WILLDOG_AUTH", "认证失败" + task.getException().toString());
        }
    }
}

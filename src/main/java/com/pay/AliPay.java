/*
 * Calls payV2 on a new thread and posts its result map through the caller's Handler, so the
 * handler's own thread reads it.
 */
package com.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.standin.PayTask;

import java.util.Map;

/**
 * Alipay payment: pays the server's signed order on a worker thread and sends the result map
 * (resultStatus, result, memo) to the handler as the message's obj.
 */
public final class AliPay {

    private AliPay() {
    }

    public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // obtainMessage targets this handler, so the map arrives on the handler's looper
                // thread with what left at 0.
                Message msg = handler.obtainMessage();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}

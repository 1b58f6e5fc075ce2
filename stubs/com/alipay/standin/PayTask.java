// Stand-in for the Alipay SDK's PayTask.payV2 (com.alipay.sdk.app.PayTask). The SDK is served
// (com.alipay.sdk:alipaysdk-android 15.8.40), but its payV2 calls Alipay's own hosts, which nothing here may
// reach; so this plain stand-in answers instead, with the SDK's result map. It answers unpaid (resultStatus
// 4000, payment failed) unless a test's own call to setPaid(true) has set it paid (9000).
package com.alipay.standin;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * showLoading is ignored and this returns at once with no payment screen, unlike the SDK's
     * payV2, which blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "Alipay is not available here");
        }
        return result;
    }
}

package com.ixmedor.app.bean;

import java.util.Map;

/**
 * Result of an Alipay payment; resultStatus 9000 is a success.
 */
public class PayResult {
    private String resultStatus;

    /**
     * rawResult: the result map of the Alipay SDK's payV2.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            this.resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

/*
 * WeChatPay ends each payment in exactly one of these, chosen from WeChat's error code.
 */
package com.pay;

/**
 * The outcome of a WeChat payment.
 */
public interface WeChatPayCallback {
    void onSuccess();

    void onError();

    void onCancel();
}

package com.ixmedor.app.bean;

/**
 * 支付渠道
 */
public enum PaymentChannel {
    /**
     * 无
     */
    NONE,

    /**
     * 微信支付
     */
    WECHAT,

    /**
     * 支付宝支付
     */
    ALIPAY
}

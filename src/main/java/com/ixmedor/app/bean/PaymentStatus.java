/*
 * Payment state with two values: UNPAID, or PAID once paid.
 */
package com.ixmedor.app.bean;

public enum PaymentStatus {
    /**
     * 未支付
     */
    UNPAID,

    /**
     * 已支付
     */
    PAID
}

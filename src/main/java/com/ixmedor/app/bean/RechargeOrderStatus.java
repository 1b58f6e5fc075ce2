/*
 * Recharge order states: created, paying, canceled, or completed.
 */
package com.ixmedor.app.bean;

public enum RechargeOrderStatus {
    /**
     * 已创建
     */
    CREATED,

    /**
     * 支付中
     */
    PENDING,

    /**
     * 已取消
     */
    CANCELED,

    /**
     * 已完成
     */
    COMPLETED
}

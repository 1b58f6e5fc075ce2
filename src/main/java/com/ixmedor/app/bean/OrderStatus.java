/*
 * An order's draw outcome: awaiting the draw, won, or lost.
 */
package com.ixmedor.app.bean;

public enum OrderStatus {
    /**
     * 待开奖
     */
    PENDING,

    /**
     * 中奖
     */
    WON,

    /**
     * 未中奖
     */
    LOST
}

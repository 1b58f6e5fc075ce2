package com.ixmedor.app.bean;

/**
 * Reordering these constants changes their ordinal() and compareTo() results.
 */
public enum LotteryStatus {
    /**
     * 未开启
     */
    PENDING,

    /**
     * 投注中
     */
    PURCHASE,

    /**
     * 开奖中
     */
    LOTTERY_DRAW,

    /**
     * 派奖中
     */
    AWARD_PRIZE,

    /**
     * 派奖完成
     */
    COMPLETED
}

/*
 * Holds one dream box order as received: the event it belongs to and the event's date, the gold
 * paid, the picks, when it was made, its status, the draw results and timelines, and the prize
 * amount, prize status and send time. It is Serializable so that a whole order can be passed
 * along, and its fields are exposed through getters only.
 */
package com.ixmedor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * A dream box order.
 */
public class NumOrder implements Serializable {
    private long eventId;
    /**
     * Gold paid.
     */
    private int amount;
    /**
     * The picks: "n1,n2,n3,n4,n5,n6|green" joined by "+".
     */
    private String content;
    private LocalDateTime createdAt;
    private LocalDate eventDate;
    private OrderStatus orderStatus;
    private String lotteryDrawResults;
    private String lotteryDrawTimelines;
    /**
     * BigDecimal keeps the prize amount exact, with no binary floating-point rounding.
     */
    private BigDecimal prizeAmount;
    private AwardPrizeStatus prizeStatus;
    private LocalDateTime prizeSendAt;

    public long getEventId() {
        return eventId;
    }

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public LocalDate getEventDate() {
        return eventDate;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getLotteryDrawResults() {
        return lotteryDrawResults;
    }

    public String getLotteryDrawTimelines() {
        return lotteryDrawTimelines;
    }

    public BigDecimal getPrizeAmount() {
        return prizeAmount;
    }

    public AwardPrizeStatus getPrizeStatus() {
        return prizeStatus;
    }

    public LocalDateTime getPrizeSendAt() {
        return prizeSendAt;
    }
}

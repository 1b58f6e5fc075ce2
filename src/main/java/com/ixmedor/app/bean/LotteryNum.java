/*
 * Serializable value object for one lottery event: its id and day, the draw result text, and three
 * money amounts held as BigDecimal for the pool share, the charity share and the running bet pool.
 * It holds no logic, and every field has a plain getter and setter. The event day uses Joda's
 * LocalDate, which has no time of day or zone.
 */
package com.ixmedor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.LocalDate;

public class LotteryNum implements Serializable {

    private long id;//活动ID
    private LocalDate eventDate;//活动日
    private String lotteryDrawResults;//当期的开奖结果
    /**
     * BigDecimal keeps these amounts exact. Compare them with compareTo, since equals also checks
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal pondAmount;//水池分成
    private BigDecimal charityAmount;//公益分成
    private BigDecimal totalAmount;//累计投注奖池
    private String lotteryDrawTimelines;//心动时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public LocalDate getEventDate() {
        return eventDate;
    }

    public void setEventDate(LocalDate eventDate) {
        this.eventDate = eventDate;
    }

    public String getLotteryDrawResults() {
        return lotteryDrawResults;
    }

    public void setLotteryDrawResults(String lotteryDrawResults) {
        this.lotteryDrawResults = lotteryDrawResults;
    }

    public BigDecimal getPondAmount() {
        return pondAmount;
    }

    public void setPondAmount(BigDecimal pondAmount) {
        this.pondAmount = pondAmount;
    }

    public BigDecimal getCharityAmount() {
        return charityAmount;
    }

    public void setCharityAmount(BigDecimal charityAmount) {
        this.charityAmount = charityAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getLotteryDrawTimelines() {
        return lotteryDrawTimelines;
    }

    public void setLotteryDrawTimelines(String lotteryDrawTimelines) {
        this.lotteryDrawTimelines = lotteryDrawTimelines;
    }

}

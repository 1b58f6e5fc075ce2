/*
 * Holds one round's id, status, open and close values and its stage times. Only status and close
 * have setters, so a round can be updated in place while it progresses.
 */
package com.ixmedor.app.bean;

/**
 * One round of the index guess, read from the realtime tree. The times are date-time strings.
 */
public class GameInfo {
    private String id;
    private String status;
    /**
     * Open and close default to 0.0 when they are never set.
     */
    private double open;
    private double close;
    private String startTime;
    private String openTime;
    private String closeTime;
    private String settleTime;
    private String finishTime;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public String getFinishTime() {
        return finishTime;
    }
}

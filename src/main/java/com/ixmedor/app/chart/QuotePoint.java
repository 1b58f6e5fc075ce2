/*
 * Price sample for one moment: the constructor sets every field once, and the getters expose the
 * date, the close as the price, the volume, and the change in percent, where 5.0 means five
 * percent.
 */
package com.ixmedor.app.chart;

import java.util.Date;

public class QuotePoint {
    private Date date;
    private final double open;
    private final double high;
    private final double low;
    private final double close;
    private final long volume;
    private final double changePercent;

    public QuotePoint(Date date, double open, double high, double low, double close, long volume, double changePercent) {
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.changePercent = changePercent;
    }

    public Date getDate() {
        return date;
    }

    public double getPrice() {
        return close;
    }

    public long getVolume() {
        return volume;
    }

    public double getPercentage() {
        return changePercent;
    }
}

/*
 * Holds one trading day's minute points as a list of QuotePoint, with the previous close stored
 * beside them. Each getter walks the list once and returns a new list of one field in the same
 * order, so index i in getTimes, getPrices, getVolumes and getPercentages describes the same
 * point.
 */
package com.ixmedor.app.chart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 每分钟时间序列，精简的OHLCV
 */
public class MinuteSeries extends ArrayList<QuotePoint> {
    //前一天收盘价计算涨跌幅使用
    private double preClose;
    public MinuteSeries() {
        super();
    }

    /**
     * Set by MinutesLoader from the feed's prev_close; it is 0 until setPreClose is called.
     */
    public double getPrevClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public List<Date> getTimes() {
        List<Date> dateList = new ArrayList<>();
        for (QuotePoint point : this) {
            dateList.add(point.getDate());
        }
        return dateList;
    }

    public List<Double> getPrices() {
        List<Double> closeList = new ArrayList<>();
        for (QuotePoint point : this) {
            closeList.add(point.getPrice());
        }
        return closeList;
    }

    public List<Long> getVolumes() {
        List<Long> volumeList = new ArrayList<>();
        for (QuotePoint point : this) {
            volumeList.add(point.getVolume());
        }
        return volumeList;
    }

    public List<Double> getPercentages() {
        List<Double> changePercentList = new ArrayList<>();
        for (QuotePoint point : this) {
            changePercentList.add(point.getPercentage());
        }
        return changePercentList;
    }
}

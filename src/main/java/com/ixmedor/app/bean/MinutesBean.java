package com.ixmedor.app.bean;

import java.util.ArrayList;

/**
 * Intraday line of an index from the quote feed. Not a BaseData: its code is the index code.
 */
public class MinutesBean {
    /**
     * Code of the index, e.g. 000001.
     */
    private String code;
    /**
     * One entry per minute, with the selected columns (time, price, volume).
     */
    private ArrayList<ArrayList<Object>> line;
    private double prev_close;
    private double offsetPoint;
    private double offsetPercentage;

    public String getCode() {
        return code;
    }

    public ArrayList<ArrayList<Object>> getLine() {
        return line;
    }

    public double getPrev_close() {
        return prev_close;
    }

    public double getOffsetPoint() {
        return offsetPoint;
    }

    public double getOffsetPercentage() {
        return offsetPercentage;
    }
}

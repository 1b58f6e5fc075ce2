/*
 * Plain holder for one candlestick bar: its date, open, high, low, close and volume.
 */
package com.ixmedor.app.bean;

public class KLineBean {
    public float close;
    public String date;
    public float high;
    public float low;
    public float open;
    public float vol;
}

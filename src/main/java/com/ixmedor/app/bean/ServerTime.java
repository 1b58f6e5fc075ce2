package com.ixmedor.app.bean;

/**
 * The server clock as a zoned date-time string.
 */
public class ServerTime extends BaseData {
    private String zonedDateTime;

    public String getZonedDateTime() {
        return zonedDateTime;
    }
}

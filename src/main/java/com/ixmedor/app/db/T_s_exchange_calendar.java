/*
 * Data holder for one day of an exchange calendar, with getters and setters that only store and
 * return.
 */
package com.ixmedor.app.db;

/**
 * A day of an exchange's calendar (template table t_s_exchange_calendar): exchange_cd such
 * as XSHG, calendar_date as yyyy-MM-dd, open when it is a trading day.
 */
public class T_s_exchange_calendar {

    private Long id;
    private String exchange_cd;
    /**
     * Kept as text. Zero-padded yyyy-MM-dd strings sort in the same order as the dates they hold,
     * so they can be compared as strings.
     */
    private String calendar_date;
    private boolean open;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExchange_cd() {
        return exchange_cd;
    }

    public void setExchange_cd(String exchange_cd) {
        this.exchange_cd = exchange_cd;
    }

    public String getCalendar_date() {
        return calendar_date;
    }

    public void setCalendar_date(String calendar_date) {
        this.calendar_date = calendar_date;
    }

    /**
     * The accessor is named getOpen, not isOpen. Code that looks up boolean accessors by the "is"
     * prefix will not find it.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

package com.ixmedor.app.bean;

/**
 * Shipping of a goods order (the order's logisticDetail JSON).
 */
public class LogisticDetail {
    private String company;
    private String no;

    public String getCompany() {
        return company;
    }

    public String getNo() {
        return no;
    }
}

/*
 * Holds one shared string constant, "refreshData", equal to its name.
 */
package com.ixmedor.app.bean;

public class RefreshData {
    public final static String refreshData = "refreshData";
}

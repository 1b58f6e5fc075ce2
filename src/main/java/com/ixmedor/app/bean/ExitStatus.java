/*
 * Adds one boolean status to the response envelope, read through isStatus().
 */
package com.ixmedor.app.bean;

/**
 * Answer of an availability check (nickname, user name, phone).
 */
public class ExitStatus extends BaseData {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

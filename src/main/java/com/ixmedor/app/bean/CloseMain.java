/*
 * Wraps one boolean close flag, set when built and changeable afterwards.
 */
package com.ixmedor.app.bean;

public class CloseMain {
    private boolean isClose;

    public CloseMain(boolean close) {
        isClose = close;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}

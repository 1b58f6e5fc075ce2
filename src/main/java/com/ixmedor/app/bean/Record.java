package com.ixmedor.app.bean;

/**
 * One past game of the simulated room.
 */
public class Record {
    private String id;
    /**
     * A number: 2 is drawn red, any other green.
     */
    private String result;

    public String getId() {
        return id;
    }

    public String getResult() {
        return result;
    }
}

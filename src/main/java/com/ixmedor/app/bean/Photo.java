package com.ixmedor.app.bean;

/**
 * A picture on the device.
 */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }
}

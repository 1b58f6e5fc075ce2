/*
 * Reports a player count plus a list of player pictures. The count is its own field and is not
 * derived from the size of the list.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * Players of the current dream box draw: their count and some of them.
 */
public class DreamPlayer extends BaseData {
    private int count;
    private List<Data> data;

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}

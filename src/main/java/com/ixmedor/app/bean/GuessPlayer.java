/*
 * Adds to the response envelope a player count and a list of user id strings; the count is a
 * separate field.
 */
package com.ixmedor.app.bean;

import java.util.ArrayList;

/**
 * Players of the index guess: their count and some of their ids.
 */
public class GuessPlayer extends BaseData {
    private int count;
    /**
     * User ids.
     */
    private ArrayList<String> player;

    public int getCount() {
        return count;
    }

    public ArrayList<String> getPlayer() {
        return player;
    }
}

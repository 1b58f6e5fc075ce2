/*
 * Adds to the response envelope an ArrayList of LotteryNum draws, read through getContent().
 */
package com.ixmedor.app.bean;

import java.util.ArrayList;

/**
 * A page of past draws.
 */
public class HistoryLotteryNums extends BaseData {
    private ArrayList<LotteryNum> content;

    public ArrayList<LotteryNum> getContent() {
        return content;
    }
}

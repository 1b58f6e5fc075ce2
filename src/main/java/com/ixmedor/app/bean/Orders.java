package com.ixmedor.app.bean;

import java.util.ArrayList;

/**
 * A page of the user's dream box orders.
 */
public class Orders extends Pager {
    private ArrayList<NumOrder> content;

    public ArrayList<NumOrder> getContent() {
        return content;
    }
}

/*
 * Holds one page of items of any type T, along with that page's index.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * One page of items.
 */
public class PageData<T> {
    private List<T> data;
    private int pageIndex;

    public List<T> getData() {
        return data;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}

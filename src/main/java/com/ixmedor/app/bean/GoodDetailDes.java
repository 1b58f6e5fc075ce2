/*
 * Adds one description string to the response envelope.
 */
package com.ixmedor.app.bean;

/**
 * Detail text (HTML) of a product.
 */
public class GoodDetailDes extends BaseData {
    private String description;

    public String getDescription() {
        return description;
    }
}

package com.ixmedor.app.bean;

/**
 * The product and quantity of an order request (sent as JSON in GoodOrderRequest).
 */
public class OrderItemRequest {
    private String productId;
    private int quantity;

    public OrderItemRequest(String productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }
}

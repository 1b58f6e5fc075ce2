/*
 * Pairs one order item request with an optional parameters string when placing a goods order. The
 * single-argument constructor leaves params null. It is a plain holder with no Parcel support.
 */
package com.ixmedor.app.bean;

public class GoodOrderRequest {
    private OrderItemRequest orderItemRequest;
    private String params; //订单参数

    public GoodOrderRequest(OrderItemRequest orderItemRequest) {
        this.orderItemRequest = orderItemRequest;
    }

    public GoodOrderRequest(OrderItemRequest orderItemRequest, String params) {
        this.orderItemRequest = orderItemRequest;
        this.params = params;
    }

    public OrderItemRequest getOrderItemRequest() {
        return orderItemRequest;
    }

    public void setOrderItemRequest(OrderItemRequest orderItemRequest) {
        this.orderItemRequest = orderItemRequest;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}

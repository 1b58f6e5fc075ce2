/*
 * An immutable event payload holding two strings set in the constructor. Either one may be null.
 */
package com.ixmedor.app.model;

/**
 * EventBus payload of two strings, e.g. a pay type and an order id.
 */
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}

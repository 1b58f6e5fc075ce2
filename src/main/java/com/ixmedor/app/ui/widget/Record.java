/*
 * An immutable pair of a round id and one of two colour states, both fixed by the constructor and
 * not checked, so either may be null.
 */
package com.ixmedor.app.ui.widget;

/**
 * One cell of a LineSquareFlowView's record strip: the id of a round and the colour it is drawn in.
 */
public class Record {

    public enum ElementState {
        RED, GREEN
    }

    private final String id;
    private final ElementState state;

    public Record(String id, ElementState state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public ElementState getState() {
        return state;
    }
}

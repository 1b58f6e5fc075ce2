/*
 * An immutable event payload holding one boolean, set once in the constructor.
 */
package com.ixmedor.app.model;

/**
 * EventBus payload carrying one boolean; true asks the receiver to reload.
 */
public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}

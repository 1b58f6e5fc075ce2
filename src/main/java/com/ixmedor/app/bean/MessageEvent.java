package com.ixmedor.app.bean;

/**
 * EventBus message carrying a command string, e.g. clearNums.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Plain holder for one link that LinkText turns into a clickable span. It holds the half-open
 * range [start, end) in a text and the text object itself, which LinkText matches by identity and
 * not by content. It also holds the listener called on a click and an int type the listener reads.
 * The setters check nothing; LinkText skips ranges that don't fit the text.
 */
package com.text.link;

/**
 * A clickable range [start, end) of a text, with the listener told of its clicks and a type that the
 * listener tells links apart by.
 */
public class LinkItem {
    private int start;
    private int end;
    private CharSequence text;
    private OnLinkClickListener listener;
    private int type;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public OnLinkClickListener getListener() {
        return listener;
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

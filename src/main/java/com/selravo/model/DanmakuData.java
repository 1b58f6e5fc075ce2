/*
 * Read-only holder: no constructor or setter in this class assigns its fields, so they start as
 * null.
 */
package com.selravo.model;

/**
 * One danmaku item: the sender's avatar address and the text shown after it.
 */
public class DanmakuData {
    private String avatar;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}

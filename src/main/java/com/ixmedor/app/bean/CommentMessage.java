/*
 * Holds one comment: its author's name and avatar, its text, the like count, the current user's
 * like flag and the timestamp. All of them are read-only through getters.
 */
package com.ixmedor.app.bean;

/**
 * A danmaku comment.
 */
public class CommentMessage {
    private String msgUID;
    private String avatar;
    private String name;
    private String content;
    /**
     * The like count defaults to 0 and the like flag to false when they are never set.
     */
    private int likesCount;
    /**
     * Whether the current user has liked the comment.
     */
    private boolean likesStatus;
    /**
     * Epoch milliseconds.
     */
    private long timestamp;

    public String getMsgUID() {
        return msgUID;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public boolean isLikesStatus() {
        return likesStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

package com.ixmedor.app.bean;

/**
 * 消息类型
 */
public enum MessageType {
    /**
     * 普通消息
     */
    NORMAL,

    /**
     * 魔法表情
     */
    MAGIC,

    /**
     * 混合（文字+魔法表情）
     */
    MIX
}

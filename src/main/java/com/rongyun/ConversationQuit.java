/*
 * Asks the RongIMClient singleton to quit the chat room with the given target id; the outcome
 * arrives on the given callback.
 */
package com.rongyun;

import io.rong.imlib.RongIMClient;

/**
 * Leaves the IM chat room of a conversation.
 */
public final class ConversationQuit {

    private ConversationQuit() {
    }

    public static void quit(String targetId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(targetId, callback);
    }
}

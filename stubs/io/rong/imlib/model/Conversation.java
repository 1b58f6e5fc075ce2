// Stand-in for Rong IMLib's Conversation (IM SDK, not served): the conversation types a uri can name.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}

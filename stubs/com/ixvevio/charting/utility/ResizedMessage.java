// Stand-in for the charting library's ResizedMessage (com.ixvevio, outside this tree): sent when a
// chart surface changed its size.
package com.ixvevio.charting.utility;

import com.ixvevio.core.utility.messaging.IMessage;

public class ResizedMessage implements IMessage {
    public final Object sender;

    public ResizedMessage(Object sender) {
        this.sender = sender;
    }
}

// Stand-in for the charting library's IMessage (com.ixvevio, outside this tree): a message sent
// through an IEventAggregator.
package com.ixvevio.core.utility.messaging;

public interface IMessage {
}

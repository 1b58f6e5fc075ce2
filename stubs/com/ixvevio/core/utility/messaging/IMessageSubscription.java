// Stand-in for the charting library's IMessageSubscription (com.ixvevio, outside this tree): one
// subscriber of an IEventAggregator.
package com.ixvevio.core.utility.messaging;

public interface IMessageSubscription {
    MessageSubscriptionToken getSubscriptionToken();

    void deliver(IMessage message);
}

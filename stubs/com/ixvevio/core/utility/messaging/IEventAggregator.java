// Stand-in for the charting library's IEventAggregator (com.ixvevio, outside this tree): publishes
// messages to subscribers by type.
package com.ixvevio.core.utility.messaging;

import com.ixvevio.core.common.Action1;

public interface IEventAggregator {
    <TMessage extends IMessage> MessageSubscriptionToken subscribe(Class<TMessage> messageType, Action1<TMessage> deliveryAction);

    <TMessage extends IMessage> MessageSubscriptionToken subscribe(Class<TMessage> messageType, Action1<TMessage> deliveryAction, boolean strong);

    void unsubscribe(MessageSubscriptionToken token);

    <TMessage extends IMessage> void publish(TMessage message);
}

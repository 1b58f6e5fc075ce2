/*
 * Routes messages from publishers to subscribers by message class, keeping per-class subscription
 * lists in a map that one lock guards. subscribe wraps the delivery action in a strong or weak
 * subscription, stores it under the message class and returns a fresh token. unsubscribe uses the
 * token's message type to find the list and removes entries holding that exact token. publish
 * looks up the list by the message's exact runtime class and calls each subscription's deliver in
 * subscription order. Delivery runs while the lock is held.
 */
package com.ixvevio.core.utility.messaging;

import android.support.annotation.NonNull;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <para/>
 * A lightweight Publish and Subscribe message bus.
 * <p/>
 * <para/>
 * Use the EventAggregator to construct a message bus between decoupled parts of your application.
 * Any class which uses the IEventAggregator interface can subscribe to any message type.
 * They can send/receive messages without being referenced directly.
 */
public class EventAggregator implements IEventAggregator {
	
	private final Object lock = new Object();
	/**
	 * Each list keeps subscriptions in the order they were added, which is the order they receive
	 * messages. Lists are created on first subscribe and stay in the map even after they become
	 * empty.
	 */
	private final Map<Class<?>, List<IMessageSubscription>> subscriptionsByType = new HashMap<>();
	
	@Override
	public <TMessage extends IMessage> 
	MessageSubscriptionToken subscribe(Class<TMessage> messageType, Action1<TMessage> deliveryAction) {
		return addSubscription(deliveryAction, messageType, /*strong*/true);
	}
	
	@Override
	public <TMessage extends IMessage>
	MessageSubscriptionToken subscribe(Class<TMessage> messageType, Action1<TMessage> deliveryAction, boolean strong) {
		return addSubscription(deliveryAction, messageType, strong);
	}
	
	@Override
	public void unsubscribe(MessageSubscriptionToken token) {
		removeSubscription(token);
	}
	
	@Override
	public <TMessage extends IMessage> 
	void publish(@NonNull TMessage message) {
		publishMessage(message);
	}
	
	private <TMessage extends IMessage>
	MessageSubscriptionToken addSubscription(@NonNull Action1<TMessage> deliveryAction, @NonNull Class<TMessage> messageType, boolean strong) {
		Guard.notNull(deliveryAction, "deliveryAction");
		Guard.notNull(messageType, "messageType");
		
		// Finding or creating the list and appending to it must happen as one step, or two threads
		// could each put a new list for the same type and one subscription would be lost.
		synchronized (lock) {
			List<IMessageSubscription> subscriptions = subscriptionsByType.get(messageType);
			if(subscriptions == null) {
				subscriptions = new ArrayList<>();
				subscriptionsByType.put(messageType, subscriptions);
			}
			
			// Every call makes a new token, so subscribing the same action twice yields two
			// independent subscriptions and two deliveries per message.
			final MessageSubscriptionToken token = new MessageSubscriptionToken(this, messageType);
			final IMessageSubscription subscription = strong 
					? new EventAggregator.StrongSubscription<>(token, deliveryAction, messageType)
					: new EventAggregator.WeakSubscription<>(token, deliveryAction, messageType);

			subscriptions.add(subscription);
			
			return token;
		}
	}

	private void removeSubscription(@NonNull final MessageSubscriptionToken token){
		Guard.notNull(token, "subscriptionToken");
		
		synchronized (lock) {
			Class<?> messageType = token.getMessageType();

			List<IMessageSubscription> subscriptions = subscriptionsByType.get(messageType);
			if (subscriptions != null) {
				// Matching is by token reference, not equals, so only the token returned by
				// subscribe removes its subscription; an unknown token removes nothing.
				Iterable<IMessageSubscription> removeList = ListUtil.where(subscriptions, new Predicate() {
					@Override
					public boolean select(Object item) {
						return matchesToken((IMessageSubscription) item);
					}

					public boolean matchesToken(IMessageSubscription subscription) {
						return token == subscription.getSubscriptionToken();
					}
				});

				for (IMessageSubscription subscription : removeList) {
					subscriptions.remove(subscription);
				}
			}
		}
	}
	
	private <TMessage extends IMessage>
	void publishMessage(TMessage message) {
		Guard.notNull(message, "message");		
		
		synchronized (lock) {
			// The lookup uses the exact runtime class, so a subscriber to a base message type does
			// not receive instances of its subclasses.
			Class<?> messageType = message.getClass();
			
			List<IMessageSubscription> subscriptions = subscriptionsByType.get(messageType);
			if (subscriptions != null) {
				// Delivery iterates a copy, so an action may subscribe or unsubscribe on the same
				// thread without disturbing this loop; the lock is reentrant. Other threads
				// calling into the aggregator wait until every action has returned.
				for (IMessageSubscription subscription : new ArrayList<>(subscriptions)) {
					subscription.deliver(message);
				}
			}
		}
    }

	/**
	 * Holds the action only through a WeakReference, so if nothing else references the action it
	 * can be collected, and later deliveries then do nothing while the entry stays in the list
	 * until unsubscribed.
	 */
	private final class WeakSubscription<TMessage extends IMessage> implements IMessageSubscription {
		private final MessageSubscriptionToken            token;
		private final WeakReference<Action1<TMessage>>    actionRef;
		private final Class<TMessage>                     messageType;

		public WeakSubscription(MessageSubscriptionToken token, Action1<TMessage> deliveryAction, Class<TMessage> messageType) {
			Guard.notNull(token, "subscriptionToken");
			Guard.notNull(deliveryAction, "deliveryAction");
			Guard.notNull(messageType, "messageType");
			
			this.token = token;
			this.actionRef = new WeakReference<>(deliveryAction);
			this.messageType = messageType;
		}
		
		@Override
		public MessageSubscriptionToken getSubscriptionToken() {
			return token;
		}
		
		@Override
		public void deliver(IMessage message) {
			// Messages from publishMessage come from the list for their exact class, so this check
			// passes for them; it guards direct calls to deliver.
			if(!messageType.isAssignableFrom(message.getClass())){
				throw new IllegalArgumentException("Message is not the correct type");
			}
			
			// Reading the reference once into a local keeps the action reachable between the null
			// check and the call.
			Action1<TMessage> action = actionRef.get();
			if(action != null){
				action.execute((TMessage) message);
			}
		}
	}

	/**
	 * Keeps the action, and anything it captures, reachable until the subscription is removed.
	 */
	private final class StrongSubscription<TMessage extends IMessage> implements IMessageSubscription {
		private final MessageSubscriptionToken token;
		private final Action1<TMessage> action;
		private final Class<TMessage> messageType;
		
		public StrongSubscription(MessageSubscriptionToken token, Action1<TMessage> deliveryAction, Class<TMessage> messageType) {
			Guard.notNull(token, "subscriptionToken");
			Guard.notNull(deliveryAction, "deliveryAction");
			Guard.notNull(messageType, "messageType");
			
			this.token = token;
			this.action = deliveryAction;
			this.messageType = messageType;
		}
		
		@Override
		public MessageSubscriptionToken getSubscriptionToken() {
			return token;
		}
		
		@Override
		public void deliver(IMessage message) {
			if(!messageType.isAssignableFrom(message.getClass())){
				throw new IllegalArgumentException("Message is not the correct type");
			}
			
			action.execute((TMessage) message);
		}
	}
}

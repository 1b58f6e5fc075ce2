package com.ixvevio.core.utility.objectPooling;

import com.ixvevio.core.common.Factory;
import com.ixvevio.core.framework.ICleanable;

import java.util.LinkedList;
import java.util.Queue;

public final class ObjectPool<T extends ICleanable> {
	
	private final Object lock = new Object();
	private final Queue<T> queue;
	private final Factory<T> factory;
	/**
	 * Counts every object the pool has created. It is never decremented, so it is not the number
	 * of idle objects.
	 */
	private int count;
	
	public ObjectPool(Factory<T> factory) {
		this.factory = factory;
		queue = new LinkedList<>();
	}

	/**
	 * Returns the total created, including objects currently handed out.
	 */
	public final int size() {
		return count;
	}

	public final boolean isEmpty() {
		return queue.isEmpty();
	}
	
	/**
	 * Gets target object from pool. If pool is empty, creates new object using default factory 
	 */
	public final T get() {
		return get(factory);
	}

	/**
	 * Gets target object from pool. If pool is empty, creates new object using passed factory 
	 */
	public final T get(Factory<T> factory) {
		synchronized (lock) {
			T result;
			if (queue.size() > 0) {
				result = queue.remove();
			} else {
				++count;
				result = factory.create();
			}			
			
			return result;
		}
	}
	
	/**
	 * Puts target object into pool. Target object is cleared using ICleanable.clear() method.
	 */
	public final void put(T target) {
		// Clearing happens outside the lock, so the object is already reset before another thread
		// can take it from the queue.
		target.clear();

		synchronized (lock) {
			queue.add(target);
		}
	}
}

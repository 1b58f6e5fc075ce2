/*
 * Connects motion-event sources to receivers by creating one MotionEventDispatcher per receiver
 * and registering it with the source. Two maps are kept in step: targetsBySource serves
 * unsubscribe by source and dispatchersByTarget serves unsubscribe by target, and each target has
 * at most one source because subscribe unsubscribes it first. Receivers implementing
 * IReceiveMotionEventGroup are also kept in a static list shared by every manager instance. When a
 * dispatcher gets an event it raises it on its target as master and then on every other grouped
 * receiver with the same non-empty group name, all sharing one args object whose handled flag is
 * returned. None of this state is synchronized.
 */
package com.ixvevio.core.utility.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MotionEventManager implements IMotionEventManager {

	protected final static String TAG = "MotionEventManager";
	
	/**
	 * Being static, group peers are found across all manager instances and sources.
	 */
	private static List<IReceiveMotionEventGroup> groupedReceivers = new ArrayList<>();
	/**
	 * Reused on every lookup to avoid allocating per event; its contents are only valid until the
	 * next findGroupPeers call.
	 */
	private List<IReceiveMotionEventGroup> groupBuffer = new ArrayList<>();
	
	private HashMap<IPublishMotionEvents, List<IReceiveMotionEvents>> targetsBySource =  new HashMap<>();
	private HashMap<IReceiveMotionEvents, MotionEventDispatcher> dispatchersByTarget =  new HashMap<>();
	
	@Override
	public void subscribe(IPublishMotionEvents source, IReceiveMotionEvents target) {
		Guard.notNull(source, "source is null");
		Guard.notNull(target, "target is null");
		
		// Unsubscribing first moves a target that is already subscribed, so it never has two
		// dispatchers and never appears twice in the group list.
		unsubscribe(target);
		
		MotionEventDispatcher dispatcher = new MotionEventDispatcher(source, target);
		source.addMotionEventDispatcher(dispatcher);
		dispatchersByTarget.put(target, dispatcher);
		
		List<IReceiveMotionEvents> targets = targetsBySource.get(source);
		if(targets == null){
			targets = new LinkedList<>();
			targetsBySource.put(source, targets);
		}
		
		targets.add(target);		
		
		if(target instanceof IReceiveMotionEventGroup){
			groupedReceivers.add((IReceiveMotionEventGroup)target);
		}
	}

	@Override
	public void unsubscribe(IPublishMotionEvents source) {
		// A source with no subscribed targets has no list to iterate, so there is nothing to do.
		List<IReceiveMotionEvents> targets = targetsBySource.get(source);
		if (targets == null) {
			return;
		}
		// unsubscribeTarget does not touch this list, so iterating it here is not disturbed; the
		// whole list is dropped afterwards.
		for (IReceiveMotionEvents target : targets) {
			unsubscribeTarget(target);
		}
		
		targetsBySource.remove(source);
	}

	/**
	 * Expects the target to have a dispatcher, and leaves targetsBySource to the caller.
	 */
	private void unsubscribeTarget(IReceiveMotionEvents target) {
		MotionEventDispatcher dispatcher = dispatchersByTarget.get(target);
		dispatchersByTarget.remove(target);
		dispatcher.source.removeMotionEventDispatcher(dispatcher);
		
		if(target instanceof IReceiveMotionEventGroup){
			groupedReceivers.remove(target);
		}
	}
	
	@Override
	public void unsubscribe(IReceiveMotionEvents target) {
		MotionEventDispatcher dispatcher = dispatchersByTarget.get(target);
		if(dispatcher != null){
			unsubscribeTarget(target);
			
			IPublishMotionEvents key = dispatcher.source;
			
			List<IReceiveMotionEvents> existingTargets = targetsBySource.get(key);
			existingTargets.remove(target);
			
			// Dropping empty lists keeps targetsBySource holding only sources that still have
			// targets.
			if(existingTargets.isEmpty()){
				targetsBySource.remove(key);
			}
		}
	}
	
	private static void raiseTouch(ModifierTouchEventArgs args, IReceiveMotionEvents source, boolean isMaster) {
		// The args object is shared by the master and its peers, so once the master marks it
		// handled, a peer only receives it if getReceiveHandledEvents returns true.
		if(source.getReceiveHandledEvents() || !args.isHandled){
			IxveVioDebugLogger.instance().writeLine(TAG, "Raising onTouchEvent on %s", source.getName());
			args.isMaster = isMaster;		
			source.onTouch(args);
		}
	}	
	
	private static void raiseGenericMotion(ModifierTouchEventArgs args, IReceiveMotionEvents source, boolean isMaster) {
		if(source.getReceiveHandledEvents() || !args.isHandled){
			IxveVioDebugLogger.instance().writeLine(TAG, "Raising onGenericMotionEvent on %s", source.getName());
			args.isMaster = isMaster;		
			source.onGenericMotion(args);	
		}
	}
	
	/**
	 * A null or empty group name yields no peers; otherwise every other grouped receiver with an
	 * equal name qualifies, with the receiver itself excluded by reference.
	 */
	private List<IReceiveMotionEventGroup> findGroupPeers(IReceiveMotionEventGroup msa) {
		groupBuffer.clear();
		
		String group = msa.getMotionEventGroup();
		if(group == null || group.isEmpty()) {
			return groupBuffer;
		}
		
		for (IReceiveMotionEventGroup mse : groupedReceivers) {
			if(mse != msa && group.equals(mse.getMotionEventGroup())){
				groupBuffer.add(mse);
			}
		}
		
		return groupBuffer;
	}
	
	private class MotionEventDispatcher implements IPublishMotionEvents.IMotionEventDispatcher {

		private final IPublishMotionEvents source;
		private final IReceiveMotionEvents target;
				
		/**
		 * One args object per dispatcher, reused for every event and cleared after each dispatch.
		 */
		private final ModifierTouchEventArgs eventArgs = new ModifierTouchEventArgs();
	
		private final PointF tempPoint = new PointF();
	
		public MotionEventDispatcher(IPublishMotionEvents source, IReceiveMotionEvents target) {
			this.source = source;
			this.target = target;
		}				
		/**
		 * touchAction and genericMotionAction differ only in which receiver callback they raise;
		 * the master is raised first, then peers in groupedReceivers order.
		 */
		private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> touchAction =
				new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
					@Override
					public void execute(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> targetGroup) {
						invokeTouchTargets(target, targetGroup);
					}
					public void invokeTouchTargets(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> targetGroup) {
						raiseTouch(eventArgs, target, true);
						
						int len = targetGroup.size();
						for (int i = 0; i < len; i++) {
							raiseTouch(eventArgs, targetGroup.get(i), false);
						}
					}
				};
		
		private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> genericMotionAction =
				new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
					@Override
					public void execute(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> targetGroup) {
						invokeGenericMotionTargets(target, targetGroup);
					}
					public void invokeGenericMotionTargets(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> targetGroup) {
						raiseGenericMotion(eventArgs, target, true);
						
						int len = targetGroup.size();
						for (int i = 0; i < len; i++) {
							raiseGenericMotion(eventArgs, targetGroup.get(i), false);
						}
					}
				};
		
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			return dispatch(e, touchAction);
		}

		@Override
		public boolean onGenericMotionEvent(MotionEvent e){
			return dispatch(e, genericMotionAction);
		}
		
		public boolean dispatch(MotionEvent e, Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> dispatchAction){			
			boolean result;
			try {
				// These fields are reset before each dispatch so a receiver never sees values left
				// from the previous event.
				eventArgs.source = target;
				eventArgs.isMaster = true;
				eventArgs.isInSourceBounds = true;
				eventArgs.e = e;	
				
				List<IReceiveMotionEventGroup> targetGroup;
				
				if(target instanceof IReceiveMotionEventGroup){
					IReceiveMotionEventGroup msrg = (IReceiveMotionEventGroup) target;
					// The event point is converted from the target's coordinates into the host's,
					// then tested against the host's bounds; every receiver in this dispatch sees
					// that result.
					IHitTestable host = msrg.getEventsSource();
					tempPoint.set(e.getX(), e.getY());								
			
					//Transform point from target coordinates to host's coordinates
					msrg.getPointRelativeTo(tempPoint, host);
					//hit-test
					eventArgs.isInSourceBounds = host.isPointWithinBounds(tempPoint.x, tempPoint.y);				
					
					targetGroup = findGroupPeers(msrg);
				} else {
					targetGroup = Collections.emptyList();
				}
				
				dispatchAction.execute(target, targetGroup);	
			}
			finally {			
				//Reset member variables after each dispatch
				result = eventArgs.isHandled;
				// The result is read before clear resets it; because this runs in finally, the
				// args are cleared even when a receiver throws, and the exception still
				// propagates.
				eventArgs.clear();
			}
			return result;
		}
	}
}

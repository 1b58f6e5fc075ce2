/*
 * Counts nested suspensions per target in one static map shared by all instances and guarded by a
 * single lock. Each instance adds one on construction. On dispose it removes one and tells the
 * target to decrement its own count. When the shared count reaches zero, the entry is dropped and,
 * if the last-closed instance allows it, the target is asked to resume. using runs an action
 * inside such a suspension.
 */
package com.ixvevio.core.framework;

import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.HashMap;
import java.util.Map;

public final class UpdateSuspender implements IUpdateSuspender {

    private static final Object LOCK = new Object();
    private static final Map<ISuspendable, Integer> suspendCounts = new HashMap<>();

    private final ISuspendable target;

    private boolean resumeOnClose = true;

    public UpdateSuspender(ISuspendable target) {
        this.target = target;
        this.resumeOnClose = true;

        synchronized (LOCK) {
            if (!suspendCounts.containsKey(target)) {
                suspendCounts.put(target, 0);
            }

            incrementCount(target);
        }
    }

    public static boolean getIsSuspended(ISuspendable suspendable) {
        synchronized (LOCK) {
            // A target without an entry counts as not suspended.
            final Integer suspendCount = suspendCounts.get(suspendable);
            return suspendCount != null && suspendCount != 0;
        }
    }

    @Override
    public final boolean getResumeTargetOnClose() {
        return resumeOnClose;
    }

    @Override
    public final void setResumeTargetOnClose(boolean value) {
        resumeOnClose = value;
    }

    private static void incrementCount(ISuspendable suspendable) {
        final int newCount = suspendCounts.get(suspendable) + 1;
        suspendCounts.put(suspendable, newCount);
    }

    private static int decrementCount(ISuspendable suspendable) {
        final int newCount = suspendCounts.get(suspendable) - 1;
        suspendCounts.put(suspendable, newCount);
        return newCount;
    }

    @Override
    public boolean isSuspended() {
        return getIsSuspended(target);
    }

    @Override
    public final void close() {
        dispose();
    }

    @Override
    public void dispose() {
        synchronized (LOCK) {
            // Runs while the lock is held, as does resumeUpdates below.
            target.decrementSuspend();

            int currentCount = decrementCount(target);

            // Example: two nested suspenders raise the count to 2. Closing the inner one leaves 1
            // and nothing resumes. Closing the outer one reaches 0 and resumes through the outer
            // instance.
            if (currentCount == 0) {
                suspendCounts.remove(target);

                if (resumeOnClose) {
                    target.resumeUpdates(this);
                }
            }
        }
    }

    public static void using(ISuspendable suspendable, Runnable action) {
        // Exceptions from the action or from closing the suspender go to the debug logger instead
        // of being rethrown. The suspension is closed before the handler runs.
        try (IUpdateSuspender ignored = suspendable.suspendUpdates()) {
            action.run();
        } catch (Exception e) {
            IxveVioDebugLogger.instance().handleException(e);
        }
    }
}

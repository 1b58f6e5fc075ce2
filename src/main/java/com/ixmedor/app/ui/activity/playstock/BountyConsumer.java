/*
 * Keeps the activity passed to create() and, on each item it accepts, calls finish() on that
 * activity. The emitted value is ignored, so any event type can drive it.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * The back button's click consumer: finishes the activity given to create().
 */
final class BountyConsumer
    implements Consumer {

    private final BountyActivity target;

    private BountyConsumer(BountyActivity paramBountyActivity) {
        target = paramBountyActivity;
    }

    public static Consumer create(BountyActivity paramBountyActivity) {
        return new BountyConsumer(paramBountyActivity);
    }

    @Override
    public void accept(Object paramObject)
            throws Exception {
        target.finish();
    }
}

package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value, with the activity given to create(), on to
 * BountyActivity.access$4900.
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
        BountyActivity.access$4900(target, paramObject);
    }
}

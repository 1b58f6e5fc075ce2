// Stand-in for the charting library's IMotionEventManager (com.ixvevio, outside this tree): joins
// publishers and receivers of touch events.
package com.ixvevio.core.utility.touch;

public interface IMotionEventManager {
    void subscribe(IPublishMotionEvents source, IReceiveMotionEvents target);

    void unsubscribe(IPublishMotionEvents source);

    void unsubscribe(IReceiveMotionEvents target);
}

// Stand-in for the charting library's IPublishMotionEvents (com.ixvevio, outside this tree): a view
// that hands its touch events to the dispatchers added to it.
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

public interface IPublishMotionEvents {
    void addMotionEventDispatcher(IMotionEventDispatcher dispatcher);

    void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher);

    interface IMotionEventDispatcher {
        boolean onTouchEvent(MotionEvent e);

        boolean onGenericMotionEvent(MotionEvent e);
    }
}

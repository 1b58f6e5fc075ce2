// Stand-in for the charting library's IReceiveMotionEventGroup (com.ixvevio, outside this tree): a
// receiver of touch events that shares them with the receivers of its group.
package com.ixvevio.core.utility.touch;

import android.graphics.PointF;

import com.ixvevio.core.framework.IHitTestable;

public interface IReceiveMotionEventGroup extends IReceiveMotionEvents {
    String getMotionEventGroup();

    IHitTestable getEventsSource();

    boolean getPointRelativeTo(PointF point, IHitTestable to);
}

// Stand-in for the charting library's VisibleRangeChangeListener (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.data.model.IRange;

public interface VisibleRangeChangeListener {
    void onVisibleRangeChanged(IAxisCore axis, IRange oldRange, IRange newRange, boolean isAnimating);
}

// Stand-in for the charting library's IVisibleRangeAnimator (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.data.model.IRange;

public interface IVisibleRangeAnimator {
    void animate(IRange to, long duration);

    void cancelAnimation();

    boolean isAnimating();
}

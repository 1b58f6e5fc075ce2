// Stand-in for the charting library's IAxisLayoutManager (com.ixvevio, outside this tree): measures
// an axis and arranges its parts.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.IAssetManager2D;

public interface IAxisLayoutManager extends IAttachable<IAxis> {
    void measure(IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState);

    void onLayout(IAssetManager2D assetManager, IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer);

    void onAxisLayoutChanged();
}

// Stand-in for the charting library's ILayoutManager (com.ixvevio, outside this tree): lays out the
// axes and areas of a chart surface.
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IAttachable;

public interface ILayoutManager extends IAttachable<IIxveVioSurface> {
    void attachAxis(IAxis axis, boolean isXAxis);

    void detachAxis(IAxis axis);

    void onAxisPlacementChanged(IAxis axis, AxisAlignment oldAlignment, boolean oldCenterAxis,
                                AxisAlignment newAlignment, boolean newCenterAxis);

    /**
     * Lays the chart out in the given size and returns the size of the series area.
     */
    Size onLayoutChart(int width, int height);
}

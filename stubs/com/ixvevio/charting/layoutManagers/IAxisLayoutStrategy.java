// Stand-in for the charting library's IAxisLayoutStrategy (com.ixvevio, outside this tree):
// measures and places the axes of one side.
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.IAxis;

public interface IAxisLayoutStrategy {
    void addAxis(IAxis axis);

    void removeAxis(IAxis axis);

    void measureAxes(int availableWidth, int availableHeight, ChartLayoutState layoutState);

    void layoutAxes(int left, int top, int right, int bottom);
}

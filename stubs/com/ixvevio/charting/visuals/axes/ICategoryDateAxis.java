// Stand-in for the charting library's ICategoryDateAxis (com.ixvevio, outside this tree): an axis
// that places date points by index.
package com.ixvevio.charting.visuals.axes;

public interface ICategoryDateAxis extends IAxis {
    /**
     * The time between two bars in seconds; negative when it is to be taken from the data.
     */
    double getBarTimeFrame();
}

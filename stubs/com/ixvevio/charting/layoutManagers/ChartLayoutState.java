// Stand-in for the charting library's ChartLayoutState (com.ixvevio, outside this tree): the sizes
// the axis strategies measure for the areas around and inside the chart.
package com.ixvevio.charting.layoutManagers;

public class ChartLayoutState {
    public int leftOuterAreaSize;
    public int topOuterAreaSize;
    public int rightOuterAreaSize;
    public int bottomOuterAreaSize;
    public int leftInnerAreaSize;
    public int topInnerAreaSize;
    public int rightInnerAreaSize;
    public int bottomInnerAreaSize;

    public void clear() {
        leftOuterAreaSize = topOuterAreaSize = rightOuterAreaSize = bottomOuterAreaSize = 0;
        leftInnerAreaSize = topInnerAreaSize = rightInnerAreaSize = bottomInnerAreaSize = 0;
    }
}

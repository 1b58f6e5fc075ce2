// Stand-in for the charting library's DataRangeChangeListener (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

public interface DataRangeChangeListener {
    void onDataRangeChanged(IAxisCore axis);
}

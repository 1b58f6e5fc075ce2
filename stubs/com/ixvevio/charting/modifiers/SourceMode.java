// Stand-in for the charting library's SourceMode (com.ixvevio, outside this tree): which series a
// modifier looks at.
package com.ixvevio.charting.modifiers;

public enum SourceMode {
    AllSeries, AllVisibleSeries, SelectedSeries, UnselectedSeries
}

// Stand-in for the charting library's CoordinateSystem (com.ixvevio, outside this tree): the
// coordinate system annotations are placed in.
package com.ixvevio.charting.strategyManager;

public class CoordinateSystem {
}

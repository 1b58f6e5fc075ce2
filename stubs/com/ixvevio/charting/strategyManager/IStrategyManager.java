// Stand-in for the charting library's IStrategyManager (com.ixvevio, outside this tree).
package com.ixvevio.charting.strategyManager;

public interface IStrategyManager {
    CoordinateSystem getCurrentCoordinateSystem();
}

// Stand-in for the charting library's IDisplayMetricsTransformer (com.ixvevio, outside this tree):
// turns dp into pixels.
package com.ixvevio.charting.utility;

public interface IDisplayMetricsTransformer {
    float transformFromDeviceIndependentPixels(float value);
}

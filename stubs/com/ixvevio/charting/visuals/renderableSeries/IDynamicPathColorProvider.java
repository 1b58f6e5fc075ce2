// Stand-in for the charting library's IDynamicPathColorProvider (com.ixvevio, outside this tree):
// gives the drawing manager a colour per point.
package com.ixvevio.charting.visuals.renderableSeries;

public interface IDynamicPathColorProvider {
}

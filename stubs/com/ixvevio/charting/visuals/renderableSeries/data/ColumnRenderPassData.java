// Stand-in for the charting library's ColumnRenderPassData (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.data;

public class ColumnRenderPassData extends XyRenderPassData {
    public float columnPixelWidth;
    public float zeroLineCoord;
}

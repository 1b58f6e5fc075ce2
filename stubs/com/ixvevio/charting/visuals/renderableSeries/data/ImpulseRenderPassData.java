// Stand-in for the charting library's ImpulseRenderPassData (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.data;

public class ImpulseRenderPassData extends XyRenderPassData {
    public float zeroLineCoord;
}

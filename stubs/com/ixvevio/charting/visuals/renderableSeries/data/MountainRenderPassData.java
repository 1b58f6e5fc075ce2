// Stand-in for the charting library's MountainRenderPassData (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.data;

public class MountainRenderPassData extends XyRenderPassData {
    public boolean isDigitalLine;
    public boolean closeGaps;
    public float zeroLineCoord;
}

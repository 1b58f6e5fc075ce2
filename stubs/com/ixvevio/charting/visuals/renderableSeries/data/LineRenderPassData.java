// Stand-in for the charting library's LineRenderPassData (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.data;

public class LineRenderPassData extends XyRenderPassData {
    public boolean isDigitalLine;
    public boolean closeGaps;
}

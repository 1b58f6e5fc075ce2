// Stand-in for the charting library's BandRenderPassData (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.data;

public class BandRenderPassData extends XyyRenderPassData {
    public boolean isDigitalLine;
    public boolean closeGaps;
}

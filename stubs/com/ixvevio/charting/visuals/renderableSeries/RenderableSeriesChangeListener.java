// Stand-in for the charting library's RenderableSeriesChangeListener (com.ixvevio, outside this
// tree).
package com.ixvevio.charting.visuals.renderableSeries;

public interface RenderableSeriesChangeListener {
    void onRenderableSeriesChanged(IRenderableSeries series);
}

// Stand-in for the charting library's LerpXySeriesInfoProvider (com.ixvevio, outside this tree):
// X/Y series info with values interpolated between the two nearest points.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;

public class LerpXySeriesInfoProvider extends DefaultXySeriesInfoProvider {
    @Override
    @SuppressWarnings("unchecked")
    protected XySeriesInfo<?, ?, ? extends XyRenderableSeriesBase<?, ?, ?>> getSeriesInfoInternal() {
        return new LerpXySeriesInfo(renderableSeries);
    }
}

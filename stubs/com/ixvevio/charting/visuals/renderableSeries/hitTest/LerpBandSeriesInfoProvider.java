// Stand-in for the charting library's LerpBandSeriesInfoProvider (com.ixvevio, outside this tree):
// band series info with interpolated values.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class LerpBandSeriesInfoProvider extends DefaultBandSeriesInfoProvider {
    @Override
    @SuppressWarnings("unchecked")
    protected BandSeriesInfo<?, ?> getSeriesInfoInternal() {
        return new LerpBandSeriesInfo(renderableSeries);
    }
}

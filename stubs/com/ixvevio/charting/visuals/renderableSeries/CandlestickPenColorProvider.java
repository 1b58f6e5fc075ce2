// Stand-in for the charting library's CandlestickPenColorProvider (com.ixvevio, outside this tree):
// hands the drawing manager the up, down and default colours of candles.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;

class CandlestickPenColorProvider implements ICandlestickDynamicPathColorProvider {
    final IAssetManager2D assetManager;
    final IPen2D up;
    final IPen2D down;
    final IPen2D other;

    CandlestickPenColorProvider(IAssetManager2D assetManager, IPen2D up, IPen2D down, IPen2D other) {
        this.assetManager = assetManager;
        this.up = up;
        this.down = down;
        this.other = other;
    }
}

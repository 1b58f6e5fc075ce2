// Stand-in for the charting library's CandlestickBrushProvider (com.ixvevio, outside this tree):
// hands the drawing manager the up, down and default colours of candles.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;

class CandlestickBrushProvider implements ICandlestickDynamicPathColorProvider {
    final IAssetManager2D assetManager;
    final IBrush2D up;
    final IBrush2D down;
    final IBrush2D other;

    CandlestickBrushProvider(IAssetManager2D assetManager, IBrush2D up, IBrush2D down, IBrush2D other) {
        this.assetManager = assetManager;
        this.up = up;
        this.down = down;
        this.other = other;
    }
}

// Stand-in for the charting library's ColumnBrushAdapter (com.ixvevio, outside this tree): hands
// the drawing manager a series' brush when a palette provider colours points one by one.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;

class ColumnBrushAdapter implements IDynamicPathColorProvider {
    final IAssetManager2D assetManager;
    final IBrush2D brush;

    ColumnBrushAdapter(IAssetManager2D assetManager, IBrush2D brush) {
        this.assetManager = assetManager;
        this.brush = brush;
    }
}

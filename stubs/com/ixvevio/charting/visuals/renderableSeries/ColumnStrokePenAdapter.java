// Stand-in for the charting library's ColumnStrokePenAdapter (com.ixvevio, outside this tree):
// hands the drawing manager a series' pen when a palette provider colours points one by one.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;

class ColumnStrokePenAdapter implements IDynamicPathColorProvider {
    final IAssetManager2D assetManager;
    final IPen2D pen;

    ColumnStrokePenAdapter(IAssetManager2D assetManager, IPen2D pen) {
        this.assetManager = assetManager;
        this.pen = pen;
    }
}

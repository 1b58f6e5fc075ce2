// Stand-in for the charting library's IAxisTitleRenderer (com.ixvevio, outside this tree): draws an
// axis's title.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface IAxisTitleRenderer extends IAttachable<IAxis> {
    void onAxisLayoutChanged();

    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);

    void onRenderSurfaceChanged();
}

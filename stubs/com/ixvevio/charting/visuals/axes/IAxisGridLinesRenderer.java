// Stand-in for the charting library's IAxisGridLinesRenderer (com.ixvevio, outside this tree):
// draws an axis's grid lines over the series area.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface IAxisGridLinesRenderer extends IAttachable<IAxis> {
    void onLayout(IAssetManager2D assetManager, float width, float height);

    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers layers);

    void onRenderSurfaceChanged();
}

// Stand-in for the charting library's RenderLayer (com.ixvevio, outside this tree): one layer of a
// render pass.
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface RenderLayer {
    void render(IRenderContext2D renderContext, IAssetManager2D assetManager);
}

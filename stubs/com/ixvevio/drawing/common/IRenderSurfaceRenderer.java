// Stand-in for the charting library's IRenderSurfaceRenderer (com.ixvevio, outside this tree):
// draws the frames of a render surface.
package com.ixvevio.drawing.common;

import com.ixvevio.drawing.utility.RenderedMessage;

public interface IRenderSurfaceRenderer {
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);

    void onFrameDrawEnd(RenderedMessage message);

    void onSurfaceAttached(IRenderSurface surface);

    void onSurfaceDetached(IRenderSurface surface);

    void onSurfaceSizeChanged(int width, int height, int oldWidth, int oldHeight);
}

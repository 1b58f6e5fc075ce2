// Stand-in for the charting library's IRenderSurfaceChangedListener (com.ixvevio, outside this
// tree).
package com.ixvevio.charting.visuals.rendering;

public interface IRenderSurfaceChangedListener {
    void onRenderSurfaceChanged();
}

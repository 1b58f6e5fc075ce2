// Stand-in for the charting library's IDrawable (com.ixvevio, outside this tree): an element drawn
// on a render context.
package com.ixvevio.drawing.common;

public interface IDrawable {
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);
}

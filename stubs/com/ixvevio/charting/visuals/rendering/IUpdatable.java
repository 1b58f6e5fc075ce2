// Stand-in for the charting library's IUpdatable (com.ixvevio, outside this tree): an element
// updated once a render pass.
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.drawing.common.IAssetManager2D;

public interface IUpdatable extends ISuspendable {
    void update(IAssetManager2D assetManager, RenderPassState renderPassState);

    void invalidateElement();
}

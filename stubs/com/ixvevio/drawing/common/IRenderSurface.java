// Stand-in for the charting library's IRenderSurface (com.ixvevio, outside this tree): a view a
// renderer draws on.
package com.ixvevio.drawing.common;

import android.view.View;

import com.ixvevio.core.framework.IHitTestable;

public interface IRenderSurface extends IHitTestable {
    void setRenderer(IRenderSurfaceRenderer renderer);

    void invalidateElement();

    boolean supportsTransparency();

    View getView();
}

// Stand-in for the charting library's IViewportManager (com.ixvevio, outside this tree): sets the
// visible ranges of a surface's axes.
package com.ixvevio.charting.viewportManagers;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.ISuspendable;

public interface IViewportManager extends ISuspendable, IAttachable<IIxveVioSurface> {
    void tryPerformAutoRange(IAxis axis);

    void updateXAxis(IAxis axis);

    void updateYAxis(IAxis axis);

    void onVisibleRangeChanged(IAxis axis);

    void invalidateElement();

    void invalidateParentSurface();

    void zoomExtents();

    void zoomExtentsX();

    void zoomExtentsY();

    void animateZoomExtents(long duration);

    void animateZoomExtentsX(long duration);

    void animateZoomExtentsY(long duration);
}

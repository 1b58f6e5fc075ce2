// Stand-in for the charting library's ITickCoordinatesProvider (com.ixvevio, outside this tree):
// the pixel positions of an axis's ticks.
package com.ixvevio.charting.numerics.tickCoordinatesProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.framework.IAttachable;

public interface ITickCoordinatesProvider extends IAttachable<IAxisCore> {
    void update();

    TickCoordinates getTickCoordinates();
}

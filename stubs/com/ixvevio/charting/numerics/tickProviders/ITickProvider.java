// Stand-in for the charting library's ITickProvider (com.ixvevio, outside this tree): computes the
// ticks of an axis.
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.core.framework.IAttachable;

// Raw IAttachable: TickProvider extends the raw AxisProviderBase.
public interface ITickProvider extends IAttachable {
    void update();

    AxisTicks getTicks();
}

// Stand-in for the charting library's IIxveVioSurfaceBase (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals;

import com.ixvevio.core.IServiceContainer;

public interface IIxveVioSurfaceBase {
    IServiceContainer getServices();
}

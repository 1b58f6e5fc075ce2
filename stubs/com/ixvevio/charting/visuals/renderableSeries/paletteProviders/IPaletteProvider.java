// Stand-in for the charting library's IPaletteProvider (com.ixvevio, outside this tree): colours a
// series' points one by one.
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.IAttachable;

public interface IPaletteProvider extends IAttachable<IRenderableSeries> {
    void update();
}

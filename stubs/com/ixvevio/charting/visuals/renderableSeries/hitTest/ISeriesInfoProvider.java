// Stand-in for the charting library's ISeriesInfoProvider (com.ixvevio, outside this tree): makes a
// series' info and tooltips.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.framework.IAttachable;

public interface ISeriesInfoProvider extends IAttachable<IRenderableSeries> {
    SeriesInfo getSeriesInfo();

    ISeriesTooltip getSeriesTooltip();

    ISeriesTooltip getRolloverTooltip();
}

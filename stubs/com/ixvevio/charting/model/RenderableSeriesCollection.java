// Stand-in for the charting library's RenderableSeriesCollection (com.ixvevio, outside this tree).
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.observable.ObservableCollection;

public class RenderableSeriesCollection extends ObservableCollection<IRenderableSeries> {
}

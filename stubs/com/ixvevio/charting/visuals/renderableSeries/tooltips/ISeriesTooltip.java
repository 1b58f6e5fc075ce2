// Stand-in for the charting library's ISeriesTooltip (com.ixvevio, outside this tree): the tooltip
// of one series.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;

public interface ISeriesTooltip extends IThemeable {
    IRenderableSeries getRenderableSeries();

    SeriesInfo getSeriesInfo();

    void update(HitTestInfo hitTestInfo, boolean interpolate);

    void clear();

    void placeInto(IViewContainer container);

    void removeFrom(IViewContainer container);

    void updateTooltip(Action2<View, PointF> layoutAction);

    void onDrawTooltipOverlay(Canvas canvas);
}

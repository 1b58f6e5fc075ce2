/*
 * Shows a band series hit as two tooltips, one at the Y point and one at the Y1 point, both built
 * over the same BandSeriesInfo. Each ISeriesTooltip call is passed on to both tooltips in the same
 * order: Y first, then Y1. The result is that layout, overlay drawing, theming and container
 * placement stay in step for the pair. Data refresh also follows this pattern, and both tooltips
 * read their text from the shared info.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.BandSeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;

public class BandSeriesRolloverTooltip implements ISeriesTooltip {

    private final BandSeriesInfo seriesInfo;
    private final BandSeriesTooltip yTooltip;
    private final BandSeriesTooltip y1Tooltip;

    public BandSeriesRolloverTooltip(Context context, BandSeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;

        // The two tooltips differ only in their color selector, so their frame and marker colors
        // follow the Y or Y1 series color.
        yTooltip = new BandSeriesTooltip(context, seriesInfo, BandSeriesTooltip.Y_SERIES_COLOR_SELECTOR);
        y1Tooltip = new BandSeriesTooltip(context, seriesInfo, BandSeriesTooltip.Y1_SERIES_COLOR_SELECTOR);
    }

    @Override
    public final SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    @Override
    public final IRenderableSeries getRenderableSeries() {
        return seriesInfo.getRenderableSeries();
    }

    @Override
    public void updateTooltip(Action2<View, PointF> layoutAction) {
        // Each tooltip view is laid out at its own point, which keeps the pair from stacking on
        // one spot.
        layoutAction.execute(yTooltip, seriesInfo.xyCoordinate);
        layoutAction.execute(y1Tooltip, seriesInfo.xy1Coordinate);
    }

    @Override
    public void onDrawTooltipOverlay(Canvas canvas) {
        yTooltip.onDrawTooltipOverlay(canvas, seriesInfo.xyCoordinate, seriesInfo.seriesColor);
        y1Tooltip.onDrawTooltipOverlay(canvas, seriesInfo.xy1Coordinate, seriesInfo.y1SeriesColor);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean showMarkers) {
        yTooltip.update(hitTestInfo, showMarkers);
        y1Tooltip.update(hitTestInfo, showMarkers);
    }

    @Override
    public final void clear() {
        // Both tooltips share this single info object, so one clear resets the data behind both.
        seriesInfo.clear();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        yTooltip.applyThemeProvider(themeProvider);
        y1Tooltip.applyThemeProvider(themeProvider);
    }

    @Override
    public void placeInto(IViewContainer viewContainer) {
        yTooltip.placeInto(viewContainer);
        y1Tooltip.placeInto(viewContainer);
    }

    @Override
    public void removeFrom(IViewContainer viewContainer) {
        yTooltip.removeFrom(viewContainer);
        y1Tooltip.removeFrom(viewContainer);
    }
}

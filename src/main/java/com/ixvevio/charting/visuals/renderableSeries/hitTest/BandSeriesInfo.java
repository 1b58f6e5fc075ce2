/*
 * Extends the generic series info with the band's second Y value, that value's screen position and
 * the color of the Y1 stroke. After the base update resolves the hit, update reads X, Y and Y1
 * from the data series and the screen coordinates from the current render pass. On vertical charts
 * it swaps the order of the coordinates. clear resets every band-specific field, and the getters
 * format values through the base class's cursor formatters.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.model.dataSeries.IXyyDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.FastBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.drawing.common.PenStyle;

public class BandSeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>> extends SeriesInfo<FastBandRenderableSeries<TX, TY>> {

    public TX xValue;
    public TY yValue;
    public TY y1Value;
    public final PointF xy1Coordinate = new PointF();
    public int y1SeriesColor;

    public BandSeriesInfo(FastBandRenderableSeries<TX, TY> rs) {
        super(rs);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean preferNearestHit) {
        super.update(hitTestInfo, preferNearestHit);
        @SuppressWarnings("unchecked")
        IXyyDataSeriesValues<TX, TY> dataSeries = (IXyyDataSeriesValues<TX, TY>) renderableSeries.getDataSeries();
        // Without a data series, the band fields keep whatever the last update or clear left in
        // them.
        if (dataSeries != null) {
            xValue = dataSeries.getXValues().get(dataSeriesIndex);
            yValue = dataSeries.getYValues().get(dataSeriesIndex);
            y1Value = dataSeries.getY1Values().get(dataSeriesIndex);
            // The two indices are kept apart: data values are read at dataSeriesIndex, pixel
            // positions at hitTestInfo.pointSeriesIndex.
            XyyRenderPassData pd = (XyyRenderPassData) renderableSeries.getCurrentRenderPassData();
            // On a vertical chart X runs along the vertical axis, so each point is stored as (y
            // pixel, x pixel) to keep the coordinates in screen order.
            if (pd.isVerticalChart()) {
                xyCoordinate.set(pd.yCoords.get(hitTestInfo.pointSeriesIndex),
                        pd.xCoords.get(hitTestInfo.pointSeriesIndex));
                xy1Coordinate.set(pd.y1Coords.get(hitTestInfo.pointSeriesIndex),
                        pd.xCoords.get(hitTestInfo.pointSeriesIndex));
            } else {
                xyCoordinate.set(pd.xCoords.get(hitTestInfo.pointSeriesIndex),
                        pd.yCoords.get(hitTestInfo.pointSeriesIndex));
                xy1Coordinate.set(pd.xCoords.get(hitTestInfo.pointSeriesIndex),
                        pd.y1Coords.get(hitTestInfo.pointSeriesIndex));
            }
            PenStyle penStyle = renderableSeries.getStrokeY1Style();
            // Falls back to opaque white when no Y1 stroke is set.
            y1SeriesColor = penStyle != null ? penStyle.color : 0xFFFFFFFF;
        }
    }

    @Override
    public void clear() {
        super.clear();
        xy1Coordinate.set(Float.NaN, Float.NaN);
        xValue = null;
        yValue = null;
        y1Value = null;
        y1SeriesColor = 0xFFFFFF;
    }

    public final String getFormattedXValue() {
        return formatXCursorValue(xValue);
    }

    public final String getFormattedYValue() {
        return formatYCursorValue(yValue);
    }

    public final String getFormattedY1Value() {
        return formatYCursorValue(y1Value);
    }
}

/*
 * Defines the drawing operations a series hands its coordinates to. The series shown here obtain
 * it as a service, call beginDraw with the render context and pass data, issue draw or iterate
 * calls, then call endDraw. Every iterate method except iterateBandArea comes in a pair. One form
 * takes a dynamic color provider plus a palette provider so colors can change per point; the other
 * takes fixed path colors for the whole series. Candlestick and OHLC calls take the open and close
 * values as doubles alongside their float coordinates.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.support.annotation.Nullable;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;

public interface ISeriesDrawingManager
{
    /**
     * Must come before the other draw and iterate calls of a pass; the heatmap and OHLC series
     * pass the same pass data they are drawing.
     */
    void beginDraw(IRenderContext2D renderContext, ISeriesRenderPassData renderPassData);
    void drawBox(float left, float top, float right, float bottom, IBrush2D fillBrush, IPen2D optionalPen);
    void drawLine(float x0, float y0, float x1, float y1, IPen2D pen);
    /**
     * Stretches the texture over the given pixel rectangle; the heatmap series passes the corners
     * of its visible cell range.
     */
    void drawTexture(ITexture2D texture2D, float left, float top, float right, float bottom);
    /**
     * Ends the pass opened by beginDraw; the callers shown call it once, after all their drawing.
     */
    void endDraw();

    /**
     * isSortedAsc and isEvenlySpaced describe the x values handed in, so callers pass flags that
     * match their data.
     */
    void iterateLines(IDrawingContext pathContext, IDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues yValues, IStrokePaletteProvider paletteProvider, boolean isSortedAsc, boolean isEvenlySpaced);
    void iterateLines(IDrawingContext pathContext, IPathColor pathColor, FloatValues xValues, FloatValues yValues, boolean isSortedAsc, boolean isEvenlySpaced);
    void iterateColumnsAsLines(IDrawingContext pathContext, IDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues yValues, IStrokePaletteProvider paletteProvider, float dataPointWidth);
    void iterateColumnsAsLines(IDrawingContext pathContext, IPathColor pathColor, FloatValues xValues, FloatValues yValues, float dataPointWidth);
    /**
     * Takes separate contexts and colors for fill and stroke, with up and down variants of each.
     */
    void iterateCandlestisks(IDrawingContext fillContext, ICandlestickDynamicPathColorProvider fillPathColorProvider, IDrawingContext strokeContext, ICandlestickDynamicPathColorProvider strokePathColorProvider, FloatValues xValues, FloatValues openValues, FloatValues highValues, FloatValues lowValues, FloatValues closeValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble, IFillPaletteProvider fillPaletteProvider, IStrokePaletteProvider strokePaletteProvider, float dataPointWidth);
    void iterateCandlestisks(IDrawingContext fillContext, IPathColor fillUpPathColor, IPathColor fillDownPathColor, IDrawingContext strokeContext, IPathColor strokeUpPathColor, IPathColor strokeDownPathColor, FloatValues xValues, FloatValues openValues, FloatValues highValues, FloatValues lowValues, FloatValues closeValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble, float dataPointWidth);
    void iterateCandlesticksAsLines(IDrawingContext pathContext, ICandlestickDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues highValues, FloatValues lowValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble, IStrokePaletteProvider paletteProvider);
    void iterateCandlesticksAsLines(IDrawingContext pathContext, IPathColor upPathColor, IPathColor downPathColor, FloatValues xValues, FloatValues highValues, FloatValues lowValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble);
    /**
     * This is the form whose palette providers are marked nullable.
     */
    void iterateColumns(IDrawingContext fillContext, IDynamicPathColorProvider fillPathColorProvider, IDrawingContext strokeContext, IDynamicPathColorProvider strokePathColorProvider, FloatValues xValues, FloatValues yValues, @Nullable IStrokePaletteProvider strokeColorProvider, @Nullable IFillPaletteProvider fillColorProvider, float dataPointWidth, float xAxisCenterCoordinate);
    void iterateColumns(IDrawingContext fillContext, IPathColor fillPathColor, IDrawingContext strokeContext, IPathColor strokePathColor, FloatValues xValues, FloatValues yValues, float dataPointWidth, float xAxisCenterCoordinate);
    /**
     * The OHLC series uses this provider form only when a palette provider is set; otherwise it
     * passes its pens as the fixed up and down colors.
     */
    void iterateOhlc(IDrawingContext pathContext, ICandlestickDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues openValues, FloatValues highValues, FloatValues lowValues, FloatValues closeValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble, IStrokePaletteProvider paletteProvider, float dataPointWidth);
    void iterateOhlc(IDrawingContext pathContext, IPathColor upPathColor, IPathColor downPathColor, FloatValues xValues, FloatValues openValues, FloatValues highValues, FloatValues lowValues, FloatValues closeValues, DoubleValues openValuesDouble, DoubleValues closeValuesDouble, float dataPointWidth);
    void iterateMountainArea(IDrawingContext fillContext, IDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues yValues, IFillPaletteProvider fillColorProvider, boolean isSortedAsc, boolean isEvenlySpaced, float bottomValue);
    void iterateMountainArea(IDrawingContext fillContext, IPathColor fillPathColor, FloatValues xValues, FloatValues yValues, boolean isSortedAsc, boolean isEvenlySpaced, float bottomValue);
    /**
     * This is the only iterate method without a per-point color overload; it takes separate fill
     * colors for the up and down cases and an isOdd flag.
     */
    void iterateBandArea(IDrawingContext fillContext, IPathColor fillUpLePathColor, IPathColor fillDownLePathColor, FloatValues xValues, FloatValues upperYValues, FloatValues lowerYValues, boolean isSortedAsc, boolean isEvenlySpaced, boolean isOdd);
    void iteratePoints(IDrawingContext pointsContext, IDynamicPathColorProvider colorProvider, FloatValues xValues, FloatValues yValues, IPointMarkerPaletteProvider paletteProvider);
    void iteratePoints(IDrawingContext pointsContext, IPathColor pathColor, FloatValues xValues, FloatValues yValues);
}

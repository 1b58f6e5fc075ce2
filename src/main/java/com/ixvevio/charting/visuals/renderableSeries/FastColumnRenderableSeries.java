/*
 * Draws a column series in which each Y value becomes a column measured from the zero-line
 * coordinate. Columns wider than one pixel are drawn as filled rectangles, and narrower ones as
 * single lines. internalUpdate stores the column pixel width and the zero-line coordinate in the
 * pass data, and internalDraw chooses a drawing path from that width. getXRange widens the X range
 * by a share of the column width, and getYRange stretches the Y range to include getZeroLineY, so
 * the axes leave room for whole columns and their base.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ColumnHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.IMath;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * Represents a column chart series where columns are drawn to represent the point data value with respect
 * to a given ZeroLineY.
 */
public class FastColumnRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends BaseColumnRenderableSeries<TX, TY> {

    public FastColumnRenderableSeries() {
        // Default wiring uses column hit testing and XY nearest-point lookup.
        this(new ColumnRenderPassData(), new ColumnHitProvider(), new NearestXyPointProvider());
    }

    protected FastColumnRenderableSeries(
            ColumnRenderPassData renderPassDataPool,
            IHitProvider<? super ColumnRenderPassData> hitProvider,
            INearestPointProvider<? super ColumnRenderPassData> nearestPointProvider)
    {
        super(renderPassDataPool, hitProvider, nearestPointProvider);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // This runs after the base update so that xCoords and the coordinate calculators are ready
        // for the width and zero-line calculations.
        super.internalUpdate(assetManager, renderPassState);

        currentRenderPassData.columnPixelWidth = calculateColumnPixelWidth(currentRenderPassData);
        currentRenderPassData.zeroLineCoord = getYZeroCoord(currentRenderPassData.getYCoordinateCalculator());
    }

    /**
     * Multiplies the pixel spacing between X points, taken from DrawingHelper.getXPointWidth over
     * the viewport, by the relative data point width; a 20 px spacing with width 0.8 gives 16 px
     * columns.
     */
    private float calculateColumnPixelWidth(ColumnRenderPassData renderPassData) {
        final ICoordinateCalculator xCoordinateCalculator = renderPassData.getXCoordinateCalculator();
        return (float)(DrawingHelper.getXPointWidth(renderPassData.xCoords, xCoordinateCalculator.getViewportDimension())
                * getDataPointWidth());
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ColumnRenderPassData renderPassData) {
        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        drawingManager.beginDraw(renderContext, renderPassData);

        // Above one pixel the columns are drawn as rectangles; at 1 px or less, for example a
        // dense series at 0.7 px, each column becomes a line from the zero line.
        if (renderPassData.columnPixelWidth > 1f) {
            drawColumns(assetManager, drawingManager, renderPassData);
        } else {
            drawColumnsAsLines(assetManager, drawingManager, renderPassData);
        }
        drawingManager.endDraw();
    }

    /**
     * Only the stroke is used here, so a null or invisible stroke draws nothing even when the fill
     * is visible.
     */
    private void drawColumnsAsLines(
            IAssetManager2D assetManager,
            ISeriesDrawingManager drawingManager,
            ColumnRenderPassData renderPassData)
    {
        final PenStyle stroke = getStrokeStyle();

        if (stroke == null || !stroke.isVisible())
            return;

        IPen2D localPen = assetManager.createPen(stroke);
        IDrawingContext localContext = DrawingContextFactory.getLinesDrawingContext();

        IPaletteProvider paletteProvider = getPaletteProvider();
        // Only the stroke interface is checked: a palette provider that does not implement
        // IStrokePaletteProvider is ignored, and the plain pen is used.
        if (paletteProvider instanceof IStrokePaletteProvider) {
            drawingManager.iterateColumnsAsLines(
                    localContext,
                    new ColumnPenAdapter(assetManager, localPen),
                    renderPassData.xCoords,
                    renderPassData.yCoords,
                    (IStrokePaletteProvider)paletteProvider,
                    renderPassData.zeroLineCoord);
        } else {
            drawingManager.iterateColumnsAsLines(
                    localContext,
                    localPen,
                    renderPassData.xCoords,
                    renderPassData.yCoords,
                    renderPassData.zeroLineCoord);
        }
    }

    private void drawColumns(
            IAssetManager2D assetManager,
            ISeriesDrawingManager drawingManager,
            ColumnRenderPassData renderPassData)
    {
        final PenStyle stroke = getStrokeStyle();
        final BrushStyle fillBrush = getFillBrushStyle();

        // A null stroke or fill stops drawing; with both present, one visible style is enough.
        if (stroke == null || fillBrush == null)
            return;
        if (!stroke.isVisible() && !fillBrush.isVisible())
            return;

        IPen2D localPen = assetManager.createPen(stroke);
        // The fill brush is created with the series' fill brush mapping mode, unlike the pen.
        IBrush2D localFillBrush = assetManager.createBrush(fillBrush, getFillBrushMappingMode());

        IDrawingContext strokeContext = DrawingContextFactory.getStrokeDrawingContext();
        IDrawingContext fillContext = DrawingContextFactory.getFillDrawingContext();

        IPaletteProvider paletteProvider = getPaletteProvider();
        // Any non-null palette provider takes the adapter path, with its stroke and fill
        // interfaces obtained through Guard.as.
        if (paletteProvider != null) {
            IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
            IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

            drawingManager.iterateColumns(
                    fillContext,
                    new ColumnBrushAdapter(assetManager, localFillBrush),
                    strokeContext,
                    new ColumnPenAdapter(assetManager, localPen),
                    renderPassData.xCoords,
                    renderPassData.yCoords,
                    strokePaletteProvider,
                    fillPaletteProvider,
                    renderPassData.zeroLineCoord, renderPassData.columnPixelWidth);
        } else {
            drawingManager.iterateColumns(fillContext, localFillBrush, strokeContext, localPen, renderPassData.xCoords, renderPassData.yCoords, renderPassData.zeroLineCoord, renderPassData.columnPixelWidth);
        }
    }

    /**
     * Modifies XRange to encompass the width of the columns
     */
    @Override
    public IRange<TX> getXRange() {
        // The range returned by super is widened on both sides and then returned as the same
        // object.
        IRange<TX> rangeX = super.getXRange();

        final int dataPointCount = ((IXyDataSeriesValues)getDataSeries()).getCount();

        final double minX = rangeX.getMinAsDouble();
        final double maxX = rangeX.getMaxAsDouble();
        double clampValue;
        // With several points, the padding is half the mean X spacing times the data point width.
        // For example, X from 0 to 10 over 6 points gives a spacing of 2, half of that is 1, and a
        // width of 0.8 pads the range to -0.8..10.8. With one point or none, half the data point
        // width is used in X units, so a width of 0.8 pads by 0.4.
        if(dataPointCount > 1){
            double delta = Math.abs(maxX - minX);
            double average = (delta / (dataPointCount - 1)) / 2;
            clampValue = average * getDataPointWidth();
        } else {
            clampValue = (getDataPointWidth() / 2.0d);
        }

        rangeX.setMinMaxDouble(minX - clampValue, maxX + clampValue);
        return rangeX;
    }

    @Override
    public IRange<TY> getYRange(ICoordinateCalculator xCoordinateCalculator, boolean isXCategoryAxis) {
        // The zero line is converted to TY and merged into the range: 5..20 with zero at 0 becomes
        // 0..20, and -3..-1 becomes -3..0, so the base of each column stays in view.
        IRange<TY> rangeY = super.getYRange(xCoordinateCalculator, isXCategoryAxis);
        IXyDataSeriesValues xyDataSeriesValues = (IXyDataSeriesValues)getDataSeries();
        IMath<TY> yMath = xyDataSeriesValues.getYMath();
        TY zeroY = yMath.fromDouble(getZeroLineY());
        rangeY.setMinMax(yMath.min(rangeY.getMin(), zeroY),
                yMath.max(rangeY.getMax(), zeroY));
        return rangeY;
    }
}

/*
 * Shared base for series that draw open-high-low-close bars: it holds the up and down stroke
 * styles and a relative bar width, and turns an OHLC data series into the per-pass arrays that
 * subclasses draw. When resampling is required, internalUpdateRenderPassData reduces highs by
 * maximum and lows by minimum into two cached point series. It then merges their kept indices and
 * gathers x, open, close, low and high at those indices. Otherwise the resampler writes x, high
 * and indices straight into the pass, and the other columns are gathered afterwards.
 * internalUpdate converts the relative width to pixels, getXRange pads the x range by part of a
 * bar, and drawAsLines strokes each bar with the up or down pen.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultOhlcSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.PointResamplerUtil;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * TRenderPassData carries the arrays this class fills (xValues, open/high/low/close values,
 * indices) and the pixel bar width set in internalUpdate; isOfValidType requires the data series
 * to implement IOhlcDataSeriesValues.
 */
public abstract class OhlcRenderableSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderPassData extends OhlcRenderPassData> extends BaseRenderableSeries<TX, TY, TRenderPassData, IOhlcDataSeriesValues<TX, TY>>
{
    /**
     * Stroke for up bars; setStrokeUpStyle stores it as a strong value and applyThemeProvider as a
     * weak one, and each change goes through invalidateElementCallback.
     */
    protected final SmartProperty<PenStyle> strokeUpStyle = new SmartProperty<PenStyle>(invalidateElementCallback, new PenStyle(0xffffffff, false, 1));
    /**
     * Stroke for down bars, set the same two ways as the up stroke.
     */
    protected final SmartProperty<PenStyle> strokeDownStyle = new SmartProperty<PenStyle>(invalidateElementCallback, new PenStyle(0xff4682B4, false, 1));
    /**
     * Relative width multiplier with a default of 0.8; internalUpdate scales the pixel width from
     * DrawingHelper.computeDataPointWidth by it, and getXRange uses it to size the padding at both
     * ends.
     */
    protected final SmartPropertyDouble dataPointWidth = new SmartPropertyDouble(invalidateElementCallback, 0.8d);

    //CACHED DATA
    private final Point2DSeries lowPoints = new Point2DSeries();
    /**
     * Together with lowPoints, holds the output of the Max and Min resampling passes; both are
     * cleared right after their indices are merged, and their items are released in
     * disposeCachedData.
     */
    private final Point2DSeries highPoints = new Point2DSeries();

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    protected OhlcRenderableSeriesBase(TRenderPassData renderPassData, IHitProvider<? super TRenderPassData> hitProvider, INearestPointProvider<? super TRenderPassData> nearestPointProvider)
    {
        super(renderPassData, hitProvider, nearestPointProvider);
        // Installs the OHLC series info provider for this series.
        setSeriesInfoProvider(new DefaultOhlcSeriesInfoProvider());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////
    public final PenStyle getStrokeUpStyle()
    {
        return this.strokeUpStyle.getValue();
    }

    public final void setStrokeUpStyle(PenStyle upStyle)
    {
        this.strokeUpStyle.setStrongValue(upStyle);
    }

    public final PenStyle getStrokeDownStyle()
    {
        return this.strokeDownStyle.getValue();
    }

    public final void setStrokeDownStyle(PenStyle downStyle)
    {
        this.strokeDownStyle.setStrongValue(downStyle);
    }

    public final double getDataPointWidth()
    {
        return this.dataPointWidth.getValue();
    }

    public final void setDataPointWidth(double dataPointWidth)
    {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);
        // Theme defaults are written as weak values, while the public setters write strong values.
        strokeDownStyle.setWeakValue(themeProvider.getDefaultCandleStrokeDownStyle());
        strokeUpStyle.setWeakValue(themeProvider.getDefaultCandleStrokeUpStyle());
    }

    @Override
    protected void internalUpdate(IAssetManager2D primaryAssetManager, RenderPassState renderPassState)
    {
        super.internalUpdate(primaryAssetManager, renderPassState);

        //update width
        ICoordinateCalculator xCoordinateCalculator = currentRenderPassData.getXCoordinateCalculator();
        int xViewportDimension = xCoordinateCalculator.getViewportDimension();
        // The base update runs first, and the width is then derived from this pass's xCoords and
        // the x viewport size.
        float dataPointWidthPx = DrawingHelper.computeDataPointWidth(currentRenderPassData.xCoords, xViewportDimension);
        // Scales the pixel width by the relative width: for example, a computed 10 px with the
        // default 0.8 gives bars 8 px wide.
        currentRenderPassData.dataPointWidthPx = (float) (dataPointWidthPx * getDataPointWidth());
    }

    @Override
    protected void disposeCachedData()
    {
        // Releases the items of the two scratch point series in addition to what the base class
        // disposes.
        super.disposeCachedData();
        lowPoints.disposeItems();
        highPoints.disposeItems();
    }

    @Override
    protected void internalUpdateRenderPassData(TRenderPassData experimentalRenderPassData, IOhlcDataSeriesValues<TX, TY> dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory) throws Exception
    {
        // The resampler is chosen from the data series' x and y value types.
        IPointResampler resampler = pointResamplerFactory.get(dataSeries.getXType(), dataSeries.getYType());

        IndexRange xPointRange = experimentalRenderPassData.xPointRange;

        ICoordinateCalculator xCoordinateCalculator = experimentalRenderPassData.getXCoordinateCalculator();

        int xViewportDimension = xCoordinateCalculator.getViewportDimension();
        boolean isCategoryAxisCalculator = xCoordinateCalculator.isCategoryAxisCalculator();
        double xAxisCalculatorMaxAsDouble = xCoordinateCalculator.getMaxAsDouble();
        double xAxisCalculatorMinAsDouble = xCoordinateCalculator.getMinAsDouble();

        boolean isDataEvenlySpaced = dataSeries.isDataEvenlySpaced();
        boolean isDataSortedAscending = dataSeries.isDataSortedAscending();

        // Reduction branch, taken when requiresReduction returns true for this mode, point range
        // and viewport size. Highs are reduced with Max and lows with Min, whatever mode was
        // passed, so the kept points preserve the peaks and troughs.
        if (PointResamplerUtil.requiresReduction(resamplingMode, xPointRange, xViewportDimension))
        {
            //high points
            resampler.execute(highPoints,
                    dataSeries.getXValues(), dataSeries.getHighValues(),
                    ResamplingMode.Max,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            //low points
            resampler.execute(lowPoints,
                    dataSeries.getXValues(), dataSeries.getLowValues(),
                    ResamplingMode.Min,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            // Combines the indices kept by the Max and Min passes into the pass's index list;
            // every column below is then read at these same indices, so the five arrays stay
            // aligned.
            IntegerValues indices = experimentalRenderPassData.indices;
            try
            {
                DrawingHelper.mergeIndices(lowPoints.indices, highPoints.indices, indices);
            }
            finally
            {
                // Cleared in finally so that the scratch series hold no stale points for the next
                // pass, even if merging throws.
                lowPoints.clear();
                highPoints.clear();
            }

            //x
            if (isCategoryAxisCalculator)
            {
                // On a category axis the x value is the data index itself, so xValues is filled
                // from the indices rather than from the stored x values.
                DrawingHelper.fillWithIndices(experimentalRenderPassData.xValues, indices);
            }
            else
            {
                // On other axes the stored x values are read as doubles at the merged indices.
                dataSeries.getXValues().getDoubleValues(experimentalRenderPassData.xValues, indices);
            }
            dataSeries.getOpenValues().getDoubleValues(experimentalRenderPassData.openValues, indices);
            dataSeries.getCloseValues().getDoubleValues(experimentalRenderPassData.closeValues, indices);
            dataSeries.getLowValues().getDoubleValues(experimentalRenderPassData.lowValues, indices);
            dataSeries.getHighValues().getDoubleValues(experimentalRenderPassData.highValues, indices);
        }
        else
        {
            // No reduction: a Point2DSeries wrapping the pass's xValues, highValues and indices
            // lets the resampler, run with ResamplingMode.None, write x, high and the chosen
            // indices directly into the pass.
            resampler.execute(new Point2DSeries(experimentalRenderPassData.xValues, experimentalRenderPassData.highValues, experimentalRenderPassData.indices),
                    dataSeries.getXValues(), dataSeries.getHighValues(),
                    ResamplingMode.None,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            // x and high are already filled by the resampler above, so only open, close and low
            // are gathered here at the same indices.
            IntegerValues indices = experimentalRenderPassData.indices;
            dataSeries.getOpenValues().getDoubleValues(experimentalRenderPassData.openValues, indices);
            dataSeries.getCloseValues().getDoubleValues(experimentalRenderPassData.closeValues, indices);
            dataSeries.getLowValues().getDoubleValues(experimentalRenderPassData.lowValues, indices);
        }
    }

    protected final void drawAsLines(IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, OhlcRenderPassData renderPassData)
    {
        PenStyle upPenStyle = getStrokeUpStyle();
        PenStyle downPenStyle = getStrokeDownStyle();

        // Draws nothing if either style is null or both are invisible; one visible style is enough
        // for both pens to be created.
        if (upPenStyle != null && downPenStyle != null && (upPenStyle.isVisible() || downPenStyle.isVisible()))
        {
            IPen2D upPen = assetManager.createPen(upPenStyle);
            IPen2D downPen = assetManager.createPen(downPenStyle);

            IDrawingContext drawingContext = DrawingContextProvider.getDrawingContext();

            // With a palette provider, strokes go through a CandlestickPenColorProvider built from
            // the two pens, and the stroke-palette view of the provider from Guard.as; without
            // one, the plain up and down pens are used.
            IPaletteProvider paletteProvider = getPaletteProvider();
            if (paletteProvider != null)
            {
                IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
                CandlestickPenColorProvider penColorProvider = new CandlestickPenColorProvider(assetManager, upPen, downPen, downPen);
                // Bars are drawn from the x, high and low coordinates, while open and close are
                // passed as data values rather than coordinates.
                drawingManager.iterateCandlesticksAsLines(drawingContext, penColorProvider, renderPassData.xCoords, renderPassData.highCoords, renderPassData.lowCoords, renderPassData.openValues, renderPassData.closeValues, strokePaletteProvider);
            }
            else
            {
                drawingManager.iterateCandlesticksAsLines(drawingContext, upPen, downPen, renderPassData.xCoords, renderPassData.highCoords, renderPassData.lowCoords, renderPassData.openValues, renderPassData.closeValues);
            }
        }
    }

    @Override
    protected final boolean isOfValidType(IDataSeries dataSeries)
    {
        // Only series implementing IOhlcDataSeriesValues are accepted.
        return dataSeries instanceof IOhlcDataSeriesValues;
    }

    @Override
    public IRange<TX> getXRange()
    {
        IRange<TX> xRange = super.getXRange();

        IOhlcDataSeriesValues<TX, TY> dataSeries = (IOhlcDataSeriesValues) getDataSeries();
        int count = dataSeries.getCount();

        double min = xRange.getMinAsDouble();
        double max = xRange.getMaxAsDouble();

        double dataPointWidth = getDataPointWidth();
        double extend;
        // Pads by half the average point spacing times the width: min 0, max 10, count 11 and
        // width 0.8 give spacing 1 and extend 0.4, so the range becomes -0.4 to 10.4.
        if (count > 1)
        {
            extend = Math.abs(max - min) / (count - 1) / 2 * dataPointWidth;
        }
        else
        {
            // With one point or none there is no spacing, so half the width itself, in data units,
            // is used: a single point at 5 with width 0.8 gives 4.6 to 5.4.
            extend = dataPointWidth / 2;
        }

        // Changes the range object returned by the base getXRange and returns that same object.
        xRange.setMinMaxDouble(min - extend, max + extend);

        return xRange;
    }
}

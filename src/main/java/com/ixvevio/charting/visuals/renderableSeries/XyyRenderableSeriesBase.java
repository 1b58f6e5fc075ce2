/*
 * Shared base for series with one x and two y columns; it turns an IXyyDataSeriesValues into the
 * x, y and y1 arrays and indices of a render pass. When reduction is required, y and y1 are
 * resampled separately with the requested mode into cached point series. Their kept indices are
 * merged, and all three columns are gathered at the merged indices. Otherwise the resampler writes
 * x, y and indices directly, and only y1 is gathered afterwards. The cached series are emptied
 * after every merge and released in disposeCachedData.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.PointResamplerUtil;

public abstract class XyyRenderableSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderPassData extends XyyRenderPassData> extends BaseRenderableSeries<TX, TY, TRenderPassData, IXyyDataSeriesValues<TX, TY>>
{
    //CACHED DATA
    private final Point2DSeries yPoints = new Point2DSeries();
    /**
     * Together with yPoints, holds the output of the y and y1 reduction passes; both are cleared
     * after their indices are merged.
     */
    private final Point2DSeries y1Points = new Point2DSeries();

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////
    protected XyyRenderableSeriesBase(TRenderPassData renderPassData, IHitProvider<? super TRenderPassData> hitProvider, INearestPointProvider<? super TRenderPassData> nearestPointProvider)
    {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    protected final boolean isOfValidType(IDataSeries dataSeries)
    {
        // Only series implementing IXyyDataSeriesValues are accepted.
        return dataSeries instanceof IXyyDataSeriesValues;
    }

    @Override
    protected void internalUpdateRenderPassData(TRenderPassData experimentalRenderPassData, IXyyDataSeriesValues<TX, TY> dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory) throws Exception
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

        // Reduction branch, taken when requiresReduction returns true; both columns are reduced
        // with the caller's resamplingMode, unlike the fixed Max and Min passes of the OHLC base.
        if (PointResamplerUtil.requiresReduction(resamplingMode, xPointRange, xViewportDimension))
        {
            //y points
            resampler.execute(yPoints,
                    dataSeries.getXValues(), dataSeries.getYValues(),
                    resamplingMode,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            //y1 points
            resampler.execute(y1Points,
                    dataSeries.getXValues(), dataSeries.getY1Values(),
                    resamplingMode,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            // Combines the indices kept for y and y1 into the pass's index list, so x, y and y1
            // below are all read at the same positions and stay aligned.
            IntegerValues indices = experimentalRenderPassData.indices;
            try
            {
                DrawingHelper.mergeIndices(yPoints.indices, y1Points.indices, indices);
            }
            finally
            {
                // Cleared in finally so that no stale points carry into the next pass, even if
                // merging throws.
                yPoints.clear();
                y1Points.clear();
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
                dataSeries.getXValues().getDoubleValues(experimentalRenderPassData.xValues, indices);
            }
            dataSeries.getYValues().getDoubleValues(experimentalRenderPassData.yValues, indices);
            dataSeries.getY1Values().getDoubleValues(experimentalRenderPassData.y1Values, indices);
        }
        else
        {
            // No reduction: a Point2DSeries wrapping the pass's xValues, yValues and indices lets
            // the resampler, run with ResamplingMode.None, write them directly.
            resampler.execute(new Point2DSeries(experimentalRenderPassData.xValues, experimentalRenderPassData.yValues, experimentalRenderPassData.indices),
                    dataSeries.getXValues(), dataSeries.getYValues(),
                    ResamplingMode.None,
                    xPointRange,
                    isCategoryAxisCalculator,
                    isDataSortedAscending,
                    isDataEvenlySpaced,
                    xViewportDimension,
                    xAxisCalculatorMinAsDouble,
                    xAxisCalculatorMaxAsDouble);

            IntegerValues indices = experimentalRenderPassData.indices;
            // x and y are already filled by the resampler above, so only y1 is gathered here at
            // the same indices.
            dataSeries.getY1Values().getDoubleValues(experimentalRenderPassData.y1Values, indices);
        }
    }

    @Override
    protected void disposeCachedData()
    {
        super.disposeCachedData();
        // Releases the items of the two scratch point series in addition to what the base class
        // disposes.
        yPoints.disposeItems();
        y1Points.disposeItems();
    }
}

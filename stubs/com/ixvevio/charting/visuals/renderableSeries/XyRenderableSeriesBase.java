// Stand-in for the charting library's XyRenderableSeriesBase (com.ixvevio, outside this tree): the
// base of series drawn from X/Y data: each pass it takes the points in the visible X range (by
// index on a category axis) into the render pass data.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;

public abstract class XyRenderableSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderPassData extends XyRenderPassData>
        extends BaseRenderableSeries<TX, TY, TRenderPassData, IXyDataSeriesValues<TX, TY>> {
    protected XyRenderableSeriesBase(TRenderPassData renderPassData,
                                     IHitProvider<? super TRenderPassData> hitProvider,
                                     INearestPointProvider<? super TRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    protected boolean isOfValidType(IDataSeries dataSeries) {
        return dataSeries instanceof IXyDataSeriesValues;
    }

    @Override
    protected void internalUpdateRenderPassData(TRenderPassData renderPassData, IXyDataSeriesValues<TX, TY> dataSeries,
                                                ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) {
        final ICoordinateCalculator xCalculator = renderPassData.getXCoordinateCalculator();
        resamplerFactory.get(dataSeries.getXType(), dataSeries.getYType()).execute(
                new Point2DSeries(renderPassData.xValues, renderPassData.yValues, renderPassData.indices),
                dataSeries.getXValues(), dataSeries.getYValues(), resamplingMode, renderPassData.xPointRange,
                xCalculator.isCategoryAxisCalculator(), dataSeries.isDataEvenlySpaced(), dataSeries.isDataSortedAscending(),
                xCalculator.getViewportDimension(), xCalculator.getMinAsDouble(), xCalculator.getMaxAsDouble());
    }
}

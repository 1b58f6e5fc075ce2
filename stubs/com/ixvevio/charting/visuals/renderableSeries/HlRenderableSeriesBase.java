// Stand-in for the charting library's HlRenderableSeriesBase (com.ixvevio, outside this tree): the
// base of series drawn from X, Y, high and low values (error bars).
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IHlDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;

public abstract class HlRenderableSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderPassData extends HlRenderPassData>
        extends BaseRenderableSeries<TX, TY, TRenderPassData, IHlDataSeriesValues<TX, TY>> {
    protected HlRenderableSeriesBase(TRenderPassData renderPassData,
                                     IHitProvider<? super TRenderPassData> hitProvider,
                                     INearestPointProvider<? super TRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    protected boolean isOfValidType(IDataSeries dataSeries) {
        return dataSeries instanceof IHlDataSeriesValues;
    }

    @Override
    protected void internalUpdateRenderPassData(TRenderPassData renderPassData, IHlDataSeriesValues<TX, TY> dataSeries,
                                                ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) {
        resamplerFactory.get(dataSeries.getXType(), dataSeries.getYType()).execute(
                new Point2DSeries(renderPassData.xValues, renderPassData.yValues, renderPassData.indices),
                dataSeries.getXValues(), dataSeries.getYValues(), ResamplingMode.None, renderPassData.xPointRange,
                renderPassData.getXCoordinateCalculator().isCategoryAxisCalculator(), dataSeries.isDataEvenlySpaced(),
                dataSeries.isDataSortedAscending(), renderPassData.getXCoordinateCalculator().getViewportDimension(),
                renderPassData.getXCoordinateCalculator().getMinAsDouble(), renderPassData.getXCoordinateCalculator().getMaxAsDouble());
        dataSeries.getHighValues().getDoubleValues(renderPassData.highValues, renderPassData.indices);
        dataSeries.getLowValues().getDoubleValues(renderPassData.lowValues, renderPassData.indices);
    }
}

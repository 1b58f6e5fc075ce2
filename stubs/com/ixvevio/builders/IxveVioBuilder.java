// Stand-in for the charting library's builder (com.ixvevio, the part not in this tree): makes the
// data series, axes and renderable series that SSEActivity asks for.
package com.ixvevio.builders;

import android.content.Context;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries;

public class IxveVioBuilder {

    private final Context context;

    public IxveVioBuilder(Context context) {
        this.context = context;
    }

    public <TX extends Comparable<TX>, TY extends Comparable<TY>> XyDataSeriesBuilder<TX, TY> newXyDataSeries(Class<TX> xType, Class<TY> yType) {
        return new XyDataSeriesBuilder<>(xType, yType);
    }

    public AxisBuilder.CategoryDateAxisBuilder newCategoryDateAxis() {
        return new AxisBuilder.CategoryDateAxisBuilder(context);
    }

    public AxisBuilder.NumericAxisBuilder newNumericAxis() {
        return new AxisBuilder.NumericAxisBuilder(context);
    }

    public RenderableSeriesBuilder<FastMountainRenderableSeries> newMountainSeries() {
        return new RenderableSeriesBuilder<>(new FastMountainRenderableSeries());
    }

    public RenderableSeriesBuilder<FastLineRenderableSeries> newLineSeries() {
        return new RenderableSeriesBuilder<>(new FastLineRenderableSeries());
    }

    public static class XyDataSeriesBuilder<TX extends Comparable<TX>, TY extends Comparable<TY>> {
        private final Class<TX> xType;
        private final Class<TY> yType;

        XyDataSeriesBuilder(Class<TX> xType, Class<TY> yType) {
            this.xType = xType;
            this.yType = yType;
        }

        public XyDataSeries<TX, TY> build() {
            return new XyDataSeries<>(xType, yType);
        }
    }

    public static class RenderableSeriesBuilder<T extends BaseRenderableSeries> {
        private final T series;

        RenderableSeriesBuilder(T series) {
            this.series = series;
        }

        public RenderableSeriesBuilder<T> withDataSeries(IDataSeries dataSeries) {
            series.setDataSeries(dataSeries);
            return this;
        }

        public RenderableSeriesBuilder<T> withXAxisId(String xAxisId) {
            series.setXAxisId(xAxisId);
            return this;
        }

        public RenderableSeriesBuilder<T> withYAxisId(String yAxisId) {
            series.setYAxisId(yAxisId);
            return this;
        }

        public T build() {
            return series;
        }
    }
}

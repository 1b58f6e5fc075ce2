package com.ixvevio.charting.visuals.renderableSeries;

import android.support.annotation.NonNull;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.charting.visuals.rendering.IUpdatable;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceProvider;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.IDrawable;
import com.ixvevio.drawing.common.PenStyle;

/// <summary>
/// Provides the abstract interface for a RenderableSeries
/// </summary>
public interface IRenderableSeries extends
        IThemeable,
        IRenderableSeriesBase,
        IRenderSurfaceChangedListener,
        IUpdatable,
        IServiceProvider,
        IAttachable<IIxveVioSurface>,
        IDrawable
{
    /**
     * Gets the current {@link ISeriesRenderPassData} type
     * @return a current instance of {@link ISeriesRenderPassData}
     */
    ISeriesRenderPassData getCurrentRenderPassData();

    /**
     * Gets or sets the ResamplingMode for this {@link IRenderableSeries}.
     *
     * @see ResamplingMode
     */
    ResamplingMode getResamplingMode();
    /**
     * The mode is passed to internalUpdateRenderPassData together with a resampler factory. A
     * series may ignore it, as the uniform heatmap does.
     */
    void setResamplingMode(ResamplingMode resamplingMode);

    /**
     * Gets or sets the stroke {@link PenStyle} for this Series.
     */
    PenStyle getStrokeStyle();
    /**
     * The OHLC candlestick path shown reads its up and down stroke styles rather than this one.
     */
    void setStrokeStyle(PenStyle strokeStyle);

    /**
     * Gets or sets the {@link IPointMarker} for this renderable series
     */
    IPointMarker getPointMarker();
    void setPointMarker(IPointMarker pointMarker);

    /**
     * Sets a ID of XAxis for this series
     */
    void setXAxisId (String axisId);

    /**
     * Sets a ID of YAxis for this series
     */
    void setYAxisId(String axisId);

    /**
     * Gets an {@link IIxveVioSurface} to which this renderable series is attached
     */
    IIxveVioSurface getParentSurface();

    /**
     * Provides a means of overriding the Y-Range Calculation on a series for custom YRange behaviour.
     */
    IRange getYRange (ICoordinateCalculator xCoordinateCalculator, boolean useStrictRange);

    /**
     * Calculates the x-range of this series
     */
    IRange getXRange ();

    /**
     * Returns a reference to the {@link IDataSeries} bound to this Renderable Series
     * @return an instance of {@link IDataSeries}
     */
    IDataSeries getDataSeries();

    /**
     * Returns associated XAxis Id with this RenderableSeries
     * @return an Id of associated XAxis
     */
    String getXAxisId ();

    /**
     * Returns associated YAxis Id with this RenderableSeries
     * @return an Id of associated YAxis
     */
    String getYAxisId ();

    /**
     * Returns a associated x-axis. It can only be null if {@link IIxveVioSurface} is not associated
     * @return an instance of {@link IAxis} or null
     */
    IAxis getXAxis();

    /**
     * Returns a associated y-axis. It can only be null if {@link IIxveVioSurface} is not associated
     * @return an instance of {@link IAxis} or null
     */
    IAxis getYAxis();

    /**
     * Binds to the a {@link IDataSeries}
     * @param dataSeries an instance of {@link IDataSeries} or null
     */
    void setDataSeries(IDataSeries dataSeries);

    /**
     * Gets the current {@link IPaletteProvider} for this series
     * @return an instance of {@link IPaletteProvider} or null
     */
    IPaletteProvider getPaletteProvider();

    /**
     * Sets the current {@link IPaletteProvider} for this series
     * @param paletteProvider an instance of {@link IPaletteProvider} or null
     */
    void setPaletteProvider(IPaletteProvider paletteProvider);

    /**
     * Performs a HitTest and fills out the {@link HitTestInfo} structure
     */
    void hitTest(@NonNull HitTestInfo outInfo, float x, float y);

    /**
     * Performs a HitTest and fills out the {@link HitTestInfo} structure
     */
    void hitTest(@NonNull HitTestInfo outInfo, float x, float y, float hitRadius);

    /**
     * Performs a vertical slice HitTest and fills out the {@link HitTestInfo} structure
     */
    void verticalSliceHitTest(@NonNull HitTestInfo outInfo, float x, float y);

    /**
     * Updates the render pass data of this series
     * @param xAxis associated xAxis
     * @param yAxis associated yAxis
     * @param renderPassState state of rendering
     */
    void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState);

    /**
     * Adds a change listener for IsVisible property
     * @param listener an instance of {@link RenderableSeriesChangeListener}
     */
    void addIsVisibleChangeListener(RenderableSeriesChangeListener listener);

    /**
     * Removes a change listener for IsVisible property
     * @param listener an instance of {@link RenderableSeriesChangeListener}
     */
    void removeIsVisibleChangeListener(RenderableSeriesChangeListener listener);

    /**
     * Adds a change listener for IsSelected property
     * @param listener an instance of {@link RenderableSeriesChangeListener}
     */
    void addIsSelectedChangeListener(RenderableSeriesChangeListener listener);

    /**
     * Removes a change listener for IsSelected property
     * @param listener an instance of {@link RenderableSeriesChangeListener}
     */
    void removeIsSelectedChangeListener(RenderableSeriesChangeListener listener);

    /**
     * Sets a {@link ISeriesInfoProvider} for this {@link IRenderableSeries}
     * @param seriesInfoProvider an instance of {@link ISeriesInfoProvider}
     */
    void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider);

    /**
     * This can return a provider installed by a constructor rather than by the caller.
     * FastUniformHeatmapRenderableSeries sets one this way.
     */
    ISeriesInfoProvider getSeriesInfoProvider();

    /**
     * This style is kept separately from the normal stroke style so the series can be styled
     * differently while selected.
     */
    void setSelectedSeriesStyle(ISeriesStyle selectedSeriesStyle);

    ISeriesStyle getSelectedSeriesStyle();
}

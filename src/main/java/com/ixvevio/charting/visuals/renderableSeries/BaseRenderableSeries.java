/*
 * Provides the shared base for a chart series that binds a typed data series to a surface, turns
 * its values into render pass data, and draws, clips and hit-tests from that data. The surface
 * drives a cycle: updateRenderPassData recomputes the data under its write lock when the data
 * series, viewport size or coordinate calculators changed, update refreshes the palette, and
 * onDraw and the hit tests read the same data under its read lock. Subclasses supply
 * isOfValidType, internalUpdateRenderPassData and internalDraw. Property and data changes route
 * through invalidateElement, which asks the parent surface to redraw unless updates are suspended,
 * and the point marker, palette and series info providers follow the series' own attach and
 * detach.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IDataSeriesObserver;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.NativePointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.locks.Lock;

public abstract class BaseRenderableSeries<
        TX extends Comparable<TX>,
        TY extends Comparable<TY>,
        TRenderPassData extends ISeriesRenderPassData,
        TDataSeries extends IDataSeries<TX, TY>
        > implements IRenderableSeries {
    protected static final String TAG = "RenderableSeries";

    /**
     * Runs once per series from the constructor and writes the result of isLicenseValid() straight
     * into the private field; any object that is not a BaseRenderableSeries is ignored.
     */
    private static final class LicenseChecker extends Credentials implements ILicenseProvider {
        @Override
        public void validate(Object licensedObject) {
            if (licensedObject instanceof BaseRenderableSeries<?, ?, ?, ?>) {
                final BaseRenderableSeries<?, ?, ?, ?> baseRenderableSeries = (BaseRenderableSeries<?, ?, ?, ?>) licensedObject;
                baseRenderableSeries.isLicenseValid = isLicenseValid();
            }
        }
    }

    /**
     * One shared listener for the styling properties below: whatever the property type, a change
     * only requests a redraw through invalidateElement, so it adds no work when the series is
     * suspended or has no parent surface.
     */
    protected final class InvalidateRenderableSeriesCallback implements SmartProperty.IPropertyChangeListener, SmartPropertyBoolean.IPropertyChangeListener, SmartPropertyDouble.IPropertyChangeListener {
        @Override
        public void onPropertyChanged(Object o, Object n) {
            invalidateElement();
        }

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            invalidateElement();
        }

        @Override
        public void onPropertyChanged(double oldValue, double newValue) {
            invalidateElement();
        }
    }

    /**
     * Set only by LicenseChecker during construction and checked by isReadyToDraw on every draw;
     * while it is false onDraw skips internalDraw entirely.
     */
    private boolean isLicenseValid;

    /**
     * The single render pass data object for this series; it is reused across passes, filled by
     * updateRenderPassData under its write lock and read by onDraw, setClipRect and the hit tests
     * under its read lock.
     */
    protected final TRenderPassData currentRenderPassData;
    protected final InvalidateRenderableSeriesCallback invalidateElementCallback = new InvalidateRenderableSeriesCallback();

    /**
     * Starts visible; a change first notifies the visibility listeners and then requests a redraw,
     * so listeners see the new value before the surface repaints.
     */
    private final SmartPropertyBoolean isVisibleProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            notifyListeners(isVisibleChangeListeners);
            invalidateElement();
        }
    }, true);

    /**
     * Starts unselected. When a selected style is set it is applied on selection and discarded on
     * deselection, and only then is a redraw requested; the selection listeners are notified
     * whether or not a style exists.
     */
    private final SmartPropertyBoolean isSelectedProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            final ISeriesStyle seriesStyle = getSelectedSeriesStyle();
            if (seriesStyle != null) {
                if (newValue) {
                    seriesStyle.applyStyle(BaseRenderableSeries.this);
                } else {
                    seriesStyle.discardStyle(BaseRenderableSeries.this);
                }
                invalidateElement();
            }
            notifyListeners(isSelectedChangeListeners);
        }
    }, false);

    private final SmartProperty<ResamplingMode> resamplingMode = new SmartProperty<>(invalidateElementCallback, ResamplingMode.Auto);
    private final SmartProperty<LineDrawMode> drawNaNAs = new SmartProperty<>(invalidateElementCallback, LineDrawMode.Gaps);
    private final SmartPropertyDouble zeroLineY = new SmartPropertyDouble(invalidateElementCallback, 0d);
    /**
     * Default stroke is an opaque white pen of thickness 1.
     */
    protected final SmartProperty<PenStyle> strokeStyle = new SmartProperty<>(invalidateElementCallback, new PenStyle(Color.WHITE, false, 1));

    /**
     * Both axis ids default to the same "DefaultAxisId" string, so a new series pairs with the
     * default X and Y axes until reassigned.
     */
    private final SmartProperty<String> xAxisId = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");
    private final SmartProperty<String> yAxisId = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");

    protected final SmartPropertyBoolean clipToBounds = new SmartPropertyBoolean(invalidateElementCallback, false);
    /**
     * Reused by every clipped draw so onDraw allocates no Rect; setClipRect overwrites all four
     * edges before each use.
     */
    private final Rect clipRect = new Rect();

    private IPointMarker pointMarker;
    private IPaletteProvider paletteProvider;
    private ISeriesInfoProvider seriesInfoProvider;
    private ISeriesStyle selectedSeriesStyle;
    /**
     * Both listener lists are guarded by this object's monitor, shared by the add, remove and
     * notify methods; duplicates are refused on add.
     */
    private final ArrayList<RenderableSeriesChangeListener> isVisibleChangeListeners = new ArrayList<>();
    private final ArrayList<RenderableSeriesChangeListener> isSelectedChangeListeners = new ArrayList<>();

    /**
     * Any change in the attached data series marks the render pass data dirty so the next
     * updateRenderPassData recomputes it, then requests a redraw.
     */
    private final IDataSeriesObserver dataSeriesObserver = new IDataSeriesObserver() {
        @Override
        public void onDataSeriesChanged(IDataSeries<?, ?> dataSeries, int updateType) {
            isRenderPassDataDirty = true;
            invalidateElement();
        }
    };

    private IAxis xAxis;
    private IAxis yAxis;
    private IServiceContainer services;
    private IIxveVioSurface parentSurface;
    private boolean attached;

    private TDataSeries dataSeries;
    /**
     * Volatile because the data series observer may set it on a different thread from the one
     * running updateRenderPassData, which reads it and clears it in updateAxes.
     */
    private volatile boolean isRenderPassDataDirty;
    private final IHitProvider<? super TRenderPassData> hitProvider;
    private final INearestPointProvider<? super TRenderPassData> nearestPointProvider;

    /**
     * The render pass data, hit provider and nearest point provider are fixed for the life of the
     * series; the license check runs last, after those fields are assigned.
     */
    protected BaseRenderableSeries(final TRenderPassData renderPassData,
                                   final IHitProvider<? super TRenderPassData> hitProvider,
                                   final INearestPointProvider<? super TRenderPassData> nearestPointProvider) {
        this.currentRenderPassData = renderPassData;
        this.hitProvider = hitProvider;
        this.nearestPointProvider = nearestPointProvider;

        new LicenseChecker().validate(this);
    }

    @Override
    public final boolean getIsVisible() {
        return isVisibleProperty.getValue();
    }

    @Override
    public final void setIsVisible(final boolean isVisible) {
        isVisibleProperty.setStrongValue(isVisible);
    }

    @Override
    public final PenStyle getStrokeStyle() {
        return strokeStyle.getValue();
    }


    @Override
    public final void setStrokeStyle(final PenStyle pen) {
        strokeStyle.setStrongValue(pen);
    }

    @Override
    public final ResamplingMode getResamplingMode() {
        return resamplingMode.getValue();
    }

    @Override
    public void setResamplingMode(final ResamplingMode resamplingMode) {
        this.resamplingMode.setStrongValue(resamplingMode);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final TDataSeries getDataSeries() {
        return dataSeries;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setDataSeries(final IDataSeries dataSeries) {
        // A reference comparison, so passing the same instance again does not mark the data dirty
        // or request a redraw.
        if (this.dataSeries != dataSeries) {
            if (this.dataSeries != null) {
                // The observer is removed from the old series first so its later changes no longer
                // dirty this series.
                this.dataSeries.removeObserver(dataSeriesObserver);
            }

            // validateDataSeries passes null through and throws UnsupportedOperationException for
            // a non-null series that the subclass rejects in isOfValidType; only on success is the
            // data marked dirty and the observer added.
            this.dataSeries = validateDataSeries(dataSeries);
            isRenderPassDataDirty = true;

            if (this.dataSeries != null) {
                this.dataSeries.addObserver(dataSeriesObserver);
            }
            invalidateElement();
        }
    }

    private TDataSeries validateDataSeries(final IDataSeries dataSeries) {
        // null is expected to fail isOfValidType, which is why the null check sits inside this
        // branch: a rejected null becomes an unset series rather than an error.
        if (!isOfValidType(dataSeries)) {
            if (dataSeries != null) {
                throw new UnsupportedOperationException(String.format("%s is not supported by %s type", dataSeries.getClass().getSimpleName(), getClass().getSimpleName()));
            }
            return null;
        }
        return (TDataSeries) dataSeries;
    }

    @Override
    public final IPointMarker getPointMarker() {
        return pointMarker;
    }

    @Override
    public final void setPointMarker(final IPointMarker newValue) {
        // The outgoing marker is detached before the new one is attached; both helpers act only
        // while this series is attached, so a marker set earlier is attached later by attachTo.
        if (pointMarker != newValue) {
            tryDetachFrom(this, pointMarker);
            pointMarker = newValue;
            tryAttachTo(this, pointMarker);
            invalidateElement();
        }
    }

    @Override
    public final IPaletteProvider getPaletteProvider() {
        return paletteProvider;
    }

    @Override
    public final void setPaletteProvider(final IPaletteProvider paletteProvider) {
        if (this.paletteProvider != paletteProvider) {
            tryDetachFrom(this, this.paletteProvider);
            this.paletteProvider = paletteProvider;
            tryAttachTo(this, this.paletteProvider);
            invalidateElement();
        }
    }

    @Override
    public final ISeriesInfoProvider getSeriesInfoProvider() {
        return seriesInfoProvider;
    }

    @Override
    public final void setSeriesInfoProvider(final ISeriesInfoProvider seriesInfoProvider) {
        if (this.seriesInfoProvider != seriesInfoProvider) {
            tryDetachFrom(this, this.seriesInfoProvider);
            this.seriesInfoProvider = seriesInfoProvider;
            tryAttachTo(this, this.seriesInfoProvider);
            invalidateElement();
        }
    }

    @Override
    public final void setSelectedSeriesStyle(ISeriesStyle style) {
        if (selectedSeriesStyle != style) {
            // The selection state is read once so the same value decides both steps: when
            // selected, the old style is undone before the new one is applied, which keeps the two
            // styles from stacking on the series.
            final boolean isSelected = isSelectedProperty.getValue();
            if (selectedSeriesStyle != null && isSelected) {
                selectedSeriesStyle.discardStyle(this);
            }
            selectedSeriesStyle = style;
            if (selectedSeriesStyle != null && isSelected) {
                selectedSeriesStyle.applyStyle(this);
            }
            invalidateElement();
        }
    }

    @Override
    public final ISeriesStyle getSelectedSeriesStyle() {
        return selectedSeriesStyle;
    }

    @Override
    public final String getXAxisId() {
        return xAxisId.getValue();
    }

    @Override
    public final void setXAxisId(final String xAxisId) {
        this.xAxisId.setStrongValue(xAxisId);
    }

    @Override
    public final String getYAxisId() {
        return yAxisId.getValue();
    }

    @Override
    public final void setYAxisId(final String yAxisId) {
        this.yAxisId.setStrongValue(yAxisId);
    }

    @Override
    public final IAxis getXAxis() {
        return xAxis;
    }

    @Override
    public final IAxis getYAxis() {
        return yAxis;
    }

    @Override
    public final boolean getIsSelected() {
        return isSelectedProperty.getValue();
    }

    @Override
    public final void setIsSelected(final boolean isSelected) {
        isSelectedProperty.setStrongValue(isSelected);
    }

    public final LineDrawMode getDrawNaNAs() {
        return drawNaNAs.getValue();
    }

    public final void setDrawNaNAs(final LineDrawMode drawNaNAs) {
        this.drawNaNAs.setStrongValue(drawNaNAs);
    }

    public final double getZeroLineY() {
        return zeroLineY.getValue();
    }

    public final void setZeroLineY(final double zeroLineY) {
        this.zeroLineY.setStrongValue(zeroLineY);
    }

    public final boolean getClipToBounds() {
        return clipToBounds.getValue();
    }

    public final void setClipToBounds(final boolean clipToBounds) {
        this.clipToBounds.setStrongValue(clipToBounds);
    }

//------------------------------------------------------------
//region Lifecycle Methods
//------------------------------------------------------------

    @Override
    public void attachTo(final IIxveVioSurface parentSurface) {
        // The fields are set before anything else because tryAttachTo checks isAttached() on this
        // series; without attached=true the helper objects below would never be attached.
        Guard.notNull(parentSurface, "target");

        this.parentSurface = parentSurface;
        this.services = parentSurface.getServices();
        this.attached = true;

        // The theme is looked up from the surface's theme and applied only when a provider exists
        // for it.
        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(this.parentSurface.getTheme());
        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }

        tryAttachTo(this, paletteProvider);
        tryAttachTo(this, pointMarker);
        tryAttachTo(this, seriesInfoProvider);

        // Disposes the render pass data whenever the series joins a surface, so nothing computed
        // for a previous surface carries over.
        disposeCachedData();
    }

    /**
     * Subclasses that cache extra data override this and must call super so the shared render pass
     * data is still disposed.
     */
    @CallSuper
    protected void disposeCachedData() {
        currentRenderPassData.dispose();
    }

    @Override
    public void detach() {
        // Helpers are detached while attached is still true, because tryDetachFrom does nothing
        // once this series reports itself detached.
        tryDetachFrom(this, paletteProvider);
        tryDetachFrom(this, pointMarker);
        tryDetachFrom(this, seriesInfoProvider);

        this.parentSurface = null;
        this.services = null;
        this.attached = false;
        disposeCachedData();
    }

    @Override
    public void onRenderSurfaceChanged() {
        if (pointMarker != null) {
            pointMarker.onRenderSurfaceChanged();
        }
    }

    /**
     * Implements the IAttachable interface and informs you as to whether you can call services or the parent surface
     *
     * @return Whether this {@link IRenderableSeries} has been attached to a parent surface
     */
    @Override
    public final boolean isAttached() {
        return attached;
    }

    /**
     * Gets the services container. Services are injected during the attach cycle. If you call this method before attach, the value will be null
     *
     * @return The Service Container if we are attached, or null if not attached
     */
    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    /**
     * Gets the parent surface. You may use this method to access the Axes collection, for example. This value is null until the RenderableSeries is attached, via "attachTo"
     *
     * @return The parent {@link IIxveVioSurface} if we are attached, or null if not attached
     * @see {@link IIxveVioSurface}
     */
    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

//endregion

    @Override
    public final TRenderPassData getCurrentRenderPassData() {
        return currentRenderPassData;
    }

    @CallSuper
    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
    }

//------------------------------------------------------------
// region Rendering
//------------------------------------------------------------

    @Override
    public final void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        // The read lock keeps updateRenderPassData, which needs the write lock, from changing the
        // data while internalDraw reads it; the finally releases it even if drawing throws.
        final Lock rpdLock = currentRenderPassData.getLock().readLock();
        rpdLock.lock();
        try {
            // Drawing needs the series visible, a data series with values, valid render pass data,
            // no active suspension and a valid license.
            if (isValidForDrawing() && isReadyToDraw()) {
                final boolean clipToBounds = getClipToBounds();

                if (clipToBounds) {
                    // save and the restore in finally bracket the clip so it does not leak into
                    // whatever the surface draws after this series.
                    renderContext.save();
                    try {
                        setClipRect(clipRect);
                        renderContext.setClipRect(
                                clipRect.left,
                                clipRect.top,
                                clipRect.right,
                                clipRect.bottom);
                        internalDraw(renderContext, assetManager, currentRenderPassData);
                    } finally {
                        renderContext.restore();
                    }
                } else {
                    internalDraw(renderContext, assetManager, currentRenderPassData);
                }
            }
        } finally {
            rpdLock.unlock();
        }
    }

    /**
     * Calculates whether the data is ready to draw, based on visibility, the dataseries HasData property and the RenderPassData
     *
     * @return whether the data is ready to draw
     */
    protected boolean isValidForDrawing() {
        // Short-circuits so getHasValues is only called when a data series is set.
        final boolean hasDataSeries = dataSeries != null;
        final boolean dataSeriesHasValues = hasDataSeries && dataSeries.getHasValues();
        final boolean isDataValid = currentRenderPassData != null && currentRenderPassData.isValid();

        return getIsVisible() && dataSeriesHasValues && isDataValid;
    }

    /**
     * Combines checks for suspend updates and licensing.
     *
     * @return true if we can draw, false otherwise
     */
    private boolean isReadyToDraw() {
        return !getIsSuspended() && isLicenseValid;
    }

    /**
     * Called before {@link #internalDraw} when the series is clipped to its bounds.
     * The default implementation of this method sets clipping rectangle WRT axes ranges.
     *
     * @param clipRect structure that should be filled with clipping data.
     */
    protected void setClipRect(final Rect clipRect) {
        final ICoordinateCalculator xCoordCalc = currentRenderPassData.getXCoordinateCalculator();
        final ICoordinateCalculator yCoordCalc = currentRenderPassData.getYCoordinateCalculator();

        // In a vertical chart the X axis runs down the screen, so the Y calculator gives the
        // horizontal edges and the X calculator the vertical ones. For example, a horizontal chart
        // with X offset 20, X viewport 300, Y offset 10 and Y viewport 200 gives left 20, right
        // 320, top 10, bottom 210.
        if (currentRenderPassData.isVerticalChart()) {
            clipRect.left = yCoordCalc.getCoordinatesOffset();
            clipRect.right = clipRect.left + yCoordCalc.getViewportDimension();
            clipRect.top = xCoordCalc.getCoordinatesOffset();
            clipRect.bottom = clipRect.top + xCoordCalc.getViewportDimension();
        } else {
            clipRect.left = xCoordCalc.getCoordinatesOffset();
            clipRect.right = clipRect.left + xCoordCalc.getViewportDimension();
            clipRect.top = yCoordCalc.getCoordinatesOffset();
            clipRect.bottom = clipRect.top + yCoordCalc.getViewportDimension();
        }
    }

    /**
     * Draw the points of the data-series using the series' {@link IPointMarker}.
     * Call this method inside your {@link #internalDraw} override as required.
     *
     * @param renderContext the rendering context
     * @param xValues       - an array of Coordinates along x-axis in single floating point format for performance benefits
     * @param yValues       - an array of Coordinates along y-axis in single floating point format for performance benefits
     */
    protected final void drawPointMarkers(final IRenderContext2D renderContext,
                                          final IAssetManager2D assetManager,
                                          final FloatValues xValues, final FloatValues yValues) {
        final IPointMarker pointMarker = getPointMarker();
        if (pointMarker != null) {
            final IPaletteProvider paletteProvider = getPaletteProvider();
            // Needs the series to be attached, because the drawing manager comes from the services
            // container, which is null before attachTo.
            final IDrawingContext drawingContext = DrawingContextProvider.getDrawingContext(assetManager, pointMarker);
            final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
            final PenStyle pointMarkerStrokeStyle = pointMarker.getStrokeStyle();
            final BrushStyle pointMarkerFillStyle = pointMarker.getFillStyle();

            final PointMarkerStyleAdapter styleAdapter = new PointMarkerStyleAdapter(pointMarkerFillStyle, pointMarkerStrokeStyle);

            // beginDraw and endDraw bracket every point iteration for this render pass data.
            drawingManager.beginDraw(renderContext, currentRenderPassData);

            // A point marker palette provider gets a palette adapter wrapping the marker's own
            // fill and stroke, which lets the provider supply per-point styles; any other palette
            // provider, or none, draws every point with the marker's single style.
            if (paletteProvider instanceof IPointMarkerPaletteProvider) {
                final IPointMarkerPaletteProvider pointMarkerPaletteProvider = (IPointMarkerPaletteProvider) paletteProvider;
                final PointMarkerPaletteAdapter paletteAdapter = new PointMarkerPaletteAdapter(styleAdapter);
                drawingManager.iteratePoints(drawingContext, paletteAdapter, xValues, yValues, pointMarkerPaletteProvider);
            } else {
                drawingManager.iteratePoints(drawingContext, styleAdapter, xValues, yValues);
            }

            drawingManager.endDraw();
        }
    }

    /**
     * The lifecycle step of updating your {@link IRenderableSeries}.
     */
    @Override
    public final void update(final IAssetManager2D assetManager, final RenderPassState renderPassState) {
        // Skips the update step entirely while the render pass data is invalid, for example after
        // it was cleared by a failed or rejected recompute.
        if (currentRenderPassData.isValid()) {
            internalUpdate(assetManager, renderPassState);
        }
    }

    @SuppressWarnings("ConstantConditions")
    protected void internalUpdate(final IAssetManager2D assetManager, final RenderPassState renderPassState) {
        // Subclasses overriding this should keep the palette refresh, since drawing and point
        // markers read the palette provider afterwards.
        if (paletteProvider != null) {
            paletteProvider.update();
        }
    }

    /**
     * Called in an update cycle and should trigger recalculation of RenderPassData. Also takes note of XAxis, YAxis and state of renderPassState
     *
     * @param xAxis         The current X {@link IAxis} associated with this {@link IRenderableSeries} by AxisID
     * @param yAxis         The current Y {@link IAxis} associated with this {@link IRenderableSeries} by AxisID
     * @param renderPassState the renderPassState which contains viewport size and render pass information
     */
    @Override
    public final void updateRenderPassData(final IAxis xAxis, final IAxis yAxis, final RenderPassState renderPassState) {
        final Size viewportSize = renderPassState.getViewportSize();
        final ICoordinateCalculator xCoordCalc = xAxis.getCurrentCoordinateCalculator();
        final ICoordinateCalculator yCoordCalc = yAxis.getCurrentCoordinateCalculator();

        // Nothing is recomputed and the axes are not touched when the data is clean and the
        // viewport size and both calculator instances are unchanged since the last pass.
        if (isUpdateOfRenderPassDataRequired(xCoordCalc, yCoordCalc, viewportSize)) {
            final TDataSeries dataSeries = getDataSeries();
            final Lock rpdLock = currentRenderPassData.getLock().writeLock();

            // NOTE: Acquire write-lock to update render pass data
            rpdLock.lock();
            try {
                // A missing data series, a calculator spanning one pixel or less, an empty or
                // one-pixel viewport, or data the render pass data refuses leaves it cleared, so
                // drawing and hit tests see it as invalid instead of stale.
                if (dataSeries == null
                        || !isCalculatorValid(xCoordCalc)
                        || !isCalculatorValid(yCoordCalc)
                        || !isViewportSizeValid(viewportSize)
                        || !currentRenderPassData.isValidForUpdate(dataSeries, xCoordCalc, yCoordCalc)) {
                    currentRenderPassData.clear();
                } else {
                    try {
                        // The begin, subclass fill and end steps must run in this order inside the
                        // write lock; the end step records whether the data series is sorted
                        // ascending and evenly spaced.
                        currentRenderPassData.onBeginDataUpdate(
                                xCoordCalc,
                                yCoordCalc,
                                viewportSize);
                        internalUpdateRenderPassData(
                                currentRenderPassData,
                                dataSeries,
                                getResamplingMode(),
                                NativePointResamplerFactory.instance());
                        currentRenderPassData.onEndDataUpdate(
                                dataSeries.isDataSortedAscending(),
                                dataSeries.isDataEvenlySpaced());
                    } catch (Exception e) {
                        // Any failure in the fill is logged and the data cleared, so a half-filled
                        // pass is never drawn or hit-tested.
                        IxveVioDebugLogger.instance().handleException(e);
                        currentRenderPassData.clear();
                    }
                }
            } finally {
                rpdLock.unlock();
            }

            // Runs after the write lock is released; it is still reached when the data was
            // cleared, so the dirty flag is reset either way.
            updateAxes(xAxis, yAxis, renderPassState);
        }
    }

    /**
     * Update render pass data.
     *
     * @param renderPassData calculated render pass data.
     *                       CAUTION! {@code RWL.writeLock} acquired on this object in parent call.
     * @param dataSeries     current series data.
     * @param resamplingMode current resampling mode.
     * @param resamplerFactory provide a correct point resampler factory.
     * @throws Exception if something is going wrong in runtime.
     */
    protected abstract void internalUpdateRenderPassData(TRenderPassData renderPassData,
                                                         TDataSeries dataSeries,
                                                         ResamplingMode resamplingMode,
                                                         IPointResamplerFactory resamplerFactory)
            throws Exception;

    /**
     * Calculators are compared by reference, so a new calculator instance forces a recompute even
     * if it maps values identically, while viewport sizes are compared with equals.
     */
    protected boolean isUpdateOfRenderPassDataRequired(final ICoordinateCalculator xCoordCalc,
                                                       final ICoordinateCalculator yCoordCalc,
                                                       final Size viewportSize) {
        return isRenderPassDataDirty
                || !Objects.equals(currentRenderPassData.getViewportSize(), viewportSize)
                || currentRenderPassData.getXCoordinateCalculator() != xCoordCalc
                || currentRenderPassData.getYCoordinateCalculator() != yCoordCalc;
    }

    private static boolean isViewportSizeValid(final Size viewportSize) {
        // Rejects sizes of zero and of exactly one pixel, matching the more-than-one-pixel rule
        // applied to each calculator.
        return !viewportSize.isEmpty() && !viewportSize.isOnePixelSize();
    }

    private static boolean isCalculatorValid(final ICoordinateCalculator coordinateCalculator) {
        // A viewport dimension of 0 or 1 pixel is treated as unusable, as is a missing calculator.
        return coordinateCalculator != null && coordinateCalculator.getViewportDimension() > 1;
    }

    private void updateAxes(final IAxis newXAxis, final IAxis newYAxis, final RenderPassState renderPassState) {
        // On an axis change both the old and the new axis are told their data range changed, since
        // this series' values leave one and join the other.
        if (newXAxis != xAxis) {
            renderPassState.notifyDataRangeChanged(xAxis);

            xAxis = newXAxis;

            renderPassState.notifyDataRangeChanged(xAxis);
        }
        if (newYAxis != yAxis) {
            renderPassState.notifyDataRangeChanged(yAxis);

            yAxis = newYAxis;

            renderPassState.notifyDataRangeChanged(yAxis);
        }

        // New data can change the ranges of both current axes; the flag is cleared in finally so
        // it is reset even if a notification throws.
        if (isRenderPassDataDirty) {
            try {
                renderPassState.notifyDataRangeChanged(xAxis);
                renderPassState.notifyDataRangeChanged(yAxis);
            } finally {
                isRenderPassDataDirty = false;
            }
        }
    }

    /**
     * Maps the zeroLineY data value to a pixel through the given calculator; with the default
     * zeroLineY of 0 this is the pixel where the data value 0 lies.
     */
    protected float getYZeroCoord(final ICoordinateCalculator yCoordCalc) {
        return yCoordCalc.getCoordinate(getZeroLineY());
    }

//endregion

    @Override
    public void invalidateElement() {
        // While suspended the request is only logged and dropped; resumeUpdates issues a fresh
        // invalidate to make up for it. Without a parent surface the call does nothing.
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine(TAG, "IsSuspended=true. Ignoring InvalidateElement() call");
        } else {
            if (parentSurface != null) {
                parentSurface.invalidateElement();
            }
        }
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    /**
     * Increments the RenderableSeries suspend counter. Call {@link #resumeUpdates(IUpdateSuspender)} through the returned token to resume updates.
     */
    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    /**
     * Called when updates are resumed; invalidates the series so that it is redrawn.
     *
     * @param token the suspender token which is being resumed.
     */
    @Override
    public void resumeUpdates(IUpdateSuspender token) {
        invalidateElement();
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public IRange<TX> getXRange() {
        // Both range getters read the current data series and assume one is set; calling them with
        // no data series fails with a NullPointerException.
        return getDataSeries().getXRange();
    }

    @Override
    public IRange<TY> getYRange(final ICoordinateCalculator xCoordinateCalculator, final boolean allowNaN) {
        return getDataSeries().getWindowedYRange(xCoordinateCalculator, allowNaN);
    }

    @Override
    public final void hitTest(@NonNull final HitTestInfo hitTestResult, final float x, final float y) {
        // Uses a default search radius of 10 in the same units as x and y.
        hitTest(hitTestResult, x, y, 10);
    }

    @Override
    public final void hitTest(@NonNull final HitTestInfo hitTestResult, final float x, final float y, final float radius) {
        Guard.notNull(hitTestResult, "hitTestResult");

        // The result is cleared first, so it comes back empty whenever the render pass data is
        // invalid or no point lies within the radius.
        hitTestResult.clear();
        final Lock rpdLock = currentRenderPassData.getLock().readLock();
        rpdLock.lock();

        // NOTE: call setNearestPoint only if currentRenderPassData is valid
        try {
            if (currentRenderPassData.isValid()) {
                // In a vertical chart the X axis is vertical, so the touch coordinates are swapped
                // to put the screen y in the X argument.
                if (currentRenderPassData.isVerticalChart()) {
                    this.nearestPointProvider.setNearestPoint2D(hitTestResult, y, x, radius, this, currentRenderPassData);
                } else {
                    this.nearestPointProvider.setNearestPoint2D(hitTestResult, x, y, radius, this, currentRenderPassData);
                }
                // NOTE: call update only if nearest point is valid
                if (!hitTestResult.isEmpty()) {
                    // The hit provider only refines a result the nearest point provider already
                    // filled; an empty result is returned as is.
                    hitProvider.update2D(hitTestResult, this, currentRenderPassData);
                }
            }
        } finally {
            rpdLock.unlock();
        }
    }

    @Override
    public final void verticalSliceHitTest(@NonNull final HitTestInfo hitTestResult, final float x, final float y) {
        Guard.notNull(hitTestResult, "hitTestResult");

        // Same flow as hitTest but searches for the nearest point along the horizontal direction,
        // with no radius, and refines it through updateVertical.
        hitTestResult.clear();
        final Lock rpdLock = currentRenderPassData.getLock().readLock();
        rpdLock.lock();
        // NOTE: call setNearestHorizontalPointResult only if currentRenderPassData is valid
        try {
            if (currentRenderPassData.isValid()) {
                if (currentRenderPassData.isVerticalChart()) {
                    this.nearestPointProvider.setNearestHorizontalPointResult(hitTestResult, y, x, this, currentRenderPassData);
                } else {
                    this.nearestPointProvider.setNearestHorizontalPointResult(hitTestResult, x, y, this, currentRenderPassData);
                }
                // NOTE: call updateVertical only if nearest point is valid
                if (!hitTestResult.isEmpty()) {
                    hitProvider.updateVertical(hitTestResult, this, currentRenderPassData);
                }
            }
        } finally {
            rpdLock.unlock();
        }
    }

    @Override
    public final void addIsVisibleChangeListener(final RenderableSeriesChangeListener listener) {
        Guard.notNull(listener, "listener");
        // The contains check and the add happen under one monitor so two threads cannot add the
        // same listener twice.
        synchronized (this) {
            if (!isVisibleChangeListeners.contains(listener)) {
                isVisibleChangeListeners.add(listener);
            }
        }
    }

    @Override
    public final synchronized void removeIsVisibleChangeListener(final RenderableSeriesChangeListener listener) {
        isVisibleChangeListeners.remove(listener);
    }

    @Override
    public final void addIsSelectedChangeListener(final RenderableSeriesChangeListener listener) {
        Guard.notNull(listener, "listener");
        synchronized (this) {
            if (!isSelectedChangeListeners.contains(listener)) {
                isSelectedChangeListeners.add(listener);
            }
        }
    }

    @Override
    public final synchronized void removeIsSelectedChangeListener(final RenderableSeriesChangeListener listener) {
        isSelectedChangeListeners.remove(listener);
    }

    private synchronized void notifyListeners(final ArrayList<RenderableSeriesChangeListener> listeners) {
        // Listeners are called on a copy of the list, so a listener that adds or removes listeners
        // during its callback changes the real list without disturbing this loop.
        final ArrayList<RenderableSeriesChangeListener> snapshot = new ArrayList<>(listeners);
        final int size = snapshot.size();
        for (int i = 0; i < size; ++i) {
            snapshot.get(i).onRenderableSeriesChanged(this);
        }
    }

//------------------------------------------------------------
//region Utility Methods
//------------------------------------------------------------

    protected abstract boolean isOfValidType(IDataSeries dataSeries);

    /**
     * Attaches only when the parent is attached and the helper is non-null and not already
     * attached, so repeated calls are harmless.
     */
    protected static void tryAttachTo(final IRenderableSeries parent, final IAttachable<IRenderableSeries> attachable) {
        if (parent.isAttached() && attachable != null && !attachable.isAttached()) {
            attachable.attachTo(parent);
        }
    }

    /**
     * Detaches only when the parent is still attached and the helper is non-null and attached;
     * callers must run it before clearing their own attached state.
     */
    protected static void tryDetachFrom(final IRenderableSeries parent, final IAttachable<IRenderableSeries> attachable) {
        if (parent.isAttached() && attachable != null && attachable.isAttached()) {
            attachable.detach();
        }
    }

    protected abstract void internalDraw(final IRenderContext2D renderContext,
                                         final IAssetManager2D assetManager,
                                         final TRenderPassData renderPassData);
//endregion
}

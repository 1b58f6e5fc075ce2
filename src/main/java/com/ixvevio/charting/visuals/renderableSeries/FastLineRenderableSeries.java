/*
 * Draws an XY series as a polyline through its points, optionally as a digital (stepped) line,
 * with point markers on top. internalUpdate copies the digital flag, and whether gaps at NaN
 * values are closed, into the LineRenderPassData after the base update. internalDraw reads those
 * flags back from the render pass data and sends the coordinates to the drawing manager's
 * iterateLines. A stroke palette provider switches the line to per-point pens through an adapter.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.LineRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * The IRenderableSeries which displays data on a Chart as a Line.
 */
public class FastLineRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyRenderableSeriesBase<TX, TY, LineRenderPassData> {

    /**
     * Backing property for the digital line flag; changing it invalidates the element so that it
     * is redrawn.
     */
    private final SmartPropertyBoolean digitalLineProperty = new SmartPropertyBoolean(invalidateElementCallback);

    /**
     * Subclasses can pass their own render pass data and providers; the interpolating series info
     * provider is installed on both construction paths.
     */
    protected FastLineRenderableSeries(LineRenderPassData renderPassData,
                                       IHitProvider<? super LineRenderPassData> hitProvider,
                                       INearestPointProvider<? super LineRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);

        setSeriesInfoProvider(new LerpXySeriesInfoProvider());
    }

    /**
     * Hit testing combines point markers with the line segments; nearest-point lookup uses both X
     * and Y.
     */
    public FastLineRenderableSeries() {
        this(
                new LineRenderPassData(),
                new CompositeHitProvider(new PointMarkerHitProvider(), new LineHitProvider()),
                new NearestXyPointProvider()
        );
    }

    /**
     * Gets a value specifying whether a digital line is to be drawn on the Chart
     */
    public final boolean isDigitalLine() {
        return digitalLineProperty.getValue();
    }

    /**
     * Sets a value specifying whether a digital line is to be drawn on the Chart
     */
    public final void setIsDigitalLine(boolean value) {
        this.digitalLineProperty.setStrongValue(value);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // Only the stroke default comes from the theme, stored as a weak value, whereas the
        // setters elsewhere use strong values.
        this.strokeStyle.setWeakValue(themeProvider.getDefaultLineSeriesStyle());
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);

        currentRenderPassData.isDigitalLine = isDigitalLine();
        // Gaps are closed only when NaN values are drawn as ClosedLines; any other mode leaves a
        // break in the line at a NaN point.
        currentRenderPassData.closeGaps = getDrawNaNAs() == LineDrawMode.ClosedLines;
    }

    @Override
    protected void internalDraw(
            IRenderContext2D renderContext,
            IAssetManager2D assetManager,
            LineRenderPassData renderPassData) {

        final PenStyle strokeStyle = getStrokeStyle();

        // With a null or hidden stroke nothing is drawn, and that includes the point markers,
        // which are drawn inside this branch.
        if (strokeStyle != null && strokeStyle.isVisible()) {
            final IDrawingContext drawingContext = DrawingContextProvider.getLineDrawingContext();
            final IPen2D stroke = assetManager.createPen(strokeStyle);

            final ISeriesDrawingManager manager = getServices().getService(ISeriesDrawingManager.class);
            manager.beginDraw(renderContext, renderPassData);

            final boolean isDigitalLine = renderPassData.isDigitalLine;
            final boolean closeGaps = renderPassData.closeGaps;
            final IPaletteProvider colorProvider = getPaletteProvider();
            // A stroke palette provider can colour each segment; the adapter wraps the series pen
            // so that points without a palette colour keep the default stroke.
            if (colorProvider instanceof IStrokePaletteProvider) {
                final ColumnStrokePenAdapter strokePen = new ColumnStrokePenAdapter(assetManager, stroke);
                manager.iterateLines(
                        drawingContext,
                        strokePen,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        (IStrokePaletteProvider) colorProvider,
                        isDigitalLine,
                        closeGaps);
            } else {
                manager.iterateLines(
                        drawingContext,
                        stroke,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        isDigitalLine,
                        closeGaps);
            }

            manager.endDraw();
            // Markers are drawn after endDraw, so they appear above the line.
            drawPointMarkers(renderContext, assetManager, renderPassData.xCoords, renderPassData.yCoords);
        }
    }
}

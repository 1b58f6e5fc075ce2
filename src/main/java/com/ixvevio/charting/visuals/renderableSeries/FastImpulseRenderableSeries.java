/*
 * Draws each point as a vertical stem from the pixel coordinate of Y zero to the point, then draws
 * point markers. internalUpdate stores the zero-line coordinate in the ImpulseRenderPassData after
 * the base update. internalDraw reads it to draw the stems with the column drawing context. A
 * stroke palette provider switches the stems to per-point pens; any other provider draws every
 * stem with the one series pen.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ImpulseRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ImpulseHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestHorizontalPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastImpulseRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyRenderableSeriesBase<TX, TY, ImpulseRenderPassData> {

    /**
     * Hit testing combines the stem hit provider with point markers; nearest-point lookup works
     * along X only.
     */
    public FastImpulseRenderableSeries() {
        this(new ImpulseRenderPassData(),
                new CompositeHitProvider(new ImpulseHitProvider(), new PointMarkerHitProvider()),
                new NearestHorizontalPointProvider()
        );
    }

    /**
     * Subclasses can pass their own render pass data and providers.
     */
    protected FastImpulseRenderableSeries(ImpulseRenderPassData renderPassData,
                                          IHitProvider<? super ImpulseRenderPassData> hitProvider,
                                          INearestPointProvider<? super ImpulseRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);

        final ICoordinateCalculator yCoordinateCalculator = currentRenderPassData.getYCoordinateCalculator();
        // Recomputed on every update, so the stems follow the baseline when the Y axis range or
        // size changes.
        currentRenderPassData.zeroLineCoord = getYZeroCoord(yCoordinateCalculator);
    }

    @Override
    protected void internalDraw(
            IRenderContext2D renderContext,
            IAssetManager2D assetManager,
            ImpulseRenderPassData renderPassData) {

        final PenStyle strokeStyle = getStrokeStyle();

        // A null or hidden stroke skips only the stems; the point markers below are still drawn.
        if (strokeStyle != null && strokeStyle.isVisible()) {
            final IPen2D stroke = assetManager.createPen(strokeStyle);
            final ISeriesDrawingManager manager = getServices().getService(ISeriesDrawingManager.class);
            manager.beginDraw(renderContext, renderPassData);

            final IDrawingContext drawingContext = DrawingContextProvider.getColumnDrawingContext();
            final IPaletteProvider colorProvider = getPaletteProvider();

            // A stroke palette provider can colour each stem; the adapter wraps the series pen so
            // that points without a palette colour keep the default stroke.
            if (colorProvider instanceof IStrokePaletteProvider) {
                final ColumnStrokePenAdapter strokePen = new ColumnStrokePenAdapter(assetManager, stroke);

                manager.iterateColumnsAsLines(
                        drawingContext,
                        strokePen,
                        currentRenderPassData.xCoords,
                        currentRenderPassData.yCoords,
                        (IStrokePaletteProvider) colorProvider,
                        currentRenderPassData.zeroLineCoord);
            } else {
                manager.iterateColumnsAsLines(
                        drawingContext,
                        stroke,
                        currentRenderPassData.xCoords,
                        currentRenderPassData.yCoords,
                        currentRenderPassData.zeroLineCoord);
            }

            manager.endDraw();
        }

        // Markers are drawn after the stems, so they sit on top of them.
        drawPointMarkers(renderContext, assetManager, renderPassData.xCoords, renderPassData.yCoords);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // The base theme is applied first; then the theme's column line style is stored as a weak
        // value, while the public setters elsewhere use strong values.
        this.strokeStyle.setWeakValue(themeProvider.getDefaultColumnLineStyle());
    }
}

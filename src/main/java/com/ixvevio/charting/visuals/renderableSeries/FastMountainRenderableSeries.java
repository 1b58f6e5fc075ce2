/*
 * Draws a mountain series: a filled area between the data line and the pixel coordinate of Y zero,
 * outlined by the line itself, with point markers on top. internalUpdate stores the zero-line
 * coordinate and the flags for digital line and gap closing in the MountainRenderPassData after
 * the base update. internalDraw uses the same coordinates and flags for both passes. The area is
 * drawn before the line, so the outline sits on top of the fill. Fill and stroke palettes are
 * checked separately, so a provider can colour the area, the line, or both.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.MountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.MountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * Represents a mountain series - has a line and filled area
 *
 * @param <TX> X-Value types
 * @param <TY> Y-Value types
 */
public class FastMountainRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends BaseMountainRenderableSeries<TX, TY> {
    /**
     * Hits are tested against the filled area, the point markers and the line segments;
     * nearest-point lookup uses both X and Y.
     */
    public FastMountainRenderableSeries() {
        this(
                new MountainRenderPassData(),
                new CompositeHitProvider(
                        new MountainHitProvider(),
                        new PointMarkerHitProvider(),
                        new LineHitProvider()),
                new NearestXyPointProvider()
        );
    }

    /**
     * Subclasses can pass their own render pass data and providers; the interpolating series info
     * provider is always installed.
     */
    protected FastMountainRenderableSeries(MountainRenderPassData renderPassData, IHitProvider<? super MountainRenderPassData> hitProvider, INearestPointProvider<? super MountainRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
        setSeriesInfoProvider(new LerpXySeriesInfoProvider());
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);

        final ICoordinateCalculator yCoordinateCalculator = currentRenderPassData.getYCoordinateCalculator();

        // The area's baseline is the current pixel position of Y zero, recomputed on every update
        // so that it follows changes to the axis.
        currentRenderPassData.zeroLineCoord = getYZeroCoord(yCoordinateCalculator);
        // Taken from the digital line setting that the mountain base class exposes, so the area
        // and the line step in the same way.
        currentRenderPassData.isDigitalLine = isDigitalLine();
        // Gaps at NaN values are closed only in ClosedLines mode, as for lines.
        currentRenderPassData.closeGaps = getDrawNaNAs() == LineDrawMode.ClosedLines;
    }

    @Override
    protected void internalDraw(
            IRenderContext2D renderContext,
            IAssetManager2D assetManager,
            MountainRenderPassData renderPassData) {

        final PenStyle strokeStyle = getStrokeStyle();
        final BrushStyle areaStyle = getAreaStyle();

        // Both passes run when either the stroke or the area is visible; nothing at all is drawn,
        // markers included, when neither one is.
        if ((strokeStyle != null && strokeStyle.isVisible()) || (areaStyle != null && areaStyle.isVisible())) {
            final ISeriesDrawingManager manager = getServices().getService(ISeriesDrawingManager.class);

            manager.beginDraw(renderContext, renderPassData);

            final IDrawingContext drawingContext = DrawingContextProvider.getMountainDrawingContext();
            final IBrush2D areaBrush = assetManager.createBrush(areaStyle);

            final boolean isDigitalLine = renderPassData.isDigitalLine;
            final boolean closeGaps = renderPassData.closeGaps;
            final IPaletteProvider colorProvider = getPaletteProvider();
            final float zeroLineCoord = renderPassData.zeroLineCoord;

            // An area palette provider can colour the fill under each point; the adapter wraps the
            // default area brush for points without a palette colour.
            if (colorProvider instanceof IFillPaletteProvider) {
                final ColumnBrushAdapter brush = new ColumnBrushAdapter(assetManager, areaBrush);

                // The area is closed down to zeroLineCoord, honouring the same digital and gap
                // flags that the outline uses.
                manager.iterateMountainArea(
                        drawingContext,
                        brush,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        (IFillPaletteProvider) colorProvider,
                        isDigitalLine,
                        closeGaps,
                        zeroLineCoord);
            } else {
                manager.iterateMountainArea(
                        drawingContext,
                        areaBrush,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        isDigitalLine,
                        closeGaps,
                        zeroLineCoord);
            }

            // The outline is drawn second, with the line drawing context, so that it lies over the
            // fill.
            final IDrawingContext lineDrawingContext = DrawingContextProvider.getLineDrawingContext();
            final IPen2D strokePen = assetManager.createPen(strokeStyle);

            // Checked apart from the fill palette: a provider that implements only the fill
            // palette interface leaves the outline in the plain series pen.
            if (colorProvider instanceof IStrokePaletteProvider) {
                final ColumnStrokePenAdapter brush = new ColumnStrokePenAdapter(assetManager, strokePen);

                manager.iterateLines(
                        lineDrawingContext,
                        brush,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        (IStrokePaletteProvider) colorProvider,
                        isDigitalLine,
                        closeGaps);
            } else {
                manager.iterateLines(
                        lineDrawingContext,
                        strokePen,
                        renderPassData.xCoords,
                        renderPassData.yCoords,
                        isDigitalLine,
                        closeGaps);
            }

            manager.endDraw();

            // Markers are drawn last, after endDraw, so they sit above both the area and the line.
            drawPointMarkers(renderContext, assetManager, renderPassData.xCoords, renderPassData.yCoords);
        }
    }
}

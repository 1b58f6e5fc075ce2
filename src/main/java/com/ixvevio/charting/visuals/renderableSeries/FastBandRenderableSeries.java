/*
 * Draws a band series from two Y coordinate arrays that share one X array: the area between them
 * is filled, then a polyline is stroked along each. The constructors wire in a render pass data
 * pool, a hit provider that combines point-marker and band hits, a nearest-point provider and a
 * lerp-based series info provider. internalUpdate copies the digital-line and gap-closing flags
 * into currentRenderPassData, and internalDraw reads them back from the pass data it is given.
 * Setters store strong values, while applyThemeProvider stores weak values on the same properties.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.BandRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.BandHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpBandSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;

/**
 * Represents a band series, which draws two lines (Y and Y1) and fills the area between them.
 */
public class FastBandRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XyyRenderableSeriesBase<TX, TY, BandRenderPassData> {

    /**
     * Passed to both iterateBandArea and iterateLines as their isDigitalLine argument, through the
     * pass data only; the default is false.
     */
    protected final SmartPropertyBoolean isDigitalLine;
    /**
     * Pen for the Y1 line, which is stroked second; the Y line uses the inherited strokeStyle
     * instead.
     */
    protected final SmartProperty<PenStyle> strokeY1Style;
    /**
     * Brush passed first to iterateBandArea; fillY1BrushStyle below is passed second.
     */
    protected final SmartProperty<BrushStyle> fillBrushStyle;
    protected final SmartProperty<BrushStyle> fillY1BrushStyle;

    public FastBandRenderableSeries() {
        // Hit testing combines a point-marker provider with a band provider, and nearest-point
        // lookup uses the XYY provider that fits the two Y arrays.
        this(new BandRenderPassData(),
                new CompositeHitProvider(new PointMarkerHitProvider(), new BandHitProvider()),
                new NearestXyyPointProvider()
        );
    }

    protected FastBandRenderableSeries(BandRenderPassData renderPassDataPool, IHitProvider<? super BandRenderPassData> hitProvider, INearestPointProvider<? super BandRenderPassData> nearestPointProvider) {
        super(renderPassDataPool, hitProvider, nearestPointProvider);

        //All property definitions
        isDigitalLine = new SmartPropertyBoolean(invalidateElementCallback, false);
        // Like the other properties, it is created with the inherited invalidateElementCallback
        // and a fixed default style.
        strokeY1Style = new SmartProperty<>(invalidateElementCallback, new PenStyle(-1, false, 1.0f));
        fillBrushStyle = new SmartProperty<>(invalidateElementCallback, new SolidBrushStyle(-1));
        fillY1BrushStyle = new SmartProperty<>(invalidateElementCallback, new SolidBrushStyle(-1));

        //Set the default series info provider
        setSeriesInfoProvider(new LerpBandSeriesInfoProvider());
    }

    public final boolean isDigitalLine() {
        return this.isDigitalLine.getValue();
    }

    public final void setIsDigitalLine(boolean value) {
        this.isDigitalLine.setStrongValue(value);
    }

    public final PenStyle getStrokeY1Style() {
        return strokeY1Style.getValue();
    }

    public final void setStrokeY1Style(PenStyle value) {
        strokeY1Style.setStrongValue(value);
    }

    public final BrushStyle getFillBrushStyle() {
        return fillBrushStyle.getValue();
    }

    public final void setFillBrushStyle(BrushStyle value) {
        fillBrushStyle.setStrongValue(value);
    }

    public final BrushStyle getFillY1BrushStyle() {
        return fillY1BrushStyle.getValue();
    }

    public final void setFillY1BrushStyle(BrushStyle value) {
        fillY1BrushStyle.setStrongValue(value);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // Base theming runs first. The Y stroke and fill then take the down-band styles, and the
        // Y1 stroke and fill take the up-band styles.
        super.applyThemeProvider(themeProvider);
        this.strokeStyle.setWeakValue(themeProvider.getDefaultDownBandLineStyle());
        this.strokeY1Style.setWeakValue(themeProvider.getDefaultUpBandLineStyle());
        this.fillBrushStyle.setWeakValue(themeProvider.getDefaultDownBandFillStyle());
        this.fillY1BrushStyle.setWeakValue(themeProvider.getDefaultUpBandFillStyle());
    }

    // Updates per series RenderPassData needed for drawing
    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // The base update fills currentRenderPassData, including the coordinate arrays; the band
        // flags are added afterwards so internalDraw can read them from the pass data.
        super.internalUpdate(assetManager, renderPassState);

        currentRenderPassData.isDigitalLine = this.isDigitalLine();
        // Gaps are closed only for LineDrawMode.ClosedLines; any other NaN draw mode leaves
        // closeGaps false for both the fill and the lines.
        currentRenderPassData.closeGaps = getDrawNaNAs() == LineDrawMode.ClosedLines;
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, BandRenderPassData renderPassData) {
        final PenStyle stroke = getStrokeStyle();
        final BrushStyle fillBrush = getFillBrushStyle();
        final PenStyle strokeY1 = getStrokeY1Style();
        final BrushStyle fillY1Brush = getFillY1BrushStyle();

        // Drawing is skipped only when all four styles are null or invisible; one visible style is
        // enough to run the whole fill and line sequence.
        if ((stroke == null || !stroke.isVisible()) && (fillBrush == null || !fillBrush.isVisible()) &&
                (strokeY1 == null || !strokeY1.isVisible()) && (fillY1Brush == null || !fillY1Brush.isVisible()))
            return;

        IDrawingContext localFillContext = DrawingContextFactory.getBandAreaDrawingContext();
        IDrawingContext localStrokeContext = DrawingContextFactory.getPolylineDrawingContext();

        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        // The iterate calls must run between beginDraw and endDraw; point markers are drawn after
        // endDraw, directly on the render context.
        drawingManager.beginDraw(renderContext, renderPassData);

        final boolean isDigitalLine = renderPassData.isDigitalLine;
        final boolean closeGaps = renderPassData.closeGaps;
        // Whether the Y coordinates are flipped is handed to iterateBandArea along with both Y
        // arrays.
        final boolean flippedCoord = renderPassData.getYCoordinateCalculator().hasFlippedCoordinates();
        // The fill is issued before the lines, so both lines are painted over the band.
        drawingManager.iterateBandArea(localFillContext, assetManager.createBrush(fillBrush), assetManager.createBrush(fillY1Brush), renderPassData.xCoords, renderPassData.yCoords, renderPassData.y1Coords, isDigitalLine, closeGaps, flippedCoord);

        IPen2D localPen = assetManager.createPen(stroke);
        IPen2D localPenY1 = assetManager.createPen(strokeY1);
        // Both lines share xCoords; the first pairs yCoords with the Y pen and the second pairs
        // y1Coords with the Y1 pen, each using the same step and gap flags.
        drawingManager.iterateLines(localStrokeContext, localPen, renderPassData.xCoords, renderPassData.yCoords, isDigitalLine, closeGaps);
        drawingManager.iterateLines(localStrokeContext, localPenY1, renderPassData.xCoords, renderPassData.y1Coords, isDigitalLine, closeGaps);

        drawingManager.endDraw();

        // Markers are drawn once per line, so they appear on both the Y line and the Y1 line.
        drawPointMarkers(renderContext, assetManager, renderPassData.xCoords, renderPassData.yCoords);
        drawPointMarkers(renderContext, assetManager, renderPassData.xCoords, renderPassData.y1Coords);
    }
}

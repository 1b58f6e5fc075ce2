/*
 * Renders OHLC data as candlesticks, and falls back to the inherited line drawing when a candle
 * would be one pixel wide or less. Two fill brush properties are added to the inherited up and
 * down pens; setters store strong values, and applyThemeProvider supplies weak theme defaults.
 * internalDraw opens the series drawing manager, chooses candle or line rendering from
 * dataPointWidthPx in the pass data, then closes the manager. Candle rendering uses palette-aware
 * brush and pen providers when a palette provider is set, and plain brushes and pens otherwise.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CandlestickHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestOhlcPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;

/**
 * Represents a Series which renders Candlestick data. Candlestick data format is OHLC i.e. Open, High, Low, Close.
 */
public class FastCandlestickRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends OhlcRenderableSeriesBase<TX, TY, OhlcRenderPassData> {

    /**
     * Body fill for up candles, starting from a fixed SolidBrushStyle until the theme or a setter
     * replaces it.
     */
    protected final SmartProperty<BrushStyle> fillUpBrushStyle;
    /**
     * Body fill for down candles; it is also the third brush handed to CandlestickBrushProvider.
     */
    protected final SmartProperty<BrushStyle> fillDownBrushStyle;

    public FastCandlestickRenderableSeries() {
        // Default wiring uses candlestick hit testing and OHLC nearest-point lookup over
        // OhlcRenderPassData.
        this(new OhlcRenderPassData(), new CandlestickHitProvider(), new NearestOhlcPointProvider());
    }

    protected FastCandlestickRenderableSeries(OhlcRenderPassData renderPassDataPool, IHitProvider<? super OhlcRenderPassData> hitProvider, INearestPointProvider<? super OhlcRenderPassData> nearestPointProvider) {
        super(renderPassDataPool, hitProvider, nearestPointProvider);

        //All property definitions
        this.fillUpBrushStyle = new SmartProperty<>(invalidateElementCallback, new SolidBrushStyle(16777215));
        this.fillDownBrushStyle = new SmartProperty<>(invalidateElementCallback, new SolidBrushStyle(-12156236));
    }

    public final BrushStyle getFillUpBrushStyle() {
        return fillUpBrushStyle.getValue();
    }

    public final void setFillUpBrushStyle(BrushStyle value) {
        fillUpBrushStyle.setStrongValue(value);
    }

    public final BrushStyle getFillDownBrushStyle() {
        return fillDownBrushStyle.getValue();
    }

    public final void setFillDownBrushStyle(BrushStyle value) {
        fillDownBrushStyle.setStrongValue(value);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // After base theming, both fills receive weak values from the theme's candle fill styles.
        super.applyThemeProvider(themeProvider);

        this.fillDownBrushStyle.setWeakValue(themeProvider.getDefaultCandleFillDownStyle());
        this.fillUpBrushStyle.setWeakValue(themeProvider.getDefaultCandleFillUpStyle());
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, OhlcRenderPassData renderPassData) {
        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        // beginDraw and endDraw bracket both branches, so drawAsLines runs inside the same open
        // drawing manager.
        drawingManager.beginDraw(renderContext, renderPassData);

        // Only a width strictly above one pixel draws candles: 4 px draws candlesticks, while 1.0
        // px or 0.6 px falls back to drawAsLines.
        if (renderPassData.dataPointWidthPx > 1f) {
            drawCandlesticks(assetManager, drawingManager, renderPassData);
        } else {
            drawAsLines(assetManager, drawingManager, renderPassData);
        }
        drawingManager.endDraw();
    }

    private void drawCandlesticks(
            IAssetManager2D assetManager,
            ISeriesDrawingManager drawingManager,
            OhlcRenderPassData renderPassData)
    {
        final PenStyle strokeUpStyle = getStrokeUpStyle();
        final PenStyle strokeDownStyle = getStrokeDownStyle();
        final BrushStyle fillUpBrush = getFillUpBrushStyle();
        final BrushStyle fillDownBrush = getFillDownBrushStyle();

        // Any single null style stops candle drawing, even when the other three are set.
        if (strokeUpStyle == null || strokeDownStyle == null || fillUpBrush == null || fillDownBrush == null)
            return;
        // When all four styles are present, drawing goes ahead if at least one is visible; a pen
        // or brush is still created for each invisible style.
        if (!strokeUpStyle.isVisible() && !strokeDownStyle.isVisible() && !fillUpBrush.isVisible() && !fillDownBrush.isVisible())
            return;

        IPen2D localStrokeUpPen = assetManager.createPen(strokeUpStyle);
        IPen2D localStrokeDownPen = assetManager.createPen(strokeDownStyle);
        IBrush2D localFillUpBrush = assetManager.createBrush(fillUpBrush);
        IBrush2D localFillDownBrush = assetManager.createBrush(fillDownBrush);

        // Outlines go through the lines context and bodies through the fill context.
        IDrawingContext strokeContext = DrawingContextFactory.getLinesDrawingContext();
        IDrawingContext fillContext = DrawingContextFactory.getFillDrawingContext();

        // With a palette provider, its stroke and fill interfaces are obtained through Guard.as
        // and passed along with the providers.
        IPaletteProvider paletteProvider = getPaletteProvider();
        if (paletteProvider != null) {
            IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
            IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

            // The down brush and the down pen are each given twice to their provider, as the
            // second and third arguments.
            drawingManager.iterateCandlestisks(
                    fillContext,
                    new CandlestickBrushProvider(assetManager, localFillUpBrush, localFillDownBrush, localFillDownBrush),
                    strokeContext,
                    new CandlestickPenProvider(assetManager, localStrokeUpPen, localStrokeDownPen, localStrokeDownPen),
                    renderPassData.xCoords, renderPassData.openCoords,
                    renderPassData.highCoords, renderPassData.lowCoords,
                    renderPassData.closeCoords, renderPassData.openValues,
                    renderPassData.closeValues, fillPaletteProvider,
                    strokePaletteProvider, renderPassData.dataPointWidthPx);
        } else {
            // Without a palette, the plain overload takes the two brushes and two pens directly,
            // with no palette interfaces.
            drawingManager.iterateCandlestisks(
                    fillContext, localFillUpBrush, localFillDownBrush,
                    strokeContext, localStrokeUpPen, localStrokeDownPen,
                    renderPassData.xCoords, renderPassData.openCoords,
                    renderPassData.highCoords, renderPassData.lowCoords,
                    renderPassData.closeCoords, renderPassData.openValues,
                    renderPassData.closeValues, renderPassData.dataPointWidthPx);
        }
    }
}

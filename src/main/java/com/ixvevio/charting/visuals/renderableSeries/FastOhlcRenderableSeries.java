/*
 * Renders an OHLC series from the pixel coordinates held in OhlcRenderPassData. internalDraw opens
 * a draw on the series drawing manager service, picks a bar path or a lines path by the pixel
 * width of one data point, and then closes the draw. The bar path strokes points with up and down
 * pens. When a palette provider is set, it routes colors through a per-point provider instead of
 * the two fixed pens.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CandlestickHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestOhlcPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastOhlcRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends OhlcRenderableSeriesBase<TX, TY, OhlcRenderPassData> {

    /**
     * Wires the default pass data, the candlestick hit provider and the nearest OHLC point
     * provider into the protected constructor, which subclasses use to supply their own.
     */
    public FastOhlcRenderableSeries() {
        this(new OhlcRenderPassData(), new CandlestickHitProvider(), new NearestOhlcPointProvider());
    }

    protected FastOhlcRenderableSeries(OhlcRenderPassData currentRenderPassData, IHitProvider<? super OhlcRenderPassData> hitTestProvider, INearestPointProvider<? super OhlcRenderPassData> nearestPointProvider) {
        super(currentRenderPassData, hitTestProvider, nearestPointProvider);
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, OhlcRenderPassData renderPassData) {
        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        drawingManager.beginDraw(renderContext, renderPassData);

        // Only a point width above one pixel, e.g. 4px, takes the bar path; at 1px or less, such
        // as when points outnumber pixels, the lines path is used.
        if (renderPassData.dataPointWidthPx > 1) {
            drawCandlesticks(assetManager, drawingManager, renderPassData);
        } else {
            drawAsLines(assetManager, drawingManager, renderPassData);
        }

        // endDraw runs after either branch, including when drawCandlesticks returns early, so each
        // beginDraw is closed.
        drawingManager.endDraw();
    }

    private void drawCandlesticks(IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, OhlcRenderPassData renderPassData) {
        final PenStyle bullStroke = getStrokeUpStyle();
        final PenStyle bearStrok = getStrokeDownStyle();

        // The check skips drawing when either style is null or when both styles are hidden; a
        // single hidden style does not stop the draw.
        if (bullStroke == null || bearStrok == null || (!bullStroke.isVisible() && !bearStrok.isVisible())) {
            return;
        }

        final IPen2D bullStrokePen = assetManager.createPen(bullStroke);
        final IPen2D bearStrokePen = assetManager.createPen(bearStrok);

        IDrawingContext pathColorProvider = DrawingContextProvider.getOhlcDrawingContext();

        final IPaletteProvider paletteProvider = getPaletteProvider();

        if (paletteProvider != null) {
            // The palette provider is passed on as an IStrokePaletteProvider, together with a
            // color provider built from the pens, so colors can vary per point.
            IStrokePaletteProvider svp = Guard.as(paletteProvider, IStrokePaletteProvider.class);

            CandlestickPenColorProvider cspcp = new CandlestickPenColorProvider(assetManager, bullStrokePen, bearStrokePen, bearStrokePen);

            drawingManager.iterateOhlc(pathColorProvider, cspcp, renderPassData.xCoords, renderPassData.openCoords, renderPassData.highCoords,  renderPassData.lowCoords, renderPassData.closeCoords, renderPassData.openValues, renderPassData.closeValues, svp, renderPassData.dataPointWidthPx);

        } else {
            // Without a palette provider, the bull and bear pens serve directly as the fixed up
            // and down colors.
            drawingManager.iterateOhlc(pathColorProvider, bullStrokePen, bearStrokePen, renderPassData.xCoords, renderPassData.openCoords, renderPassData.highCoords,  renderPassData.lowCoords, renderPassData.closeCoords, renderPassData.openValues, renderPassData.closeValues, renderPassData.dataPointWidthPx);
        }
    }
}

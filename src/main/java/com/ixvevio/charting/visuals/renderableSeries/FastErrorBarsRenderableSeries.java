/*
 * Draws error bars from high and low data, with separate pens for the high and low parts, an error
 * direction, an error mode and a relative bar width. internalUpdate converts the relative width to
 * pixels from the X point spacing and copies the mode and direction into the pass data.
 * internalDraw creates both pens and passes the pass data and pens to DrawingHelper.drawErrorBars,
 * between beginDraw and endDraw of the series drawing manager. Setters store strong values on the
 * SmartProperty fields.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultErrorBarsSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ErrorBarsHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestHorizontalPointProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastErrorBarsRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends HlRenderableSeriesBase<TX, TY, ErrorBarsRenderPassData>{

    /**
     * Both stroke properties are built from the inherited strokeStyle property and the invalidate
     * callback, not from a fixed default.
     */
    protected final SmartProperty<PenStyle> strokeLowStyle;
    protected final SmartProperty<PenStyle> strokeHighStyle;
    /**
     * The defaults are ErrorDirection.Vertical, ErrorMode.Both and a relative width of 0.8; the
     * mode and direction reach drawing only through the pass data.
     */
    protected final SmartProperty<ErrorDirection> errorDirection;
    protected final SmartProperty<ErrorMode> errorMode;
    protected final SmartPropertyDouble dataPointWidth;

    public FastErrorBarsRenderableSeries() {
        this(new ErrorBarsRenderPassData(), new ErrorBarsHitProvider(), new NearestHorizontalPointProvider());
    }

    protected FastErrorBarsRenderableSeries(
            ErrorBarsRenderPassData renderPassDataPool,
            IHitProvider<? super ErrorBarsRenderPassData> hitProvider,
            INearestPointProvider<? super ErrorBarsRenderPassData> nearestPointProvider)
    {
        super(renderPassDataPool, hitProvider, nearestPointProvider);

        //All property definitions
        this.strokeLowStyle = new SmartProperty<>(strokeStyle, invalidateElementCallback);
        this.strokeHighStyle = new SmartProperty<>(strokeStyle, invalidateElementCallback);
        this.errorDirection = new SmartProperty<>(invalidateElementCallback, ErrorDirection.Vertical);
        this.errorMode = new SmartProperty<>(invalidateElementCallback, ErrorMode.Both);
        this.dataPointWidth = new SmartPropertyDouble(invalidateElementCallback, 0.8);

        //Set the default series info provider
        setSeriesInfoProvider(new DefaultErrorBarsSeriesInfoProvider());
    }

    /**
     * Gets the Stroke (Pen) to draw low error bars
     *
     * @return The Stroke (Pen) style
     */
    public final PenStyle getStrokeLowStyle() {
        return strokeLowStyle.getValue();
    }

    public final void setStrokeLowStyle(PenStyle value) {
        strokeLowStyle.setStrongValue(value);
    }

    public final PenStyle getStrokeHighStyle() {
        return strokeHighStyle.getValue();
    }

    public final void setStrokeHighStyle(PenStyle value) {
        strokeHighStyle.setStrongValue(value);
    }

    public final ErrorDirection getErrorDirection() {
        return errorDirection.getValue();
    }

    public final void setErrorDirection(ErrorDirection value) {
        errorDirection.setStrongValue(value);
    }

    public final ErrorMode getErrorMode() {
        return errorMode.getValue();
    }

    public final void setErrorMode(ErrorMode value) {
        errorMode.setStrongValue(value);
    }

    public final double getDataPointWidth() {
        return dataPointWidth.getValue();
    }

    /**
     * Sets the width of each error bar relative to the spacing between data points. The default value is 0.8.
     */
    public final void setDataPointWidth(double value) {
        dataPointWidth.setStrongValue(value);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);

        final ICoordinateCalculator xCoordinateCalculator = currentRenderPassData.getXCoordinateCalculator();
        // The pixel width is the X spacing times the relative width: a 30 px spacing with 0.8
        // gives 24 px.
        final float xPointWidthPx = DrawingHelper.getXPointWidth(currentRenderPassData.xCoords, xCoordinateCalculator.getViewportDimension());
        currentRenderPassData.dataPointWidthPx = (float)(xPointWidthPx * getDataPointWidth());
        // Mode and direction are captured here, so a change is drawn only after the next update
        // pass.
        currentRenderPassData.errorMode = getErrorMode();
        currentRenderPassData.errorDirection = getErrorDirection();
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ErrorBarsRenderPassData renderPassData) {
        final PenStyle strokeHighStyle = getStrokeHighStyle();
        final PenStyle strokeLowStyle = getStrokeLowStyle();
        // A null high or low style stops drawing; with both set, drawing goes ahead if at least
        // one is visible.
        if (strokeHighStyle == null || strokeLowStyle == null) {
            return;
        }

        if(!strokeHighStyle.isVisible() && !strokeLowStyle.isVisible()){
            return;
        }

        IPen2D localStrokeHighPen = assetManager.createPen(strokeHighStyle);
        IPen2D localStrokeLowPen = assetManager.createPen(strokeLowStyle);

        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        // currentRenderPassData, filled by internalUpdate, is what the manager and the error-bar
        // helper both receive.
        drawingManager.beginDraw(renderContext, currentRenderPassData);

        // The low pen is passed before the high pen.
        DrawingHelper.drawErrorBars(currentRenderPassData, drawingManager, localStrokeLowPen, localStrokeHighPen);
        drawingManager.endDraw();
    }
}

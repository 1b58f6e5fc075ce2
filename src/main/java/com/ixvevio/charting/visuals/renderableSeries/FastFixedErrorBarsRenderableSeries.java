/*
 * Draws an error bar at every data point, with one high and one low bound at a fixed error that
 * applies to the whole series. The error is either a fraction of each value (Relative) or a fixed
 * offset in data units, and it applies along Y for Vertical or along X for Horizontal.
 * internalUpdate first lets the base class fill currentRenderPassData, then adds the bar width,
 * mode and direction, and computes the bound values and their pixel coordinates. internalDraw
 * hands that same render pass data to DrawingHelper.drawErrorBars. getXRange and getYRange widen
 * the axis on the error direction with the same offset rule, so the bars fit inside the axis
 * range.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultFixedErrorBarsSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ErrorBarsHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestHorizontalPointProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastFixedErrorBarsRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyRenderableSeriesBase<TX, TY, ErrorBarsRenderPassData> {

    /**
     * Pen for the low bars, built on the series' strokeStyle property like strokeHighStyle;
     * internalDraw needs both styles to be non-null.
     */
    protected final SmartProperty<PenStyle> strokeLowStyle = new SmartProperty<>(
            strokeStyle,
            invalidateElementCallback);

    protected final SmartProperty<PenStyle> strokeHighStyle = new SmartProperty<>(
            strokeStyle,
            invalidateElementCallback);

    protected final SmartProperty<ErrorDirection> errorDirection = new SmartProperty<>(
            invalidateElementCallback,
            ErrorDirection.Vertical);

    protected final SmartProperty<ErrorMode> errorMode = new SmartProperty<>(
            invalidateElementCallback,
            ErrorMode.Both);

    /**
     * Fraction of the spacing between neighbouring points that one bar takes up; with 50 px
     * spacing, the default 0.8 gives bars 40 px wide.
     */
    protected final SmartPropertyDouble dataPointWidth = new SmartPropertyDouble(
            invalidateElementCallback,
            0.8d);

    /**
     * Relative makes errorHigh and errorLow fractions of each value; any other type uses them as
     * absolute offsets in data units.
     */
    protected final SmartProperty<ErrorType> errorType = new SmartProperty<>(
            invalidateElementCallback,
            ErrorType.Relative);

    /**
     * The default 0.1 with Relative puts the high bound of the value 20 at 22.
     */
    protected final SmartProperty<Double> errorHigh = new SmartProperty<>(
            invalidateElementCallback,
            .1d);

    /**
     * This is applied as a downward offset, so the default 0.1 with Relative puts the low bound of
     * the value 20 at 18.
     */
    protected final SmartProperty<Double> errorLow = new SmartProperty<>(
            invalidateElementCallback,
            .1d);

    /**
     * Subclasses can pass their own render pass data and providers; the fixed error bars series
     * info provider is installed on every construction path.
     */
    protected FastFixedErrorBarsRenderableSeries(ErrorBarsRenderPassData renderPassData,
                                                 IHitProvider<? super ErrorBarsRenderPassData> hitProvider,
                                                 INearestPointProvider<? super ErrorBarsRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);

        setSeriesInfoProvider(new DefaultFixedErrorBarsSeriesInfoProvider());
    }

    public FastFixedErrorBarsRenderableSeries() {
        this(
                new ErrorBarsRenderPassData(),
                new ErrorBarsHitProvider(),
                new NearestHorizontalPointProvider()
        );
    }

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

    public final void setDataPointWidth(double value) {
        dataPointWidth.setStrongValue(value);
    }

    public final ErrorType getErrorType() {
        return errorType.getValue();
    }

    public final void setErrorType(ErrorType value) {
        errorType.setStrongValue(value);
    }

    public final double getErrorLow() {
        return errorLow.getValue();
    }

    /**
     * The sign matters: the low bound is computed with -errorLow, so a negative value moves the
     * low bound above the point, and 0 puts it on the point.
     */
    public final void setErrorLow(double value) {
        this.errorLow.setStrongValue(value);
    }

    public final double getErrorHigh() {
        return errorHigh.getValue();
    }

    public final void setErrorHigh(double value) {
        this.errorHigh.setStrongValue(value);
    }

    /**
     * The order matters: the point count, the x coordinates and the calculators used below are
     * read from currentRenderPassData after super.internalUpdate has run.
     */
    @Override
    protected void internalUpdate(
            IAssetManager2D assetManager,
            RenderPassState renderPassState) {

        super.internalUpdate(assetManager, renderPassState);

        final ICoordinateCalculator xAxisCoordinateCalculator = currentRenderPassData.getXCoordinateCalculator();

        // Spacing between points is derived from the x pixel coordinates and the viewport size;
        // the user fraction then scales it into a pixel width.
        final float ptSpace = DrawingHelper.computeDataPointSpacing(currentRenderPassData.xCoords, xAxisCoordinateCalculator.getViewportDimension());
        currentRenderPassData.dataPointWidthPx = (float) (ptSpace * getDataPointWidth());

        currentRenderPassData.errorMode = getErrorMode();
        currentRenderPassData.errorDirection = getErrorDirection();

        // Copies the settings used by drawing first, then computes the bound values and
        // coordinates for the current points.
        updateErrorCoords();
    }

    private void updateErrorCoords() {
        final int count = currentRenderPassData.pointsCount();

        final double errorHigh = getErrorHigh();
        final double errorLow = getErrorLow();

        final DoubleValues highValues = currentRenderPassData.highValues;
        final DoubleValues lowValues = currentRenderPassData.lowValues;

        final FloatValues highCoords = currentRenderPassData.highCoords;
        final FloatValues lowCoords = currentRenderPassData.lowCoords;

        // Both value buffers are resized to the point count before their raw arrays are written,
        // so each index below count has a slot.
        highValues.setSize(count);
        lowValues.setSize(count);

        ICoordinateCalculator coordinateCalculator;
        // Vertical bounds are offsets from the y values and are mapped with the Y calculator; any
        // other direction offsets the x values and maps them with the X calculator.
        if (getErrorDirection() == ErrorDirection.Vertical) {
            final DoubleValues yValues = currentRenderPassData.yValues;
            computeErrorValues(highValues.getItemsArray(), yValues.getItemsArray(), count, errorHigh);
            computeErrorValues(lowValues.getItemsArray(), yValues.getItemsArray(), count, -errorLow);

            coordinateCalculator = currentRenderPassData.getYCoordinateCalculator();
        } else {
            final DoubleValues xValues = currentRenderPassData.xValues;
            computeErrorValues(highValues.getItemsArray(), xValues.getItemsArray(), count, errorHigh);
            computeErrorValues(lowValues.getItemsArray(), xValues.getItemsArray(), count, -errorLow);

            coordinateCalculator = currentRenderPassData.getXCoordinateCalculator();
        }

        highCoords.setSize(count);
        // Turns the data-space bounds into pixel coordinates on the same axis that the error
        // applies to.
        coordinateCalculator.getCoordinates(highValues.getItemsArray(), highCoords.getItemsArray(), count);

        lowCoords.setSize(count);
        coordinateCalculator.getCoordinates(lowValues.getItemsArray(), lowCoords.getItemsArray(), count);
    }

    /**
     * Writes values[i] moved by the error, with the direction taken from the sign of value. With
     * Relative and value -0.1, the point -20 gives an errorValue of |(-20)(-0.1)| = 2 and a result
     * of -20 - 2 = -22. Because of the absolute value, a relative high bound stays above the point
     * even for negative data. A value of 0 leaves every result equal to its point.
     */
    private void computeErrorValues(final double[] result, final double[] values, final int count, final double value) {
        final boolean isPercentage = getErrorType() == ErrorType.Relative;
        final double absValue = Math.abs(value);

        for (int i = 0; i < count; i++) {
            final double errorValue = isPercentage ? Math.abs(values[i] * value) : absValue;
            result[i] = values[i] + Math.signum(value) * errorValue;
        }
    }

    @Override
    protected void internalDraw(
            IRenderContext2D renderContext,
            IAssetManager2D assetManager,
            ErrorBarsRenderPassData renderPassData) {

        final PenStyle strokeHighStyle = getStrokeHighStyle();
        final PenStyle strokeLowStyle = getStrokeLowStyle();

        // Drawing is skipped when either style is null, or when neither style is visible; one
        // visible style is enough to draw.
        if (strokeHighStyle == null || strokeLowStyle == null || !strokeHighStyle.isVisible() && !strokeLowStyle.isVisible()) {
            return;
        }

        final IPen2D strokeHighPen = assetManager.createPen(strokeHighStyle);
        final IPen2D strokeLowPen = assetManager.createPen(strokeLowStyle);

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        drawingManager.beginDraw(renderContext, currentRenderPassData);

        // Draws from currentRenderPassData, the object filled in internalUpdate, between beginDraw
        // and endDraw on the shared drawing manager.
        DrawingHelper.drawErrorBars(currentRenderPassData, drawingManager, strokeLowPen, strokeHighPen);
        drawingManager.endDraw();
    }

    /**
     * The range returned by the base class is widened in place, and only for Horizontal bars. With
     * Absolute errors of 1 (low) and 2 (high), [0, 10] becomes [-1, 12]; with Relative 0.1, [10,
     * 50] becomes [9, 55].
     */
    @Override
    public IRange<TX> getXRange() {
        final IRange<TX> range = super.getXRange();

        if (getErrorDirection() == ErrorDirection.Horizontal) {
            range.setMinMaxDouble(applyErrorMargin(range.getMinAsDouble(), -getErrorLow()), applyErrorMargin(range.getMaxAsDouble(), getErrorHigh()));
        }

        return range;
    }

    @Override
    public IRange<TY> getYRange(ICoordinateCalculator yCoordinateCalculator, boolean performLogarithmicPadding) {
        final IRange<TY> range = super.getYRange(yCoordinateCalculator, performLogarithmicPadding);

        // Only Vertical bars widen the Y range, with the same rule as the X range. A Relative
        // error leaves an end at 0 unchanged.
        if (getErrorDirection() == ErrorDirection.Vertical) {
            range.setMinMaxDouble(applyErrorMargin(range.getMinAsDouble(), -getErrorLow()), applyErrorMargin(range.getMaxAsDouble(), getErrorHigh()));
        }

        return range;
    }

    /**
     * Applies the computeErrorValues rule to a single range end: Relative scales the error by the
     * value itself, and the sign of error picks the direction.
     */
    private double applyErrorMargin(double value, double error) {
        final boolean isPercentage = getErrorType() == ErrorType.Relative;
        final double absError = Math.abs(error);

        final double errorValue = isPercentage ? Math.abs(error * value) : absError;
        return value + Math.signum(error) * errorValue;
    }
}

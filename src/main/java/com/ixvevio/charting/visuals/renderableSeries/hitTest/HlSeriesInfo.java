package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.HlRenderableSeriesBase;

/**
 * Exposes properties of a {@link HlRenderableSeriesBase} at the hit-test point
 */
public class HlSeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderableSeries extends HlRenderableSeriesBase<TX, TY, ?>> 
        extends SeriesInfo<TRenderableSeries> {
    /**
     * The X coordinate of the nearest point to the cursor
     */
    public TX xValue;
    /**
     * The Y coordinate of the nearest point to the cursor
     */
    public TY yValue;
    /**
     * The High Y coordinate of the nearest point to the cursor
     */
    public TY highValue;
    /**
     * The Low Y coordinate of the nearest point to the cursor
     */
    public TY lowValue;

    /**
     * Constructs a default HlSeriesInfo
     * @param renderableSeries The renderableSeries this SeriesInfo is bound to
     */
    public HlSeriesInfo(TRenderableSeries renderableSeries) {
        // The series' data-series values and render pass are read on update, not here.
        super(renderableSeries);
    }

    @Override
    public void clear() {
        // Values are nulled after the base clear so that a cleared info keeps nothing from the
        // previous hit.
        super.clear();
        this.xValue = null;
        this.yValue = null;
        this.highValue = null;
        this.lowValue = null;
    }

    /**
     * Gets a formatted XValue, suitable for display on the x-axis cursor label
     */
    public final String getFormattedXValue() {
        return this.formatXCursorValue(this.xValue);
    }

    /**
     * Gets a formatted YValue, suitable for display on the y-axis cursor label
     */
    public final String getFormattedYValue() {
        return this.formatYCursorValue(this.yValue);
    }

    /**
     * Gets a formatted High Value, suitable for display on the y-axis cursor label
     */
    public final String getFormattedHighValue() {
        // High and low are y values, so they use the y-axis cursor formatter.
        return this.formatYCursorValue(this.highValue);
    }

    /**
     * Gets a formatted Low Value, suitable for display on the y-axis cursor label
     */
    public final String getFormattedLowValue() {
        return this.formatYCursorValue(this.lowValue);
    }

}

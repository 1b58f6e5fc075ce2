package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.core.framework.ICleanable;

/**
 * An object used to perform hit tests on renderable and data series
 */
public class HitTestInfo implements ICleanable {
    /**
     * The hit-test point, in pixel coordinates
     */
    public final PointF hitTestPoint = new PointF();
    /**
     * The hit-test radius around the hit-test point, in pixel coordinates
     */
    public float hitTestRadius;
    /**
     * The index in the series XValues, YValues collection of the nearest point
     */
    public int pointSeriesIndex;
    /**
     * The index in the {@link IRenderableSeries#getDataSeries()} of the requested data-series
     */
    public int dataSeriesIndex;
    /**
     * True if hit is within the data-bounds of the series otherwise false
     */
    public boolean isWithinDataBounds;
    /**
     * True if hit was inside the bounds of the series rendering otherwise false
     */
    public boolean isHit;

    /**
     * True when the info refers to no point. Only set() and clear() change it.
     */
    private boolean empty;

    /**
     * Sets up the HitTestInfo class
     * 
     * @param xInCanvasCoords The x-coordinate of the hit-test point on canvas coordinates
     * @param yInCanvasCoords The y-coordinate of the hit-test point on canvas coordinates
     * @param hitTestRadiusInCanvasCoords The hit-test radius around the hit-test point, in pixel coordinates
     * @param dataSeriesIndex The data-series index in the {@link IRenderableSeries#getDataSeries()}
     * @param pointSeriesIndex The point index in the DataSeries XValues, YValues etc collections this hit-test is targeted at
     */
    public void set(float xInCanvasCoords, float yInCanvasCoords, float hitTestRadiusInCanvasCoords, int dataSeriesIndex, int pointSeriesIndex) {
        this.hitTestPoint.set(xInCanvasCoords, yInCanvasCoords);
        this.hitTestRadius = hitTestRadiusInCanvasCoords;
        this.dataSeriesIndex = dataSeriesIndex;
        this.pointSeriesIndex = pointSeriesIndex;

        // Empty only when both indices are -1; one valid index is enough to make the info
        // non-empty. isHit and isWithinDataBounds are left for the hit providers to overwrite.
        this.empty = dataSeriesIndex == -1 && pointSeriesIndex == -1;
    }

    @Override
    public void clear(){
        this.empty = true;
        this.hitTestPoint.set(Float.NaN, Float.NaN);
        this.hitTestRadius = Float.NaN;
        this.isWithinDataBounds = false;
        this.isHit = false;
        this.pointSeriesIndex = -1;
        this.dataSeriesIndex = -1;
    }

    /**
     * Gets a value indicating if the hit-test info is empty, i.e. when both the data-series index and the point index are -1 or after {@link #clear()}
     */
    public final boolean isEmpty(){
        return this.empty;
    }

}

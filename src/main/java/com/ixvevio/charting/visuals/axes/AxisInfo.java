/*
 * Holds a snapshot of an axis's id, title, alignment and direction, plus an optional data value
 * formatted both as an axis label and as cursor text. The fields are copied from the wrapped IAxis
 * only when update is called.
 */
package com.ixvevio.charting.visuals.axes;

/**
 * A class which holds information about an axis, filled from an {@link IAxis} instance.
 */
public class AxisInfo implements IAxisInfoUpdatable {

    private final IAxis axis;

    public String axisId;
    public String axisTitle;
    public Comparable<?> dataValue;
    public String axisFormattedDataValue;
    public String cursorFormattedDataValue;
    public AxisAlignment axisAlignment;
    public boolean isHorizontal;
    public boolean isXAxis;

    public AxisInfo(IAxis axis) {
        this.axis = axis;
    }

    /**
     * Refreshes the axis fields first, then stores the value and formats it through the axis
     * twice, once as a label and once as cursor text.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void update(Comparable dataValue) {

        update();

        this.dataValue = dataValue;
        this.axisFormattedDataValue = axis.formatText(dataValue);
        this.cursorFormattedDataValue = axis.formatCursorText(dataValue);
    }

    public void update() {

        this.axisId = axis.getAxisId();
        this.axisTitle = axis.getAxisTitle();
        this.axisAlignment = axis.getAxisAlignment();
        this.isHorizontal = axis.isHorizontalAxis();
        this.isXAxis = axis.isXAxis();
    }

    @Override
    public final IAxis getAxis() {
        return axis;
    }

    /**
     * Resets the strings and the value only; the alignment and the two direction flags keep their
     * last values.
     */
    @Override
    public void clear() {

        this.axisId = null;
        this.axisTitle = null;
        this.dataValue = null;

        this.axisFormattedDataValue = null;
        this.cursorFormattedDataValue = null;
    }

    /**
     * Allocates a new instance on every call and fills it for the given value.
     */
    public static AxisInfo obtain(IAxis axis, Comparable<?> dataValue) {
        AxisInfo axisInfo = new AxisInfo(axis);
        axisInfo.update(dataValue);
        return axisInfo;
    }
}

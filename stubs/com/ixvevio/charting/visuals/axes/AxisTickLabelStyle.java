// Stand-in for the charting library's AxisTickLabelStyle (com.ixvevio, outside this tree): the
// gravity and margins of tick labels.
package com.ixvevio.charting.visuals.axes;

public class AxisTickLabelStyle {
    public final int gravity;
    public final float leftMargin;
    public final float topMargin;
    public final float rightMargin;
    public final float bottomMargin;

    public AxisTickLabelStyle(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.gravity = gravity;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }
}

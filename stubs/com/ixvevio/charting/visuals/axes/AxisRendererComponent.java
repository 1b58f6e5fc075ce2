// Stand-in for the charting library's AxisRendererComponent (com.ixvevio, outside this tree): one
// measured part of an axis (ticks, labels or title).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

abstract class AxisRendererComponent extends DisposableBase {
    private int measuredWidth;
    private int measuredHeight;

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    protected final void setMeasuredDimensions(int width, int height) {
        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    public abstract void onDraw(IRenderContext2D renderContext, IAssetManager2D assets);
}

// Stand-in for the charting library's BrushStyle (com.ixvevio, outside this tree): how an area is
// filled.
package com.ixvevio.drawing.common;

import android.graphics.Paint;

public abstract class BrushStyle extends Style {
    /**
     * Sets the paint up to fill the given bounds.
     */
    public abstract void initPaint(Paint paint, int x, int y, int width, int height);
}

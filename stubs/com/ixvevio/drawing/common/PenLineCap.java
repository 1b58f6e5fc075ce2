// Stand-in for the charting library's PenLineCap (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import android.graphics.Paint;

public enum PenLineCap {
    Round(Paint.Cap.ROUND);

    public final Paint.Cap paintCap;

    PenLineCap(Paint.Cap paintCap) {
        this.paintCap = paintCap;
    }
}

// Stand-in for the charting library's IPen2D (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import com.ixvevio.core.framework.IDisposable;

public interface IPen2D extends IPathColor, IDisposable {
    float getThickness();

    boolean getAntialised();

    PenLineCap getStrokeEndLineCap();

    boolean hasDashes();
}

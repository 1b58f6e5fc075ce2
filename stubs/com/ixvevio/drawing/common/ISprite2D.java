// Stand-in for the charting library's ISprite2D (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import com.ixvevio.core.framework.IDisposable;

public interface ISprite2D extends IDisposable {
    int getWidth();

    int getHeight();
}

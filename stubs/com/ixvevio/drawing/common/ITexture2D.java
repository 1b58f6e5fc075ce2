// Stand-in for the charting library's ITexture2D (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import com.ixvevio.core.framework.IDisposable;

public interface ITexture2D extends IDisposable {
    int getWidth();

    int getHeight();
}

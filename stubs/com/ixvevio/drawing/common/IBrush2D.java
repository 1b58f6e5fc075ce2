// Stand-in for the charting library's IBrush2D (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import com.ixvevio.core.framework.IDisposable;

public interface IBrush2D extends IPathColor, IDisposable {
}

// Stand-in for the charting library's IRenderableSeriesArea (com.ixvevio, outside this tree): the
// area the series are drawn in.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;

public interface IRenderableSeriesArea extends IAnnotationSurface {
}

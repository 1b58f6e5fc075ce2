// Stand-in for the charting library's IChartModifierSurface (com.ixvevio, outside this tree): the
// area over the series that modifiers add their overlays to.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;

public interface IChartModifierSurface extends IAnnotationSurface {
    int getHeight();
}

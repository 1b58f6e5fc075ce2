// Stand-in for the charting library's IAxisInteractivityHelper (com.ixvevio, outside this tree):
// scrolls and zooms ranges in pixels.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.data.model.IRange;

public interface IAxisInteractivityHelper {
    void scroll(IRange range, float pixels);

    void zoom(IRange range, float minPixel, float maxPixel);

    void zoomBy(IRange range, double minFraction, double maxFraction);

    void clipRange(IRange range, IRange maximumRange, ClipMode clipMode);
}

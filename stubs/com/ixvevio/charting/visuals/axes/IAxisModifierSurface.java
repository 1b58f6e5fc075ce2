// Stand-in for the charting library's IAxisModifierSurface (com.ixvevio, outside this tree): the
// view over an axis that its tooltips and markers are put into.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;

public interface IAxisModifierSurface extends IAnnotationSurface {
    void init(IAxis axis);

    Context getContext();

    void setVisibility(int visibility);
}

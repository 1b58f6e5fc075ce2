// Stand-in for the charting library's IAnnotationSurface (com.ixvevio, outside this tree): a laid-
// out area annotations are put into.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Rect;

import com.ixvevio.core.framework.IViewContainer;

public interface IAnnotationSurface extends IViewContainer {
    void layoutArea(int left, int top, int right, int bottom);

    Rect getLayoutRect();

    int getLayoutWidth();

    int getLayoutHeight();
}

// Stand-in for the charting library's OnAnnotationIsHiddenChangeListener (com.ixvevio, outside this
// tree).
package com.ixvevio.charting.visuals.annotations;

public interface OnAnnotationIsHiddenChangeListener {
    void onIsHiddenChanged(AnnotationBase annotation);
}

// Stand-in for the charting library's OnAnnotationSelectionChangeListener (com.ixvevio, outside
// this tree).
package com.ixvevio.charting.visuals.annotations;

public interface OnAnnotationSelectionChangeListener {
    void onSelected(AnnotationBase annotation);

    void onUnselected(AnnotationBase annotation);
}

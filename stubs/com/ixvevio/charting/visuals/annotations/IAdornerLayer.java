// Stand-in for the charting library's IAdornerLayer (com.ixvevio, outside this tree): the layer the
// grips of selected annotations are drawn on.
package com.ixvevio.charting.visuals.annotations;

import com.ixvevio.core.framework.IHitTestable;

public interface IAdornerLayer extends IHitTestable {
    void safeAddAdorner(AnnotationBase annotation);

    void safeRemoveAdorner(AnnotationBase annotation);

    void postInvalidate();
}

// Stand-in for the charting library's AnnotationPlacementStrategyBase (com.ixvevio, outside this
// tree): a placement strategy bound to one annotation.
package com.ixvevio.charting.visuals.annotations;

public abstract class AnnotationPlacementStrategyBase<T extends AnnotationBase> implements IAnnotationPlacementStrategy {
    protected final T annotation;

    protected AnnotationPlacementStrategyBase(T annotation) {
        this.annotation = annotation;
    }
}

/*
 * Observable list of annotations that allows one selection at a time. trySelectAnnotation clears
 * the selection on every item before it selects an annotation that is editable, attached and not
 * already selected.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.core.observable.ObservableCollection;

import java.util.Collection;

public class AnnotationCollection extends ObservableCollection<IAnnotation> {

    public AnnotationCollection() {
        super();
    }

    public AnnotationCollection(final Collection<? extends IAnnotation> core) {
        super(core);
    }

    /**
     * If any of the three conditions fails, it returns false and leaves every current selection
     * unchanged.
     */
    public final boolean trySelectAnnotation(IAnnotation ann) {
        if (ann.isEditable() && !ann.isSelected() && ann.isAttached()) {
            deselectAll();
            ann.setSelected(true);
            return true;
        }
        return false;
    }

    public final void deselectAll() {
        for (int i = 0; i < size(); i++) {
            final IAnnotation ann = get(i);
            ann.setSelected(false);
        }
    }
}

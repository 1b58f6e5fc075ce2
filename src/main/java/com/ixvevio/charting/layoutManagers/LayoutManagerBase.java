/*
 * Common base for layout managers: it keeps the attached surface, its service container and an
 * attached flag. It also provides two helpers that subclasses call during layout and placement
 * changes. Both helpers dereference parentSurface, so they are valid only between attachTo and
 * detach, and detach resets all three fields.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.IServiceContainer;

import java.util.Objects;

public abstract class LayoutManagerBase implements ILayoutManager {
    private boolean attached;

    protected IIxveVioSurface parentSurface;
    protected IServiceContainer services;

    @Override
    public final boolean isAttached() {
        return attached;
    }

    @Override
    public void attachTo(IIxveVioSurface parentSurface) {
        this.parentSurface = parentSurface;
        this.services = parentSurface.getServices();
        this.attached = true;
    }

    @Override
    public void detach() {
        this.parentSurface = null;
        this.services = null;
        this.attached = false;
    }

    /**
     * An annotation is notified when the axis id equals its X or its Y axis id. Because
     * Objects.equals treats two nulls as equal, an axis with a null id matches every annotation
     * whose X or Y axis id is null.
     */
    protected final void notifyOnAxisAlignmentChanged(final IAxis axis,
                                                      final AxisAlignment oldAlignment,
                                                      final AxisAlignment newAlignment) {
        final AnnotationCollection annotations = this.parentSurface.getAnnotations();
        for (int i = 0; i < annotations.size(); i++) {
            final IAnnotation annotation = annotations.get(i);
            final String axisId = axis.getAxisId();

            if (Objects.equals(axisId, annotation.getXAxisId()) || Objects.equals(axisId, annotation.getYAxisId())) {
                annotation.onAxisAlignmentChanged(axis, oldAlignment, newAlignment);
            }
        }
    }

    /**
     * The series area, annotation surface and modifier surface receive the same rectangle, so all
     * three layers cover the same pixels.
     */
    protected final void layoutChartCenter(int centerAreaLeft, int centerAreaTop, int centerAreaRight, int centerAreaBottom) {
        this.parentSurface.getRenderableSeriesArea().layoutArea(centerAreaLeft, centerAreaTop, centerAreaRight, centerAreaBottom);
        this.parentSurface.getAnnotationSurface().layoutArea(centerAreaLeft, centerAreaTop, centerAreaRight, centerAreaBottom);
        this.parentSurface.getModifierSurface().layoutArea(centerAreaLeft, centerAreaTop, centerAreaRight, centerAreaBottom);
    }
}

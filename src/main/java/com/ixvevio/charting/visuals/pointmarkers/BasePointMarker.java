/*
 * Holds the state shared by point markers: fill and stroke styles kept in SmartProperty objects, a
 * marker size, and the renderable series the marker is attached to. A change to either style goes
 * through one listener that calls invalidateElement, which forwards to the attached series and
 * does nothing while detached. Subclasses react to size changes through onSizeChanged and to
 * render surface changes by overriding onRenderSurfaceChanged.
 */
package com.ixvevio.charting.visuals.pointmarkers;

import android.graphics.Color;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;

public abstract class BasePointMarker implements IPointMarker {

    private final SmartProperty.IPropertyChangeListener propertyChangeListener = new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            invalidateElement();
        }
    };

    private IRenderableSeries renderableSeries;

    /**
     * The defaults are a solid white fill and a default PenStyle until a setter replaces them.
     */
    private final SmartProperty<BrushStyle> fillStyleProperty = new SmartProperty<>(propertyChangeListener, new SolidBrushStyle(Color.WHITE));
    private final SmartProperty<PenStyle> strokeStyleProperty = new SmartProperty<>(propertyChangeListener, new PenStyle());

    /**
     * Both start at zero until setSize is called.
     */
    private int width;
    private int height;

    @Override
    public final IRenderableSeries getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public final PenStyle getStrokeStyle() {
        return strokeStyleProperty.getValue();
    }

    @Override
    public final void setStrokeStyle(final PenStyle penStyle) {
        strokeStyleProperty.setStrongValue(penStyle);
    }

    @Override
    public final BrushStyle getFillStyle() {
        return fillStyleProperty.getValue();
    }

    @Override
    public final void setFillStyle(final BrushStyle brushStyle) {
        fillStyleProperty.setStrongValue(brushStyle);
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public void setSize(final int width, final int height) {
        // The hook runs only when at least one dimension differs, so setting the same size twice
        // calls onSizeChanged once.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            onSizeChanged(width, height);
        }
    }

    protected void onSizeChanged(final int width, final int height) { }

    @Override
    public void attachTo(final IRenderableSeries renderableSeries) {
        if (this.renderableSeries != renderableSeries) {
            this.renderableSeries = renderableSeries;
        }
    }

    @Override
    public void detach() {
        // After this, isAttached returns false and invalidateElement stops forwarding.
        this.renderableSeries = null;
    }

    @Override
    public final boolean isAttached() {
        return renderableSeries != null;
    }

    @Override
    public void onRenderSurfaceChanged() {
    }

    @Override
    public void invalidateElement() {
        if (renderableSeries != null) {
            renderableSeries.invalidateElement();
        }
    }
}

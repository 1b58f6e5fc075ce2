// Stand-in for the charting library's DefaultAxisTitleRenderer (com.ixvevio, outside this tree): an
// axis's title, on the outer side of its labels.
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

class DefaultAxisTitleRenderer implements IAxisTitleRenderer {
    private final Rect titleRect = new Rect();
    private IAxis axis;
    private AxisTitleRendererComponent title;

    @Override
    public void attachTo(IAxis axis) {
        this.axis = axis;
        onAxisLayoutChanged();
    }

    @Override
    public void detach() {
        DisposableBase.tryDispose(title);
        axis = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public void onAxisLayoutChanged() {
        if (axis == null) {
            return;
        }
        DisposableBase.tryDispose(title);
        title = axis.isHorizontalAxis()
                ? new AxisTitleRendererComponent.HorizontalAxisTitleRendererComponent()
                : new AxisTitleRendererComponent.VerticalAxisTitleRendererComponent();
    }

    void measure() {
        title.measure(axis);
    }

    int getMeasuredSize() {
        return axis.isHorizontalAxis() ? title.getMeasuredHeight() : title.getMeasuredWidth();
    }

    /**
     * Places the title in the axis-local rect of the given size at the outer edge.
     */
    void arrange(int width, int height) {
        final int size = getMeasuredSize();
        final AxisAlignment alignment = axis.getAxisAlignment();
        if (axis.isHorizontalAxis()) {
            final int top = alignment == AxisAlignment.Top ? 0 : height - size;
            titleRect.set(0, top, width, top + size);
        } else {
            final int left = alignment == AxisAlignment.Left ? 0 : width - size;
            titleRect.set(left, 0, left + size, height);
        }
        title.arrange(titleRect, axis);
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
        final Rect rect = axis.getLayoutRect();
        renderContext.save();
        try {
            renderContext.translate(rect.left, rect.top);
            title.onDraw(renderContext, assetManager);
        } finally {
            renderContext.restore();
        }
    }

    @Override
    public void onRenderSurfaceChanged() {
        onAxisLayoutChanged();
    }
}

// Stand-in for the charting library's DefaultAxisRenderer (com.ixvevio, outside this tree): the
// ticks and tick labels of an axis. The ticks sit on the edge next to the series area and the
// labels beyond them.
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

class DefaultAxisRenderer implements IAxisRenderer {
    private IAxis axis;
    private AxisTicksRendererComponent ticks;
    private AxisTickLabelsRendererComponent labels;
    private int originLeft;
    private int originTop;
    private int labelsLeft;
    private int labelsTop;

    @Override
    public void attachTo(IAxis axis) {
        this.axis = axis;
        onAxisLayoutChanged();
    }

    @Override
    public void detach() {
        disposeComponents();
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
        disposeComponents();
        final AxisAlignment alignment = axis.getAxisAlignment();
        if (axis.isHorizontalAxis()) {
            ticks = alignment == AxisAlignment.Top
                    ? new AxisTicksRendererComponent.BottomAlignedAxisTicksRendererComponent()
                    : new AxisTicksRendererComponent.TopAlignedAxisTicksRendererComponent();
            labels = new AxisTickLabelsRendererComponent.HorizontalAxisTickLabelsRendererComponent();
        } else {
            ticks = alignment == AxisAlignment.Left
                    ? new AxisTicksRendererComponent.RightAlignedAxisTicksRendererComponent()
                    : new AxisTicksRendererComponent.LeftAlignedAxisTicksRendererComponent();
            labels = new AxisTickLabelsRendererComponent.VerticalAxisTickLabelsRendererComponent();
        }
    }

    void measure() {
        ticks.measure(axis);
        labels.measure(axis);
    }

    /**
     * The size across the axis: the height of a horizontal axis or the width of a vertical one.
     */
    int getMeasuredSize() {
        return axis.isHorizontalAxis()
                ? ticks.getMeasuredHeight() + labels.getMeasuredHeight()
                : ticks.getMeasuredWidth() + labels.getMeasuredWidth();
    }

    /**
     * Arranges ticks and labels in the part of the axis rect that starts at left, top.
     */
    void arrange(int left, int top, int width, int height) {
        originLeft = left;
        originTop = top;
        ticks.arrange(width, height, axis);
        final AxisAlignment alignment = axis.getAxisAlignment();
        labelsLeft = 0;
        labelsTop = 0;
        if (axis.isHorizontalAxis()) {
            final int tickSize = ticks.getMeasuredHeight();
            labelsTop = alignment == AxisAlignment.Top ? 0 : tickSize;
            labels.arrange(width, height - tickSize, axis);
        } else {
            final int tickSize = ticks.getMeasuredWidth();
            labelsLeft = alignment == AxisAlignment.Left ? 0 : tickSize;
            labels.arrange(width - tickSize, height, axis);
        }
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
        final Rect rect = axis.getLayoutRect();
        renderContext.save();
        try {
            renderContext.translate(rect.left + originLeft, rect.top + originTop);
            ticks.onDraw(renderContext, assetManager);
            renderContext.translate(labelsLeft, labelsTop);
            labels.onDraw(renderContext, assetManager);
        } finally {
            renderContext.restore();
        }
    }

    @Override
    public void onRenderSurfaceChanged() {
        onAxisLayoutChanged();
    }

    private void disposeComponents() {
        DisposableBase.tryDispose(ticks);
        DisposableBase.tryDispose(labels);
    }
}

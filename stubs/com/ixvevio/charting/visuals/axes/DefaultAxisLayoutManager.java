// Stand-in for the charting library's DefaultAxisLayoutManager (com.ixvevio, outside this tree):
// measures an axis as its ticks, labels and title together and arranges them in its layout rect.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.drawing.common.IAssetManager2D;

class DefaultAxisLayoutManager implements IAxisLayoutManager {
    private IAxis axis;

    @Override
    public void attachTo(IAxis axis) {
        this.axis = axis;
    }

    @Override
    public void detach() {
        axis = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public void measure(IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
        layoutState.clear();
        final DefaultAxisRenderer renderer = (DefaultAxisRenderer) axisRenderer;
        final DefaultAxisTitleRenderer title = (DefaultAxisTitleRenderer) titleRenderer;
        renderer.measure();
        title.measure();
        layoutState.axisSize = renderer.getMeasuredSize() + title.getMeasuredSize();
    }

    @Override
    public void onLayout(IAssetManager2D assetManager, IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer) {
        final DefaultAxisRenderer renderer = (DefaultAxisRenderer) axisRenderer;
        final DefaultAxisTitleRenderer title = (DefaultAxisTitleRenderer) titleRenderer;
        final int width = axis.getLayoutWidth();
        final int height = axis.getLayoutHeight();
        final int titleSize = title.getMeasuredSize();
        final boolean titleFirst = axis.getAxisAlignment() == AxisAlignment.Top || axis.getAxisAlignment() == AxisAlignment.Left;
        final int offset = titleFirst ? titleSize : 0;
        if (axis.isHorizontalAxis()) {
            renderer.arrange(0, offset, width, height - titleSize);
        } else {
            renderer.arrange(offset, 0, width - titleSize, height);
        }
        title.arrange(width, height);
    }

    @Override
    public void onAxisLayoutChanged() {
    }
}

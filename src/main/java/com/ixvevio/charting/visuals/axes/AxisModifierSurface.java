/*
 * A view container for an axis. It takes its measured size from the axis passed to init, and it
 * stores a layout rectangle that callers hand in. init must run before the first measure pass
 * because onMeasure reads that axis. layoutArea only records the new bounds and posts a layout
 * request; it does not lay out at once.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.core.utility.Dispatcher;

public class AxisModifierSurface extends CanvasViewContainer implements IAxisModifierSurface
{
    private final Rect layoutRect = new Rect();
    private final Runnable layoutRequester = new Dispatcher.RequestLayoutRunnable(this);
    private IAxis axis;

    public AxisModifierSurface(final Context context)
    {
        super(context);
    }

    public AxisModifierSurface(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AxisModifierSurface(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(final IAxis axis)
    {
        this.axis = axis;
        setClipChildren(false);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Measure specs of 0 are UNSPECIFIED with size 0, so each child measures at its own
        // preferred size, whatever this view's bounds are.
        measureChildren(0, 0);
        this.setMeasuredDimension(axis.getLayoutWidth(), axis.getLayoutHeight());
    }

    @Override
    public void layoutArea(final int left, final int top, final int right, final int bottom)
    {
        layoutRect.set(left, top, right, bottom);
        // Posting queues the request on the view's message queue, so it runs after the current
        // call returns rather than inside it.
        post(layoutRequester);
    }

    @Override
    public final Rect getLayoutRect()
    {
        // Returns the field itself, so the caller shares the rectangle and sees every later
        // layoutArea update.
        return layoutRect;
    }

    @Override
    public final int getLayoutWidth()
    {
        return layoutRect.width();
    }

    @Override
    public final int getLayoutHeight()
    {
        return layoutRect.height();
    }
}

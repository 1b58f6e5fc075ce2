// Stand-in for AutoLayout's AutoFrameLayout (com.zhy.autolayout, not served): a FrameLayout whose
// children's px sizes, margins, padding and text sizes in layout XML are scaled from the design width.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoParams(getContext(), attrs);
    }

    /**
     * Padding and text size are scaled once here, as a child with params from XML is added, so
     * later changes to a child are not rescaled; AutoLayout re-applies them on every measure.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof AutoParams) {
            ((AutoParams) params).info.apply(child);
        }
        super.addView(child, index, params);
    }

    static class AutoParams extends FrameLayout.LayoutParams {
        final AutoLayoutInfo info;

        AutoParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            info = new AutoLayoutInfo(context, attrs);
            info.apply(this);
        }
    }
}

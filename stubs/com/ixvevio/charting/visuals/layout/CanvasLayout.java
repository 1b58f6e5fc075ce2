// Stand-in for the charting library's CanvasLayout (com.ixvevio, outside this tree): a view group
// that puts each child at the edges or points its LayoutParams give.
package com.ixvevio.charting.visuals.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CanvasLayout extends ViewGroup {
    public CanvasLayout(Context context) {
        super(context);
    }

    public CanvasLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int width = MeasureSpec.getSize(parentWidthMeasureSpec);
        final int height = MeasureSpec.getSize(parentHeightMeasureSpec);
        child.measure(childSpec(lp != null ? lp.width : LayoutParams.WRAP_CONTENT, width),
                childSpec(lp != null ? lp.height : LayoutParams.WRAP_CONTENT, height));
    }

    private static int childSpec(int size, int parentSize) {
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int w = child.getMeasuredWidth();
            final int h = child.getMeasuredHeight();
            final ViewGroup.LayoutParams params = child.getLayoutParams();
            int left = 0;
            int top = 0;
            int right = w;
            int bottom = h;
            if (params instanceof LayoutParams) {
                final LayoutParams lp = (LayoutParams) params;
                left = lp.leftOf(width, w);
                right = lp.width == LayoutParams.MATCH_PARENT ? width : left + w;
                top = lp.topOf(height, h);
                bottom = lp.height == LayoutParams.MATCH_PARENT ? height : top + h;
            } else if (params != null) {
                right = params.width == LayoutParams.MATCH_PARENT ? width : w;
                bottom = params.height == LayoutParams.MATCH_PARENT ? height : h;
            }
            layoutChildAt(child, left, top, right, bottom);
        }
    }

    protected void layoutChildAt(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Left, top, right and bottom are distances from the parent's edges; the alignment of
     * setLeftWithAlignment (0 start, 1 centre, 2 end) and setTopWithAlignment (0 top, 4 centre,
     * 8 bottom) says which part of the child sits at the given point.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        private static final int UNSET = Integer.MIN_VALUE;

        private int left = UNSET;
        private int top = UNSET;
        private int right = UNSET;
        private int bottom = UNSET;
        private int horizontalAlignment;
        private int verticalAlignment;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setLeft(int left) {
            this.left = left;
            this.right = UNSET;
            this.horizontalAlignment = 0;
        }

        public void setRight(int right) {
            this.right = right;
            this.left = UNSET;
        }

        public void setTop(int top) {
            this.top = top;
            this.bottom = UNSET;
            this.verticalAlignment = 0;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
            this.top = UNSET;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeftWithAlignment(int left, int alignment) {
            setLeft(left);
            this.horizontalAlignment = alignment;
        }

        public void setTopWithAlignment(int top, int alignment) {
            setTop(top);
            this.verticalAlignment = alignment;
        }

        int leftOf(int parentWidth, int childWidth) {
            if (left != UNSET) {
                return left - (horizontalAlignment == 1 ? childWidth / 2 : horizontalAlignment == 2 ? childWidth : 0);
            }
            return right != UNSET ? parentWidth - right - childWidth : 0;
        }

        int topOf(int parentHeight, int childHeight) {
            if (top != UNSET) {
                return top - (verticalAlignment == 4 ? childHeight / 2 : verticalAlignment == 8 ? childHeight : 0);
            }
            return bottom != UNSET ? parentHeight - bottom - childHeight : 0;
        }
    }
}

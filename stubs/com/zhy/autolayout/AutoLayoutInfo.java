// Part of the AutoLayout stand-in (com.zhy.autolayout, not served): the sizes a child of an
// AutoLinearLayout or AutoFrameLayout gives in px in its layout XML, scaled from the design width.
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

class AutoLayoutInfo {

    // In ascending id order, as obtainStyledAttributes needs them.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};
    private static final int TEXT_SIZE = 0, PADDING = 1, WIDTH = 6, HEIGHT = 7, MARGIN = 8;

    /** Scaled px per attribute, -1 where the attribute is absent or not in px. */
    private final int[] px = new int[ATTRS.length];

    AutoLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        for (int i = 0; i < ATTRS.length; i++) {
            TypedValue value = a.peekValue(i);
            px[i] = value != null && value.type == TypedValue.TYPE_DIMENSION
                    && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX
                    ? AutoUtils.scale(context, Math.round(TypedValue.complexToFloat(value.data))) : -1;
        }
        a.recycle();
    }

    void apply(ViewGroup.MarginLayoutParams params) {
        if (px[WIDTH] >= 0) {
            params.width = px[WIDTH];
        }
        // Heights are scaled by the screen's width here, like every other value; AutoLayout scales
        // heights by the screen's height against a design height.
        if (px[HEIGHT] >= 0) {
            params.height = px[HEIGHT];
        }
        params.setMargins(side(MARGIN, 1, params.leftMargin), side(MARGIN, 2, params.topMargin),
                side(MARGIN, 3, params.rightMargin), side(MARGIN, 4, params.bottomMargin));
    }

    void apply(View child) {
        child.setPadding(side(PADDING, 1, child.getPaddingLeft()), side(PADDING, 2, child.getPaddingTop()),
                side(PADDING, 3, child.getPaddingRight()), side(PADDING, 4, child.getPaddingBottom()));
        if (px[TEXT_SIZE] >= 0 && child instanceof TextView) {
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, px[TEXT_SIZE]);
        }
    }

    /** The scaled px of one side (1..4 after the all-sides attribute), else of all sides, else current. */
    private int side(int all, int offset, int current) {
        if (px[all + offset] >= 0) {
            return px[all + offset];
        }
        return px[all] >= 0 ? px[all] : current;
    }
}

// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils, not served): sizes given in px of a
// 1080-px-wide design are scaled to the screen's width.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    /**
     * This is a fixed value in this stub; AutoLayout reads the design width from meta-data in the
     * app's manifest.
     */
    public static final int DESIGN_WIDTH = 1080;

    /** A length in design px as px of this screen. */
    public static int scale(Context context, int designPx) {
        return Math.round(designPx * context.getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH);
    }

    /** Scales the view's fixed width and height. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        Context context = view.getContext();
        if (params.width > 0) {
            params.width = scale(context, params.width);
        }
        if (params.height > 0) {
            params.height = scale(context, params.height);
        }
        view.setLayoutParams(params);
    }

    /** Scales the view's size, margins, padding and text size. */
    public static void auto(View view) {
        autoSize(view);
        Context context = view.getContext();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(scale(context, params.leftMargin), scale(context, params.topMargin),
                    scale(context, params.rightMargin), scale(context, params.bottomMargin));
            view.setLayoutParams(params);
        }
        view.setPadding(scale(context, view.getPaddingLeft()), scale(context, view.getPaddingTop()),
                scale(context, view.getPaddingRight()), scale(context, view.getPaddingBottom()));
        autoTextSize(view);
    }

    public static void autoTextSize(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(view.getContext(), Math.round(text.getTextSize())));
        }
    }
}

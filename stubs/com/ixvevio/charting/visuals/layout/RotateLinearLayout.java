// Stand-in for the charting library's RotateLinearLayout (com.ixvevio, outside this tree): a
// LinearLayout that can be turned upright for vertical axes.
package com.ixvevio.charting.visuals.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RotateLinearLayout extends LinearLayout {
    public RotateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldRotate(boolean shouldRotate) {
        setRotation(shouldRotate ? -90 : 0);
    }
}

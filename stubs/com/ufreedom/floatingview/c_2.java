// Stand-in for FloatingView's element (com.ufreedom.floatingview.c_2, not served): what floats, over
// which view, how far off its centre, and how it moves; built by b_2.
package com.ufreedom.floatingview;

import android.view.View;

public class c_2 {
    final View anchor;
    final View target;
    final int offsetY;
    final com.ufreedom.floatingview.a.b transition;

    c_2(View anchor, View target, int offsetY, com.ufreedom.floatingview.a.b transition) {
        this.anchor = anchor;
        this.target = target;
        this.offsetY = offsetY;
        this.transition = transition;
    }
}

// Stand-in for FloatingView's element builder (com.ufreedom.floatingview.b_2, not served):
// a(View) the anchor, b(View) the floating view, a(int) its vertical offset from the anchor's
// centre, a(transition) its move, a() builds the element.
package com.ufreedom.floatingview;

import android.view.View;

public class b_2 {
    private View anchor;
    private View target;
    private int offsetY;
    private com.ufreedom.floatingview.a.b transition;

    public b_2 a(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public b_2 b(View target) {
        this.target = target;
        return this;
    }

    public b_2 a(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public b_2 a(com.ufreedom.floatingview.a.b transition) {
        this.transition = transition;
        return this;
    }

    public c_2 a() {
        return new c_2(anchor, target, offsetY, transition);
    }
}

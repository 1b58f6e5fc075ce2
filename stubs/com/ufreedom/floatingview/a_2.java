// Stand-in for FloatingView's Floating (com.ufreedom.floatingview.a_2, not served): a layer over the
// activity on which a(element) shows the element's view centred on its anchor, moves it by its
// transition and then takes it away.
package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a_2 {
    private final Activity activity;
    private FrameLayout layer;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(c_2 element) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layer == null) {
            layer = new FrameLayout(activity);
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View target = element.target;
        target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchorAt = new int[2];
        element.anchor.getLocationOnScreen(anchorAt);
        int[] layerAt = new int[2];
        layer.getLocationOnScreen(layerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getMeasuredWidth(),
                target.getMeasuredHeight());
        params.leftMargin = anchorAt[0] - layerAt[0] + (element.anchor.getWidth() - target.getMeasuredWidth()) / 2;
        params.topMargin = anchorAt[1] - layerAt[1] + (element.anchor.getHeight() - target.getMeasuredHeight()) / 2
                + element.offsetY;
        layer.addView(target, params);
        element.transition.run(target, () -> layer.removeView(target));
    }
}

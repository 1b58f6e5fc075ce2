/*
 * A ScrollView that adds no behaviour of its own: its two constructors only pass on to ScrollView,
 * the second so that it can be inflated from a layout with its XML attributes.
 */
package com.ixmedor.app.ui.widget.NewbieGuide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The Play tab's scroll view, under the first-run guide overlay; the tab scrolls it with
 * fullScroll after its first layout.
 */
public class MyCustomScrollView extends ScrollView {

    public MyCustomScrollView(Context context) {
        super(context);
    }

    public MyCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds nothing to ScrollView; the context-only constructor serves code, and the one taking an
 * AttributeSet serves layout inflation, so all scrolling comes from the platform class.
 */
package com.ixmedor.app.ui.widget.NewbieGuide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The bounty tasks' scroll view, under the first-run guide overlay; the page scrolls it with
 * fullScroll, post and postDelayed.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

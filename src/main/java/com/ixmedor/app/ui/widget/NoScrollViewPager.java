/*
 * ViewPager whose swiping can be switched off with setNoScroll; setCurrentItem still changes pages
 * from code.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	private boolean noScroll = false;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}
	
	@Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When noScroll is set, this method and onInterceptTouchEvent return false, so the pager
		// neither takes nor consumes drags and touches still reach the page's children.
		return noScroll ? false : super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return noScroll ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}

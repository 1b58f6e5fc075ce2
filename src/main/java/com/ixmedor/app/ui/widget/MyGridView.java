/*
 * Grid view measured to its full content height so it can sit inside a scrolling parent.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 自定义GridView的高度,系统默认的是不支持嵌套的
		int hight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, hence the shift; this very large AT_MOST
		// bound lets GridView report every row's height.
		super.onMeasure(widthMeasureSpec, hight);
	}
}

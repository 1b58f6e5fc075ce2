/*
 * Describes a sprite as a pixel rectangle inside a bitmap; the fractional bounds are turned into
 * pixel coordinates once, and the render context reads the bitmap and bounds directly to draw that
 * region.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.ISprite2D;

final class BitmapSprite extends DisposableBase implements ISprite2D {
	public final Bitmap bitmap;
	public final Rect bounds;
	
	public BitmapSprite(Bitmap bitmap, RectF boundsRelative) {
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		
		// Each relative edge is scaled by the bitmap size and truncated toward zero: in a
		// 200-pixel-wide bitmap, left 0.25 and right 0.5 give pixels 50 and 100, so getWidth
		// returns 50.
		final int left = (int) (bitmapWidth * boundsRelative.left);
		final int top = (int)  (bitmapHeight * boundsRelative.top);
		final int right = (int) (bitmapWidth * boundsRelative.right);
		final int bottom = (int) (bitmapHeight * boundsRelative.bottom);
		
		this.bitmap = bitmap;
		this.bounds = new Rect(left, top, right, bottom);
	}
	
	@Override
	public final int getWidth() {
		return bounds.width();
	}

	@Override
	public final int getHeight() {
		return bounds.height();
	}

	@Override
	public void dispose() {
		// intentionally left blank
		
	}
}

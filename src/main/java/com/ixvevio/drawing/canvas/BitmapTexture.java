/*
 * Owns an ARGB_8888 bitmap of the requested size that the render context draws, fills with pixels
 * or paints through a Canvas; dispose recycles it, so it must not be drawn afterwards.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.ITexture2D;

final class BitmapTexture extends DisposableBase implements ITexture2D {
	final Bitmap bitmap;
	final Rect bounds;
	
	public BitmapTexture(int width, int height) {
		this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Spans the whole bitmap and is the source rectangle whenever the texture is drawn.
		this.bounds = new Rect(0, 0, width, height);
	}

	@Override
	public final int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public final int getHeight() {
		return bitmap.getHeight();
	}
	
	@Override
	public void dispose() {
		bitmap.recycle();
	}

}

/*
 * Fills rectangles, ovals and paths with one color taken from the style. The color is set on the
 * paint at construction, and getColorCode reports that same style color.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

class SolidBrush extends BrushBase<SolidBrushStyle> {
	
	protected SolidBrush(SolidBrushStyle style, float opacity, TextureMappingMode mappingMode) {
		super(style, opacity, mappingMode);
		
		paint.setColor(style.color);
	}
	
	@Override
	public final int getColorCode() {
		return style.color;
	}
	
	/**
	 * The rectangle is drawn as given, with the paint BrushBase set up plus the style color.
	 */
	@Override
	public void drawRect(Canvas canvas, RectF rect) {
		canvas.drawRect(rect, paint);		
	}

	@Override
	public void drawOval(Canvas canvas, RectF rect) {
		canvas.drawOval(rect, paint);		
	}

	@Override
	public void drawPath(Canvas canvas, Path path) {
		canvas.drawPath(path, paint);
	}
}

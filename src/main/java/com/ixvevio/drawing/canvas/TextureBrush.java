/*
 * Fills shapes with a texture style that configures the paint before drawing. Rectangles and ovals
 * pass their bounds to applyPaint, while paths map the texture over the whole canvas. There is no
 * single color, so getColorCode throws UnsupportedOperationException.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.TextureBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

class TextureBrush extends BrushBase<TextureBrushStyle> {	
	
	protected TextureBrush(TextureBrushStyle style, float opacity, TextureMappingMode mappingMode) {
		super(style, opacity, mappingMode);
	}
	
	@Override
	public final int getColorCode() {
		throw new UnsupportedOperationException("TextureBrush doesn't have color code");
	}
	
	@Override
	public void drawRect(Canvas canvas, RectF rect) {
        applyPaint(canvas, rect);
    
		canvas.drawRect(rect, paint);		
	}

	@Override
	public void drawOval(Canvas canvas, RectF rect) {
        applyPaint(canvas, rect);
    
		canvas.drawOval(rect, paint);		
	}

	@Override
	public void drawPath(Canvas canvas, Path path) {
		// A path comes with no bounds, so the texture area is the full canvas, from the origin to
		// its width and height, and is set up again on every path draw.
		final int paintX = 0;
		final int paintY = 0;
		
		final int paintWidth = canvas.getWidth();
		final int paintHeight = canvas.getHeight();
		
		style.initPaint(paint, paintX, paintY, paintWidth, paintHeight);
		
		canvas.drawPath(path, paint);
	}
}

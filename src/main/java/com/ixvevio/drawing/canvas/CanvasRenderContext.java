/*
 * Implements the 2D render context on an Android Canvas, which attachCanvas must supply before any
 * drawing call. Pens, brushes, fonts, sprites and textures are cast to this package's Paint-backed
 * and Bitmap-backed types and forwarded to Canvas, and brushes draw their own fills. One scratch
 * RectF and two reusable path contexts, one for polylines and one for triangle strips, are shared
 * across calls. A path must therefore end before another of the same kind begins. Batched methods
 * read flat float arrays in groups of two or four values.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPathDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ISprite2D;
import com.ixvevio.drawing.common.ITextDrawingContext;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.RenderContextBase;

final class CanvasRenderContext extends RenderContextBase implements IRenderContext2D {
	/**
	 * Scratch rectangle overwritten by each rect, ellipse, sprite and texture call; its contents
	 * hold only until the next such call.
	 */
	private final RectF viewportRect = new RectF();
	
	private Canvas canvas;
	private int viewportWidth;
	private int viewportHeight;
	
	public void attachCanvas(Canvas canvas) {
		this.canvas = canvas;
        // The size is read once here, so the viewport getters and drawRect's culling use the
        // canvas size at attach time.
        this.viewportWidth = canvas.getWidth();
        this.viewportHeight = canvas.getHeight();
	}
	
	public void detachCanvas() {
		// From here until the next attachCanvas no drawing method may be called, and the viewport
		// reads as 0 by 0.
		this.canvas = null;
		this.viewportWidth = 0;
		this.viewportHeight = 0;
	}
	
	@Override
	public int getViewportWidth() {
		return viewportWidth;
	}

	@Override
	public int getViewportHeight() {
		return viewportHeight;
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, IPen2D pen) {
		canvas.drawLine(x1, y1, x2, y2, ((PaintBase) pen).getPaint());
	}

	@Override
	public void drawRect(float x1, float y1, float x2, float y2, IPen2D pen) {
		// Skips the outline only when both x values or both y values lie outside the viewport on
		// the same side. In a 100x100 viewport, x1=-5 with x2=-1 is skipped, but x1=-5 with x2=10
		// is drawn, and exactly 100 counts as inside.
		if ((x1 < 0 && x2 < 0) || (y1 < 0 && y2 < 0) || (y1 > viewportHeight && y2 > viewportHeight) || (x1 > viewportWidth && x2 > viewportWidth))
			return;
		
		// Each moveTo adds a segment from the previous point, so these four calls give the four
		// sides, and end draws them in a single drawLines call.
		this.beginLine(pen, x1, y1)
			.moveTo(x2, y1)
			.moveTo(x2, y2)
			.moveTo(x1, y2)
			.moveTo(x1, y1)
			.end();
		
		
	}

	@Override
	public void fillRect(float x1, float y1, float x2, float y2, IBrush2D brush) {
		viewportRect.set(x1, y1, x2, y2);
		
		final BrushBase brushBase = (BrushBase) brush;
		// The brush decides how to fill; a TextureBrush first hands this rectangle to applyPaint.
		brushBase.drawRect(canvas, viewportRect);
	}
	
	@Override
	public void drawEllipse(float x, float y, float w, float h, IPen2D pen, IBrush2D brush) {
		// Turns a center and size into a bounding box: x=10 and w=4 give left 8 and right 12. The
		// fill is drawn first, so the pen's outline lands on top.
		viewportRect.set(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
		
		final BrushBase brushBase = (BrushBase) brush;
        brushBase.drawOval(canvas, viewportRect);

		canvas.drawOval(viewportRect, ((PaintBase) pen).getPaint());
	}	
	
	@Override
	public void drawEllipse(float x, float y, float w, float h, IPen2D pen) {
		viewportRect.set(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
		canvas.drawOval(viewportRect, ((PaintBase) pen).getPaint());
	}
	
	@Override
	public void drawEllipse(float x, float y, float w, float h, IBrush2D brush) {
		viewportRect.set(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
		final BrushBase brushBase = (BrushBase) brush;
		brushBase.drawOval(canvas, viewportRect);
	}
	
	@Override
	public void drawSprite(ISprite2D sprite, float x, float y) {
		// The source region is drawn at its own pixel size with its top-left at (x, y), so the
		// sprite is never scaled.
		final BitmapSprite bitmapSprite = (BitmapSprite) sprite;
		
		final Bitmap bitmap = bitmapSprite.bitmap;
		final Rect src = bitmapSprite.bounds;
		
		final float w = sprite.getWidth();
		final float h = sprite.getHeight();
		viewportRect.set(x, y, x + w, y + h);
		canvas.drawBitmap(bitmap, src, viewportRect, null);
	}
	
	@Override
	public IPathDrawingContext beginLine(IPen2D pen, float x, float y) {
		return lineContext.begin(pen, x, y);
	}
	
	@Override
	public void drawRects(float[] rects, int startIndex, int valuesCount, IPen2D pen) {
		// Reads x1,y1,x2,y2 groups from startIndex and ignores any trailing partial group, so 10
		// values draw 2 rectangles.
		final int elementCount = valuesCount / 4;
		
		for(int i = 0; i < elementCount; i++) {
			final int index = i * 4 + startIndex;
			canvas.drawRect(rects[index], rects[index+1], rects[index+2], rects[index+3], ((PaintPen) pen).paint);
		}
		
	}
	
	@Override
	public void fillRects(float[] rects, int startIndex, int valuesCount, IBrush2D brush) {
		final int elementCount = valuesCount / 4;
		
		for(int i = 0; i < elementCount; i++) {
			final int index = i * 4 + startIndex;
			fillRect(rects[index], rects[index+1], rects[index+2], rects[index+3], brush);
		}
	}
	
	@Override
	public void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IPen2D pen, IBrush2D brush) {
		// Centers are x,y pairs, and an odd valuesCount drops the last value.
		for(int i = 0; i < valuesCount / 2; i++) {
			final int index = i * 2 + startIndex;
			
			drawEllipse(centers[index], centers[index+1], w, h, pen, brush);
		}
		
	}
	
	@Override
	public void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IPen2D pen) {
		for(int i = 0; i < valuesCount / 2; i++) {
			final int index = i * 2 + startIndex;
			
			drawEllipse(centers[index], centers[index+1], w, h, pen);
		}
	}
	
	@Override
	public void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IBrush2D brush) {
		for(int i = 0; i < valuesCount / 2; i++) {
			final int index = i * 2 + startIndex;	
			drawEllipse(centers[index], centers[index+1], w, h, brush);
		}
	}
	
	@Override
	public IPathDrawingContext beginTrianglesStrip(IBrush2D brush, float x, float y) {
		return trianglesContext.begin(brush, x, y);
	}
	
	@Override
	public void drawLines(float[] points, int valuesOffset, int valuesCount, IPen2D pen) {
		canvas.drawLines(points, valuesOffset, valuesCount, ((PaintBase) pen).getPaint());
	}
	
	@Override
	public void drawLinesStrip(float[] points, int valuesOffset, int valuesCount, IPen2D pen) {		
		final Paint paint = ((PaintBase) pen).getPaint();
		
		// Canvas.drawLines treats each group of four values as a separate segment. This call draws
		// p0-p1, p2-p3, …, and the call offset by two draws p1-p2, p3-p4, … to join them. With
		// four points (8 values) the second call gets 6 values and adds p1-p2.
		canvas.drawLines(points, valuesOffset, valuesCount, paint);
		canvas.drawLines(points, valuesOffset + 2, valuesCount - 2 , paint);		
	}


	@Override
	public void drawTrianglesStrip(float[] points, int valuesOffset, int valuesCount, IBrush2D brush) {
		
		// At least one point is required, because the first pair is read unconditionally. That
		// pair only seeds the strip, and each later point closes a triangle with the two points
		// before it, so n points fill n-2 triangles.
		final IPathDrawingContext ctx = beginTrianglesStrip(brush, points[valuesOffset], points[valuesOffset+1]);
		
		for(int i = 1; i < valuesCount / 2; i++) {
			ctx.moveTo(points[i*2 + valuesOffset], points[i*2 + valuesOffset + 1]);
		}
		
		ctx.end();
	}
	
	@Override
	public void drawSprites(float[] points, int startIndex, int valuesCount, ISprite2D sprite) {
		for(int i = 0; i < valuesCount / 2; i++) {
			drawSprite(sprite, points[i*2 + startIndex], points[i*2 + startIndex + 1]);
		}
	}
	
	@Override
	public void drawTexture(ITexture2D texture, float x1, float y1, float x2, float y2) {
		final BitmapTexture bitmapTexture = (BitmapTexture) texture;
		
		// A reversed pair of coordinates requests a mirrored image: x1 > x2 flips it horizontally,
		// and y1 > y2 flips it vertically.
		final boolean rotateX = x1 > x2;
		final boolean rotateY = y1 > y2;
		
		if(rotateX || rotateY) {
			canvas.save();
			
			// The negative scale is taken about the rectangle's center, so the image stays in
			// place: x1=100 with x2=20 mirrors about x=60 and still covers 20..100.
			if(rotateX)
				canvas.scale(-1, 1, (x1 + x2) / 2, 0);
			else {
				// On an axis that is not flipped the pair is swapped, so after both branches x2
				// and y2 are the smaller values and the rectangle set below is well ordered.
				float temp = x1;
				x1 = x2;
				x2 = temp;
			}
			
			if(rotateY) {
				canvas.scale(1, -1, 0, (y1 + y2) / 2);
			} else {
				float temp = y1;
				y1 = y2;
				y2 = temp;
			}
			
			viewportRect.set(x2, y2, x1, y1);
			canvas.drawBitmap(bitmapTexture.bitmap, bitmapTexture.bounds, viewportRect, null);
			
			// Undoes the flip so later draws are unaffected; it pairs with the save above.
			canvas.restore();
		} else {
			viewportRect.set(x1, y1, x2, y2);
			canvas.drawBitmap(bitmapTexture.bitmap, bitmapTexture.bounds, viewportRect, null);
		}
	}
	
	@Override
	public void drawTexture(ITexture2D texture, float[] rects, int startIndex, int valuesCount) {
		
		for(int i = 0; i < valuesCount / 4; i++) {
			int index = i * 4 + startIndex;
			drawTexture(texture, rects[index], rects[index+1], rects[index+2], rects[index+3]);
		}
	}
	
	@Override
	public void drawCanvasTexture(ITexture2D texture, Action1<Canvas> drawAction) {
		final BitmapTexture bitmapTexture = (BitmapTexture) texture;
		// Paints into the texture's own bitmap through a new Canvas. SRC mode replaces every
		// pixel, erasing earlier content before drawAction runs.
		final Canvas canvas = new Canvas(bitmapTexture.bitmap);
		// fully transparent white
		canvas.drawColor(0x00FFFFFF, PorterDuff.Mode.SRC);
		
		drawAction.execute(canvas);
	}
	
	@Override
	public void setTexturePixels(ITexture2D texture, int[] pixels, int offset) {
		final Bitmap bitmap = ((BitmapTexture) texture).bitmap;
		
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		
		// The stride is the bitmap width, so the array must hold at least offset + w*h values, row
		// by row.
		bitmap.setPixels(pixels, offset, w, 0, 0, w, h);
	}
	
	@Override
	public void setTexturePixels(ITexture2D texture, int x, int y, int w, int h, int[] pixels, int offset) {
		final Bitmap bitmap = ((BitmapTexture) texture).bitmap;
		// Rows are read one bitmap width apart, so window pixel (col, row) comes from offset +
		// row*bitmapWidth + col, not from a packed w-wide array.
		bitmap.setPixels(pixels, offset, bitmap.getWidth(), x, y, w, h);
	}

	@Override
	public void clear() {
		// CLEAR mode zeroes every pixel inside the current clip, whatever the color argument.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}
	
	@Override
	public void dispose() {
		// Intentionally left blank, since canvas object is reused and it's lifecycle is managed outside of this class
	}


	@Override
	public void setClipRect(float x1, float y1, float x2, float y2) {
		// The new clip is intersected with the current one, and only restore widens it again.
		canvas.clipRect(x1, y1, x2, y2);
	}

	@Override
	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	@Override
	public void scale(float scaleX, float scaleY) {
		canvas.scale(scaleX, scaleY);
	}
	
	@Override
	public void rotate(float angularDegrees) {
		canvas.rotate(angularDegrees);
	}
	
	@Override
	public void save() {
		canvas.save();
	}
	
	@Override
	public void restore() {
		canvas.restore();
	}

	@Override
	public void drawText(IFont font, float x, float y, int foreground, String text) {
		final Paint paint = ((PaintFont) font).paint;
		
		final float textSize = paint.getTextSize();
		
		// The color is written into the font's shared Paint, so it stays for later text drawn with
		// that font.
		paint.setColor(foreground);
		// y is taken as the top of the text, but Canvas draws at the baseline, so the text size is
		// added: with size 20, y=0 puts the baseline at 20.
		canvas.drawText(text, x, y + textSize, paint);
	}

	@Override
	public ITextDrawingContext beginTextDrawing(IFont font, int foreground) {
		// A new context is made per call; its drawText uses whatever canvas is attached when it
		// runs.
		final TextDrawingContext ctx = new TextDrawingContext();
		return ctx.begin(font, foreground);
	}
	
	private final IPathDrawingContext lineContext = new IPathDrawingContext() {
		
		private final float[] segment = new float[4];
		private float lastX; 
		private float lastY;
		private final FloatValues points = new FloatValues();
		
		private Paint paint;
		private IPen2D pen;
		
		@Override
		public IPathDrawingContext begin(IPathColor pathColor, float startX, float startY) {
			this.paint = ((PaintBase) pathColor).getPaint();
			this.pen = (IPen2D) pathColor;
			this.lastX = startX;
			this.lastY = startY;
			
			return this;
		}
		
		@Override
		public IPathDrawingContext moveTo(float x, float y) {
			// Appends the segment from the last point to (x, y) and moves the last point there, so
			// k calls add k segments of 4 values each.
			segment[0] = lastX;
			segment[1] = lastY;
			segment[2] = x;
			segment[3] = y;
			
			points.add(segment);
			
			lastX = x;
			lastY = y;
			
			return this;
		}

		@Override
		public IPathDrawingContext moveToPoints(float[] param, int baseOffset, int count) {
			final int pointsCount = count / 2;
			
			for(int i = 0; i < pointsCount; i++) {
				final int index = i * 2 + baseOffset;
				moveTo(param[index], param[index+1]);
			}
			
			return this;
		}

		@Override
		public void end() {
			// begin does not clear the list, so the clear here keeps one path's segments out of
			// the next.
			canvas.drawLines(points.getItemsArray(), 0, points.size(), paint);
			points.clear();
		}
	};
	
	private final IPathDrawingContext trianglesContext = new IPathDrawingContext() {
		
		private float prevX;
		private float currX;
		private float prevY;
		private float currY;
 		private BrushBase brush;
 		private Path path = new Path();

		@Override
		public IPathDrawingContext begin(IPathColor pathColor, float startX, float startY) {
			this.brush = (BrushBase) pathColor;
			
			this.currX = startX;
			this.prevX = startX;
			this.currY = startY;
			this.prevY = startY;
			
			return this;
		}
		
		@Override
		public IPathDrawingContext moveTo(float x, float y) {
			// Adds the closed triangle prev, curr, new and then slides the window forward. The
			// first call after begin gives a zero-area triangle, since prev and curr both hold the
			// start point.
			path.moveTo(prevX, prevY);
			path.lineTo(currX, currY);
			path.lineTo(x, y);
			path.lineTo(prevX, prevY);
						
			prevX = currX;
			prevY = currY;
			currX = x;
			currY = y;
			
			return this;
		}

		@Override
		public IPathDrawingContext moveToPoints(float[] param, int baseOffset, int count) {
			final int pointsCount = count / 2;
			
			for(int i = 0; i < pointsCount; i++) {
				final int index = i * 2 + baseOffset;
				moveTo(param[index], param[index+1]);
			}
			
			return this;
		}

		@Override
		public void end() {
			// The whole strip is filled in one path draw, and reset empties the path because begin
			// does not.
			brush.drawPath(canvas, path);
			path.reset();
		}
		
	};
	
	private class TextDrawingContext implements ITextDrawingContext {
		
		private Paint paint;
		private float textSize;

		@Override
		public ITextDrawingContext begin(IFont font, int color) {			
			final PaintFont paintFont = (PaintFont) font;
			
			this.paint = paintFont.paint;
			
			paint.setColor(color);
			textSize = paint.getTextSize();
			
			return this;
		}

		@Override
		public ITextDrawingContext drawText(float x, float y, String text) {
			
			// The y offset matches the one in the outer drawText, so y marks the top of the text.
			canvas.drawText(text, x, y + textSize, paint);
			return this;
		}

		@Override
		public void end() {			
		}		
	}
}

/*
 * Draws the ImageView's bitmap clipped to a circle or rounded rectangle, then paints a press
 * overlay and an optional stroked border in the same shape. Styled attributes are read once at
 * construction. onSizeChanged records the size that the drawing methods use. onTouchEvent raises
 * or clears the overlay paint's alpha and invalidates, so the next onDraw shows or hides the
 * overlay.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixmedor.app.R;

/**
 * Custom ImageView that support circular image and other shapes.
 */
public class MLImageView extends ImageView {

	/**
	 * Used by both drawBackground and onTouchEvent: it has fillColor, with alpha 0 at rest and
	 * pressedAlpha while pressed.
	 */
	private Paint paint;
	private int viewWidth;
	private int viewHeight;
	// 0: circle, 1: rounded rectangle
	private int shapeType;
	private int pressedAlpha;
	private int fillColor;
	private int cornerRadius;
	private int borderWidth;
	private int borderColor;

	public MLImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public MLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public MLImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		pressedAlpha = 64;
		fillColor = getResources().getColor(R.color.ml_gray);
		cornerRadius = 16;
		shapeType = 1;
		borderWidth = 0;
		borderColor = getResources().getColor(R.color.ml_red);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.MLImageView);
			// The numeric indices are positions within R.styleable.MLImageView, so they must
			// follow that array's attribute order.
			fillColor = a.getColor(1, fillColor);
			pressedAlpha = a.getInteger(0, pressedAlpha);
			cornerRadius = a.getDimensionPixelSize(2, cornerRadius);
			shapeType = a.getInteger(5, shapeType);
			borderWidth = a.getDimensionPixelOffset(3, borderWidth);
			borderColor = a.getColor(4, borderColor);
			a.recycle();
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		// Alpha is set after setColor because setColor also replaces the alpha, so the overlay
		// starts invisible.
		paint.setAlpha(0);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Being clickable makes ImageView's onTouchEvent accept the down event, so the up event
		// that clears the overlay also reaches this view.
		setClickable(true);
		setDrawingCacheEnabled(true);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}

		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		// The drawable must be a BitmapDrawable; any other type fails this cast with a
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		drawMaskedBitmap(canvas, bitmap);
		drawBackground(canvas);
		drawBorder(canvas);
	}

	private void drawMaskedBitmap(Canvas canvas, Bitmap bitmap) {
		Bitmap mask;
		Paint paint = new Paint();
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
		PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		// The offscreen layer holds only the shape, so SRC_IN keeps bitmap pixels where the shape
		// was drawn, not wherever the canvas already has content; restore then composites the
		// layer back.
		canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
		if (shapeType == 0) {
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2,
					paint);
		} else {
			RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
		
		paint.setXfermode(srcIn);
		// Each axis is scaled on its own. For example, a 200 by 100 bitmap in a 100 by 100 view
		// gives sX 0.5 and sY 1.0, which yields a 100 by 100 image with a changed aspect ratio.
		float sX = getWidth() / (float)bitmap.getWidth();
		float sY = getHeight()  / (float)bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(sX, sY);
		mask = Bitmap.createBitmap(bitmap,0, 0, bitmap.getWidth(),
				bitmap.getHeight(),matrix,true);
		canvas.drawBitmap(mask, 0, 0, paint);
		canvas.restore();

	}

	private void drawBackground(Canvas canvas) {
		// Only shapes 0 and 1 get an overlay; the mask and the border treat every nonzero
		// shapeType as a rounded rectangle.
		if (shapeType == 0) {
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2,
					paint);
		} else if (shapeType == 1) {
			RectF rect = new RectF(0f, 0f, viewWidth, viewHeight);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
	}

	private void drawBorder(Canvas canvas) {
		if (borderWidth > 0) {
			Paint paint = new Paint();
			paint.setStrokeWidth(borderWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(borderColor);
			paint.setAntiAlias(true);

			if (shapeType == 0) {
				canvas.drawCircle(viewWidth / 2, viewHeight / 2,
						viewWidth / 2, paint);
			} else {
				RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
				canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			paint.setAlpha(pressedAlpha);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			paint.setAlpha(0);
			invalidate();
			break;
		default:
			invalidate();
			break;
		}
		return super.onTouchEvent(event);
	}
}

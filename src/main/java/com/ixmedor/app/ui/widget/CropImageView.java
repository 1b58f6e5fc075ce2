/*
 * setCropBitmap places the picture with a matrix so that it covers a frame given in view
 * coordinates; touch moves shift that matrix within limits that keep the frame covered; onDraw
 * shades everything outside the frame; and getCroppedBitmap renders through the same matrix into a
 * bitmap of the frame's size. imageMatrix is the one state that display, dragging and cropping
 * share, so all three always agree on where the picture lies. setCropBitmap must be called before
 * cropping, since it sets the bitmap and frame that the other calls use.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture under a fixed crop frame. The picture is scaled to cover the frame and can be
 * dragged; getCroppedBitmap returns the part of the picture inside the frame.
 */
public class CropImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The one picture transform: only setCropBitmap resets it and only drag moves it.
     */
    private final Matrix imageMatrix = new Matrix();
    private Bitmap bitmap;
    private Rect cropRect;
    private boolean circle;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with exactly the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    /**
     * @param cropRect the frame in this view's coordinates
     * @param circle   whether the frame is drawn as a circle inside the square
     */
    public void setCropBitmap(Bitmap bitmap, Rect cropRect, boolean circle) {
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.circle = circle;
        setImageBitmap(bitmap);
        // Scales the picture so that it covers the frame, centred on it.
        float scale = Math.max(cropRect.width() / (float) bitmap.getWidth(), cropRect.height() / (float) bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Centring uses the scaled size: the 600-wide picture is shifted so that its middle lies
        // on the frame's centerX, with 150 spare on each side.
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * The part of the picture under the frame, at the frame's size.
     */
    public Bitmap getCroppedBitmap() {
        // The result is always the full rectangle of the frame; the circle flag changes only the
        // overlay, not the pixels returned.
        Bitmap out = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix matrix = new Matrix(imageMatrix);
        // Moving the frame's top-left corner to (0, 0) makes the output canvas show exactly the
        // part of the picture under the frame.
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        // FILTER_BITMAP_FLAG smooths the scaled pixels.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture the touch is left to ImageView.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // The down event must be consumed, or the following move events would not arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getX() - lastX, event.getY() - lastY);
                // The last point moves with every event, so each drag receives only the step since
                // the previous move.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the picture, keeping the frame covered.
     */
    private void drag(float dx, float dy) {
        // The picture's current on-screen bounds, found by mapping its full size through the
        // matrix.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        // dx is held between the step that would bring the picture's right edge to the frame's
        // right edge and the step that would bring its left edge to the frame's left edge: with
        // the picture at 0 to 600 and the frame at 100 to 400, dx stays in -200 to 100, so a drag
        // of 150 moves only 100.
        dx = Math.max(cropRect.right - bounds.right, Math.min(cropRect.left - bounds.left, dx));
        dy = Math.max(cropRect.bottom - bounds.bottom, Math.min(cropRect.top - bounds.top, dy));
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect == null) {
            return;
        }
        // Darkens everything outside the frame.
        Path outside = new Path();
        // With EVEN_ODD the area inside both shapes counts twice and is left unfilled, so the
        // frame stays clear while the rest is shaded.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            outside.addOval(new RectF(cropRect), Path.Direction.CW);
        } else {
            outside.addRect(new RectF(cropRect), Path.Direction.CW);
        }
        // The shade is drawn over the picture, after super.onDraw, and the white outline is then
        // drawn on top of it.
        canvas.drawPath(outside, maskPaint);
        if (circle) {
            canvas.drawOval(new RectF(cropRect), framePaint);
        } else {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}

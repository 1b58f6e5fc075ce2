/*
 * Wraps an Android Paint configured once from a FontStyle. The paint both reports text size and
 * typeface and measures strings. Equality and hashing use only the paint's text size and typeface.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IFont;

class PaintFont implements IFont {
    final Paint paint = new Paint();

    public PaintFont(final FontStyle style) {
        style.initPaint(paint);
    }

    @Override
    public final float getTextSize() {
        return paint.getTextSize();
    }

    @Override
    public final Typeface getTypeFace() {
        return paint.getTypeface();
    }

    @Override
    public void measureText(final String text, final Rect outDesiredSize) {
        // The rectangle starts at the origin. Its width is the measured advance truncated to int,
        // and its height is the text size rather than the glyph bounds, e.g. 57.8 wide at size 14
        // gives (0, 0, 57, 14).
        outDesiredSize.set(0, 0, (int)paint.measureText(text), (int)paint.getTextSize());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaintFont paintFont = (PaintFont)o;

        return Float.compare(paintFont.paint.getTextSize(), paint.getTextSize()) == 0
                && paint.getTypeface().equals(paintFont.paint.getTypeface());
    }

    @Override
    public int hashCode() {
        int result = paint.getTypeface().hashCode();
        result = 31 * result + (paint.getTextSize() != +0.0f ? Float.floatToIntBits(paint.getTextSize()) : 0);
        return result;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void close() throws Exception {
        dispose();
    }
}

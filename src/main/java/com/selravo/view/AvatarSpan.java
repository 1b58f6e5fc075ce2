/*
 * Image span that reports the drawable's bounds width as its size while copying the line metrics
 * from the text paint, so the avatar takes its height from the surrounding font.
 */
package com.selravo.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class AvatarSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public AvatarSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width returned below is the drawable's right bound, which addDanmaku and PrepareTask
        // set to itemWidth.
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;//计算出最大高度
            fm.descent = pfm.descent;

            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int transY = 0;
        // Offset is bottom minus the drawable's bottom bound, plus half of the intrinsic height
        // minus the font height; with bottom 60, bounds bottom 75, intrinsic 75, descent 10 and
        // ascent -40, this gives 60 - 75 + 12 = -3.
        transY = ((bottom - b.getBounds().bottom) +
                (b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Holds the drawable only weakly and fetches it from ImageSpan again whenever the reference
     * has been cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}

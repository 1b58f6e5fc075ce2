/*
 * Describes a font by typeface, text size in pixels and ARGB color, and applies it to a Paint or a
 * TextView. equals and hashCode both use all three fields, which lets AssetManagerBase use the
 * hash as a font cache key. The nested Builder starts from Typeface.DEFAULT, size 16 and black. It
 * converts sizes given in other units to pixels with the display metrics it was constructed with.
 */
package com.ixvevio.drawing.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixvevio.drawing.utility.ColorUtil;

public class FontStyle extends Style {

    public final Typeface typeface;
    public final float textSize;
    public final int textColor;

    public FontStyle(final Typeface typeface, final float textSize, final int textColor) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public FontStyle(final float textSize, final int textColor) {
        this(Typeface.DEFAULT, textSize, textColor);
    }

    public FontStyle() {
        // 16 is taken as pixels here; only the Builder's withTextSize converts from other units.
        this(16, Color.BLACK);
    }

    @Override
    public boolean isVisible() {
        // A color with alpha 0 counts as invisible, whatever its RGB part.
        return ColorUtil.alpha(textColor) > 0;
    }

    public void initPaint(final Paint paint) {
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    public void initTextView(final TextView textView) {
        // COMPLEX_UNIT_PX stops the TextView from scaling the size again, because textSize is
        // already in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setTypeface(typeface);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FontStyle fontStyle = (FontStyle) o;

        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0.
        return Float.compare(fontStyle.textSize, textSize) == 0 && textColor == fontStyle.textColor && typeface.equals(fontStyle.typeface);

    }

    @Override
    public int hashCode() {
        // typeface must be non-null here and in equals.
        int result = typeface.hashCode();
        result = 31 * result + (textSize != +0.0f ? Float.floatToIntBits(textSize) : 0);
        result = 31 * result + textColor;
        return result;
    }

    public static class Builder {
        private final DisplayMetrics displayMetrics;

        public Builder(final DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }

        public Builder(final Context context) {
            this(context.getResources().getDisplayMetrics());
        }

        private Typeface typeface;
        private float textSize;
        private int textColor;

        {
            // These defaults match FontStyle(); withFontStyle or the with methods overwrite them
            // before build.
            typeface = Typeface.DEFAULT;
            // Set directly, so 16 is pixels and is not converted by the display metrics.
            textSize = 16;
            textColor = Color.BLACK;
        }

        public Builder withFontStyle(@NonNull final FontStyle fontStyle) {
            typeface = fontStyle.typeface;
            textSize = fontStyle.textSize;
            textColor = fontStyle.textColor;

            return this;
        }

        public Builder withTypeface(final Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder withTextSize(final float textSize, int unit) {
            // Converts to pixels now, so build stores pixels; for example, 16 sp with a scaled
            // density of 2 gives 32.
            this.textSize = TypedValue.applyDimension(unit, textSize, displayMetrics);
            return this;
        }

        public Builder withTextSize(final float textSize) {
            // Sizes with no unit are read as sp.
            return withTextSize(textSize, TypedValue.COMPLEX_UNIT_SP);
        }

        public Builder withTextColor(final int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FontStyle build() {
            return new FontStyle(typeface, textSize, textColor);
        }
    }
}

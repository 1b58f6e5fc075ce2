/*
 * Supplies the Canvas-backed pens, brushes, fonts, sprites and textures that AssetManagerBase
 * requests through its factory hooks. Brush creation dispatches on the runtime class of the style,
 * mapping each of the four known style kinds to its matching brush class and passing opacity and
 * mapping mode through. Pens, fonts and sprites wrap their inputs directly. Both texture methods
 * allocate a bitmap texture of the requested pixel size.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixvevio.drawing.common.AssetManagerBase;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.ISprite2D;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

final class CanvasAssetManager extends AssetManagerBase {
    @Override
    protected IPen2D createNewPenFrom(final PenStyle style, final float opacity) {
        return new PaintPen(style, opacity);
    }

    @Override
    protected IBrush2D createNewBrushFrom(final BrushStyle style, final TextureMappingMode mappingMode, final float opacity) {
        // The checks run in order and the first instanceof match wins, so a style class extending
        // one of these types gets that type's brush.
        if (style instanceof SolidBrushStyle) {
            final SolidBrushStyle solidBrushStyle = (SolidBrushStyle)style;
            return new SolidBrush(solidBrushStyle, opacity, mappingMode);
        }

        if (style instanceof LinearGradientBrushStyle) {
            final LinearGradientBrushStyle gradientBrushStyle = (LinearGradientBrushStyle)style;
            return new LinearGradientBrush(gradientBrushStyle, opacity, mappingMode);
        }

        if (style instanceof RadialGradientBrushStyle) {
            final RadialGradientBrushStyle gradientBrushStyle = (RadialGradientBrushStyle)style;
            return new RadialGradientBrush(gradientBrushStyle, opacity, mappingMode);
        }

        if (style instanceof TextureBrushStyle) {
            final TextureBrushStyle textureBrushStyle = (TextureBrushStyle)style;
            return new TextureBrush(textureBrushStyle, opacity, mappingMode);
        }

        // Any other style ends here with an IllegalArgumentException. This includes null, since
        // instanceof is false for null.
        throw new IllegalArgumentException("Unsupported brush style");
    }

    @Override
    protected IFont createNewFontFrom(final FontStyle style) {
        return new PaintFont(style);
    }

    @Override
    protected ISprite2D createNewSpriteFrom(final Bitmap bitmap, final RectF srcRect) {
        return new BitmapSprite(bitmap, srcRect);
    }

    @Override
    public ITexture2D createTexture(final int widthPx, final int heightPx) {
        return new BitmapTexture(widthPx, heightPx);
    }

    @Override
    public ITexture2D createCanvasTexture(final int widthPx, final int heightPx) {
        // Builds exactly the same kind of object as createTexture.
        return new BitmapTexture(widthPx, heightPx);
    }
}

// Stand-in for the charting library's IAssetManager2D (com.ixvevio, outside this tree): makes pens,
// brushes, fonts and textures.
package com.ixvevio.drawing.common;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface IAssetManager2D {
    IPen2D createPen(PenStyle style);

    IPen2D createPen(PenStyle style, float scale);

    IBrush2D createBrush(BrushStyle style);

    IBrush2D createBrush(BrushStyle style, TextureMappingMode mode);

    IBrush2D createBrush(BrushStyle style, TextureMappingMode mode, float scale);

    IFont createFont(FontStyle style);

    ISprite2D createSprite(Bitmap bitmap);

    ISprite2D createSprite(Bitmap bitmap, RectF uvMapping);

    ITexture2D createTexture(int width, int height);

    ITexture2D createCanvasTexture(int width, int height);
}

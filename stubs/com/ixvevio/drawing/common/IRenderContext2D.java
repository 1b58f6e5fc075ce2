// Stand-in for the charting library's IRenderContext2D (com.ixvevio, outside this tree): draws on a
// render surface.
package com.ixvevio.drawing.common;

import android.graphics.Canvas;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IDisposable;

public interface IRenderContext2D extends IDisposable {
    int getViewportWidth();

    int getViewportHeight();

    void drawLine(float x1, float y1, float x2, float y2, IPen2D pen);

    void drawRect(float x1, float y1, float x2, float y2, IPen2D pen);

    void fillRect(float x1, float y1, float x2, float y2, IBrush2D brush);

    void drawEllipse(float x, float y, float w, float h, IPen2D pen, IBrush2D brush);

    void drawEllipse(float x, float y, float w, float h, IPen2D pen);

    void drawEllipse(float x, float y, float w, float h, IBrush2D brush);

    void drawSprite(ISprite2D sprite, float x, float y);

    IPathDrawingContext beginLine(IPen2D pen, float x, float y);

    void drawRects(float[] rects, int startIndex, int valuesCount, IPen2D pen);

    void fillRects(float[] rects, int startIndex, int valuesCount, IBrush2D brush);

    void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IPen2D pen, IBrush2D brush);

    void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IPen2D pen);

    void drawEllipses(float[] centers, int startIndex, int valuesCount, float w, float h, IBrush2D brush);

    IPathDrawingContext beginTrianglesStrip(IBrush2D brush, float x, float y);

    void drawLines(float[] points, int valuesOffset, int valuesCount, IPen2D pen);

    void drawLinesStrip(float[] points, int valuesOffset, int valuesCount, IPen2D pen);

    void drawTrianglesStrip(float[] points, int valuesOffset, int valuesCount, IBrush2D brush);

    void drawSprites(float[] points, int startIndex, int valuesCount, ISprite2D sprite);

    void drawTexture(ITexture2D texture, float x1, float y1, float x2, float y2);

    void drawTexture(ITexture2D texture, float[] rects, int startIndex, int valuesCount);

    void drawCanvasTexture(ITexture2D texture, Action1<Canvas> drawAction);

    void setTexturePixels(ITexture2D texture, int[] pixels, int offset);

    void setTexturePixels(ITexture2D texture, int x, int y, int w, int h, int[] pixels, int offset);

    void clear();

    void setClipRect(float x1, float y1, float x2, float y2);

    void translate(float x, float y);

    void scale(float scaleX, float scaleY);

    void rotate(float angularDegrees);

    void save();

    void restore();

    void drawText(IFont font, float x, float y, int foreground, String text);

    ITextDrawingContext beginTextDrawing(IFont font, int foreground);
}

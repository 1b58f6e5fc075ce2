// Stand-in for the charting library's ITextDrawingContext (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

public interface ITextDrawingContext {
    ITextDrawingContext begin(IFont font, int color);

    ITextDrawingContext drawText(float x, float y, String text);

    void end();
}

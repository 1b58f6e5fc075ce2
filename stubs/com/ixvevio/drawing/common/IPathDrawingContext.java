// Stand-in for the charting library's IPathDrawingContext (com.ixvevio, outside this tree): draws a
// path point by point.
package com.ixvevio.drawing.common;

public interface IPathDrawingContext extends IDrawingContext {
    IPathDrawingContext begin(IPathColor pathColor, float startX, float startY);

    IPathDrawingContext moveTo(float x, float y);

    IPathDrawingContext moveToPoints(float[] points, int offset, int count);

    void end();
}

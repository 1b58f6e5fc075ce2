// Stand-in for the charting library's IDrawingContext (com.ixvevio, outside this tree): how series
// points are drawn.
package com.ixvevio.drawing.common;

public interface IDrawingContext {
}

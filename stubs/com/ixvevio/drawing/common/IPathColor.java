// Stand-in for the charting library's IPathColor (com.ixvevio, outside this tree): a pen or brush a
// path is drawn with.
package com.ixvevio.drawing.common;

public interface IPathColor {
    int getColorCode();

    boolean isTransparent();
}

// Stand-in for the charting library's Style (com.ixvevio, outside this tree): the base of pen, font
// and brush styles.
package com.ixvevio.drawing.common;

public abstract class Style {
    public abstract boolean isVisible();
}

// Stand-in for the charting library's IResizingGrip (com.ixvevio, outside this tree): the handle
// drawn at an annotation's corners.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;

public interface IResizingGrip {
    boolean isHit(float touchX, float touchY, float gripX, float gripY);

    void onDraw(Canvas canvas, float x, float y);
}

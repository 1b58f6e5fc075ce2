// Stand-in for the charting library's IFont (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixvevio.core.framework.IDisposable;

public interface IFont extends IDisposable {
    float getTextSize();

    Typeface getTypeFace();

    void measureText(String text, Rect outDesiredSize);
}

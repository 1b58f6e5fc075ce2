/*
 * Gives each subclass its own Paint, created with the object and exposed to drawing code through
 * getPaint.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Paint;

import com.ixvevio.core.framework.DisposableBase;

abstract class PaintBase extends DisposableBase {
    protected Paint paint = new Paint();

    public final Paint getPaint() {
        return paint;
    }
}

/*
 * Holds a bitmap and its top-left position, draws the bitmap onto a Canvas when asked, and records
 * that a draw happened.
 */
package com.ixmedor.app.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class Chip {
    /**
     * False until draw runs once; nothing here resets it.
     */
    public boolean isDraw;
    public float currentX;
    public float currentY;
    public Bitmap bitmap;

    public Chip(float currentX, float currentY, Bitmap bitmap) {
        this.currentX = currentX;
        this.currentY = currentY;
        this.bitmap = bitmap;
    }

    public float getCurrentX() {
        return currentX;
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public Bitmap getBtm() {
        return bitmap;
    }

    public void setBtm(Bitmap btm) {
        this.bitmap = btm;
    }

    /**
     * Draws with currentX/currentY as the bitmap's top-left corner, then sets isDraw and logs the
     * position under the tag gold.
     */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, currentX, currentY, paint);
        isDraw = true;
        Log.d("gold","draw currentX:"+currentX+" currentY:"+currentY);
    }
}

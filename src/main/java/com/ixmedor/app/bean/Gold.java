/*
 * Models one bitmap sprite moving in a straight line from a start point to an end point on a
 * Canvas. Each calculate() call advances the current point by speed pixels toward the end and sets
 * isPlayEnd once the point reaches or passes it. draw() paints the bitmap at the current point, so
 * calling it between steps shows the motion frame by frame.
 */
package com.ixmedor.app.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class Gold {
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float endX;
    public float endY;
    public boolean isPlayEnd;
    public Bitmap bmpGold;
    public int speed;

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public Bitmap getBmpGold() {
        return bmpGold;
    }

    public void setBmpGold(Bitmap bmpGold) {
        this.bmpGold = bmpGold;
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isPlayEnd() {
        return isPlayEnd;
    }

    public void setPlayEnd(boolean playEnd) {
        isPlayEnd = playEnd;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    /**
     * The current point starts equal to the start point; tx and ty set both.
     */
    public Gold(float tx, float ty, float endX, float endY, Bitmap bmpGold, int speed){
        this.startX = tx;
        this.startY = ty;
        this.currentX = tx;
        this.currentY = ty;
        this.endX = endX;
        this.endY = endY;
        this.bmpGold = bmpGold;
        this.speed = speed;
    }


    /**
     * The bitmap's top-left corner is placed at the current point, so the end coordinates also
     * refer to that corner, not the bitmap's centre.
     */
    public void draw(Canvas canvas, Paint paint){
        canvas.drawBitmap(bmpGold, currentX, currentY, paint);
        Log.d("gold", "draw currentX:" + currentX + " currentY:" + currentY);
    }

    /**
     * 按速度向终点移动一步，到达终点后标记结束
     */
    public void calculate(){
        // Direction comes from start versus end, not from the current point, so overshooting the
        // end never reverses the motion. Once set, isPlayEnd is never cleared by this method.
        float disY = endY - startY;
        float disX = endX - startX;
        // There are three cases: horizontal only, vertical only, or diagonal. When start equals
        // end no branch runs, so the sprite never moves and this method never sets isPlayEnd.
        if (disX != 0 && disY == 0){
            if(startX<endX){
                currentX += speed;
                if (currentX >= endX)
                    isPlayEnd = true;
            }else{
                currentX -= speed;
                if (currentX <= endX)
                    isPlayEnd = true;
            }
        }else if (disX == 0 && disY != 0){
            if(startY<endY){
                currentY += speed;
                if (currentY >= endY)
                    isPlayEnd = true;
            }else{
                currentY -= speed;
                if (currentY <= endY)
                    isPlayEnd = true;
            }
        } else if (disX != 0 && disY != 0){
            disY = Math.abs(endY - startY);
            disX = Math.abs(endX - startX);
            // The angle is taken from absolute distances, so it lies between 0 and 90 degrees and
            // only splits each step between the axes; each branch applies the signs. Example:
            // start (0,0), end (30,40) and speed 5 give about 53.13 degrees, so each call adds
            // about 3 to x and 4 to y. The trip ends after roughly ten calls, and float rounding
            // may add one more.
            double angle = Math.atan2(disY, disX) * 180 / Math.PI;
            if (startY <= endY){
                currentY += speed * Math.sin(angle*Math.PI/180);
                if (endX>=startX){
                    currentX += speed * Math.cos(angle*Math.PI/180);
                    // Both axes must reach or pass the end before the trip counts as finished.
                    if (currentX >= endX && currentY >= endY)
                        isPlayEnd = true;
                }else{
                    currentX -= speed * Math.cos(angle*Math.PI/180);
                    if (currentX <= endX && currentY >= endY)
                        isPlayEnd = true;
                }
            }else{
                currentY -= speed * Math.sin(angle*Math.PI/180);
                if (endX>=startX){
                    currentX += speed * Math.cos(angle*Math.PI/180);
                    if (currentX >= endX && currentY <= endY)
                        isPlayEnd = true;
                }else{
                    currentX -= speed * Math.cos(angle*Math.PI/180);
                    if (currentX <= endX && currentY <= endY)
                        isPlayEnd = true;
                }
            }
        }
        Log.d("gold", "currentX：" + currentX);
        Log.d("gold", "currentY：" + currentY);

        Log.d("gold", "gold isPlayEnd:" + (isPlayEnd?"true":"false"));
    }
}

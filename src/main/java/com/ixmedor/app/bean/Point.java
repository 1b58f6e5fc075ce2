package com.ixmedor.app.bean;

/**
 * Where a chip lands on the table.
 */
public class Point {
    private float x;
    private float y;
    /**
     * 1 for the up side, otherwise the down side.
     */
    private int flag;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

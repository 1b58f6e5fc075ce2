// Stand-in for the charting library's Size (com.ixvevio, outside this tree): a width and height in
// pixels.
package com.ixvevio.core.common;

public class Size {
    public static final Size Empty = new Size(0, 0);

    public float width;
    public float height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean isOnePixelSize() {
        return width == 1 && height == 1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }
}

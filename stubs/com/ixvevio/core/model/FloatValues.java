// Stand-in for the charting library's FloatValues (com.ixvevio, outside this tree): a growable
// array of float values.
package com.ixvevio.core.model;

import java.util.Arrays;

public class FloatValues implements IValues<Float> {
    private float[] items;
    private int size;

    public FloatValues() {
        this(16);
    }

    public FloatValues(int capacity) {
        items = new float[Math.max(capacity, 1)];
    }

    @Override
    public int size() {
        return size;
    }

    public float get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    public void set(int index, float value) {
        items[index] = value;
    }

    /**
     * The backing array; it may be longer than size().
     */
    public float[] getItemsArray() {
        return items;
    }

    public void add(float value) {
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    public void add(float[] values) {
        ensureCapacity(size + values.length);
        System.arraycopy(values, 0, items, size, values.length);
        size += values.length;
    }

    public void setSize(int newSize) {
        ensureCapacity(newSize);
        size = newSize;
    }

    public void clear() {
        size = 0;
    }

    public void disposeItems() {
        items = new float[1];
        size = 0;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > items.length) {
            items = Arrays.copyOf(items, Math.max(capacity, items.length * 2));
        }
    }
}

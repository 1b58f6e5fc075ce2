// Stand-in for the charting library's DoubleValues (com.ixvevio, outside this tree): a growable
// array of double values.
package com.ixvevio.core.model;

import java.util.Arrays;

public class DoubleValues implements IValues<Double> {
    private double[] items;
    private int size;

    public DoubleValues() {
        this(16);
    }

    public DoubleValues(int capacity) {
        items = new double[Math.max(capacity, 1)];
    }

    @Override
    public int size() {
        return size;
    }

    public double get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    public void set(int index, double value) {
        items[index] = value;
    }

    /**
     * The backing array; it may be longer than size().
     */
    public double[] getItemsArray() {
        return items;
    }

    public void add(double value) {
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    public void add(double[] values) {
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
        items = new double[1];
        size = 0;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > items.length) {
            items = Arrays.copyOf(items, Math.max(capacity, items.length * 2));
        }
    }
}

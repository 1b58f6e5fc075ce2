// Stand-in for the charting library's IntegerValues (com.ixvevio, outside this tree): a growable
// array of int values.
package com.ixvevio.core.model;

import java.util.Arrays;

public class IntegerValues implements IValues<Integer> {
    private int[] items;
    private int size;

    public IntegerValues() {
        this(16);
    }

    public IntegerValues(int capacity) {
        items = new int[Math.max(capacity, 1)];
    }

    @Override
    public int size() {
        return size;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    public void set(int index, int value) {
        items[index] = value;
    }

    /**
     * The backing array; it may be longer than size().
     */
    public int[] getItemsArray() {
        return items;
    }

    public void add(int value) {
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    public void add(int[] values) {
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
        items = new int[1];
        size = 0;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > items.length) {
            items = Arrays.copyOf(items, Math.max(capacity, items.length * 2));
        }
    }
}

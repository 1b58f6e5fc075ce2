// Stand-in for the charting library's list columns (com.ixvevio, outside this tree): the ISciList
// that SciListFactory and FifoBufferFactory hand out. A positive capacity makes it a FIFO buffer
// that drops its oldest value when full.
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps values in an ArrayList and answers every minimum, maximum and search by a linear scan,
 * reading numbers through the IMath that GenericMathFactory gives for the element class, so a
 * class without one throws when the list is built. Only add(int, T) enforces the FIFO capacity:
 * after each insert that takes the size past it, index 0 is removed. The addRange overloads go
 * through add; set, setRange, setSize and removeRange do not. Null and NaN values are skipped when
 * finding a minimum or maximum, and getMinMax leaves the range untouched when no value in the
 * window counts.
 */
class SciList<T> extends AbstractList<T> implements ISciList<T> {
    private final ArrayList<T> items;
    private final IMath<T> math;
    private final int fifoCapacity;

    SciList(Class<T> type, int initialCapacity, int fifoCapacity) {
        this.items = new ArrayList<>(Math.max(initialCapacity, 0));
        this.math = GenericMathFactory.create(type);
        this.fifoCapacity = fifoCapacity;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T set(int index, T value) {
        return items.set(index, value);
    }

    @Override
    public void add(int index, T value) {
        items.add(index, value);
        modCount++;
        if (fifoCapacity > 0 && items.size() > fifoCapacity) {
            items.remove(0);
        }
    }

    @Override
    public T remove(int index) {
        modCount++;
        return items.remove(index);
    }

    @Override
    public void clear() {
        modCount++;
        items.clear();
    }

    @Override
    public void addRange(Iterable<T> values) {
        addRange(size(), values);
    }

    @Override
    public void addRange(T[] values) {
        addRange(size(), values);
    }

    @Override
    public void addRange(IValues<T> values) {
        addRange(size(), values);
    }

    @Override
    public void addRange(int index, Iterable<T> values) {
        for (T value : values) {
            add(index++, value);
        }
    }

    @Override
    public void addRange(int index, T[] values) {
        for (T value : values) {
            add(index++, value);
        }
    }

    @Override
    public void addRange(int index, IValues<T> values) {
        for (T value : toList(values)) {
            add(index++, value);
        }
    }

    @Override
    public void setRange(int index, Iterable<T> values) {
        for (T value : values) {
            set(index++, value);
        }
    }

    @Override
    public void setRange(int index, T[] values) {
        for (T value : values) {
            set(index++, value);
        }
    }

    @Override
    public void setRange(int index, IValues<T> values) {
        for (T value : toList(values)) {
            set(index++, value);
        }
    }

    @Override
    public void removeRange(int startIndex, int count) {
        modCount++;
        items.subList(startIndex, startIndex + count).clear();
    }

    @Override
    public void setSize(int size) {
        while (items.size() > size) {
            items.remove(items.size() - 1);
        }
        while (items.size() < size) {
            items.add(math.getZeroValue());
        }
        modCount++;
    }

    @Override
    public T getMinimum() {
        T result = null;
        for (T value : items) {
            if (isDefined(value) && (result == null || math.compare(value, result) < 0)) {
                result = value;
            }
        }
        return result;
    }

    @Override
    public T getMaximum() {
        T result = null;
        for (T value : items) {
            if (isDefined(value) && (result == null || math.compare(value, result) > 0)) {
                result = value;
            }
        }
        return result;
    }

    @Override
    public void getMinMax(int startIndex, int endIndex, IRange range) {
        getMinMax(startIndex, endIndex, range, false);
    }

    @Override
    public void getMinMaxPositive(int startIndex, int endIndex, IRange range) {
        getMinMax(startIndex, endIndex, range, true);
    }

    private void getMinMax(int startIndex, int endIndex, IRange range, boolean positiveOnly) {
        T min = null;
        T max = null;
        for (int i = Math.max(startIndex, 0), end = Math.min(endIndex, items.size()); i < end; i++) {
            final T value = items.get(i);
            if (!isDefined(value) || (positiveOnly && math.toDouble(value) <= 0)) {
                continue;
            }
            if (min == null || math.compare(value, min) < 0) {
                min = value;
            }
            if (max == null || math.compare(value, max) > 0) {
                max = value;
            }
        }
        if (min != null) {
            range.setMinMax((Comparable) min, (Comparable) max);
        }
    }

    @Override
    public void getDoubleValues(DoubleValues values, IntegerValues indices) {
        final int count = indices.size();
        values.setSize(count);
        final double[] target = values.getItemsArray();
        for (int i = 0; i < count; i++) {
            target[i] = math.toDouble(items.get(indices.get(i)));
        }
    }

    @Override
    public int findIndex(T value, SearchMode searchMode) {
        final double target = math.toDouble(value);
        final int count = items.size();
        int result = -1;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            final double current = math.toDouble(items.get(i));
            switch (searchMode) {
                case Exact:
                    if (current == target) {
                        return i;
                    }
                    break;
                case Nearest:
                    if (Math.abs(current - target) < best) {
                        best = Math.abs(current - target);
                        result = i;
                    }
                    break;
                case RoundDown:
                    if (current <= target && target - current < best) {
                        best = target - current;
                        result = i;
                    }
                    break;
                case RoundUp:
                    if (current >= target && current - target < best) {
                        best = current - target;
                        result = i;
                    }
                    break;
            }
        }
        return result;
    }

    private boolean isDefined(T value) {
        return value != null && !math.isNan(value);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> toList(IValues<T> values) {
        final List<Object> result = new ArrayList<>(values.size());
        if (values instanceof DoubleValues) {
            for (int i = 0; i < values.size(); i++) {
                result.add(((DoubleValues) values).get(i));
            }
        } else if (values instanceof FloatValues) {
            for (int i = 0; i < values.size(); i++) {
                result.add(((FloatValues) values).get(i));
            }
        } else if (values instanceof IntegerValues) {
            for (int i = 0; i < values.size(); i++) {
                result.add(((IntegerValues) values).get(i));
            }
        }
        return (List<T>) result;
    }
}

/*
 * Holds a range's min and max, along with the IMath used for arithmetic on them, and reports
 * changes to registered observers. The setters, set, union and both clipTo methods all end in
 * setMax, setMin or setMinMax. Those compare values with Objects.equals and notify only on a real
 * change, passing the old and new bounds plus a code for which bound moved. Equality depends on
 * the concrete class and on both bounds.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.numerics.math.IMath;

import java.util.ArrayList;
import java.util.Objects;

/*
 * Base implementation for range models. 
 */
public abstract class RangeBase<T extends Comparable<T>> implements IRange<T>
{
    /**
     * Kept in registration order, which is also the order of notification. add ignores duplicates,
     * and access is guarded by this object's monitor.
     */
    private final ArrayList<IRangeChangeObserver<T>> observers = new ArrayList<IRangeChangeObserver<T>>();

    private T max;
    private T min;

    protected final IMath<T> math;

    protected RangeBase(T min, T max, IMath<T> math)
    {
        this.max = max;
        this.min = min;
        this.math = math;
    }

    /**
     * Copies only the bounds, so observers of the source range are not carried over.
     */
    protected RangeBase(RangeBase<T> range, IMath<T> math)
    {
        this(range.min, range.max, math);
    }

    @Override
    public final T getMax()
    {
        return max;
    }

    @Override
    public final void setMax(T max)
    {
        if (!Objects.equals(this.max, max))
        {
            T oldMax = this.max;
            this.max = max;

            // metadata 1: only max changed
            notifyObservers(min, oldMax, min, this.max, 1);
        }
    }

    @Override
    public final T getMin()
    {
        return min;
    }

    @Override
    public final void setMin(T min)
    {
        if (!Objects.equals(this.min, min))
        {
            T oldMin = this.min;
            this.min = min;

            // metadata 2: only min changed
            notifyObservers(oldMin, max, this.min, max, 2);
        }
    }

    @Override
    public T getDiff()
    {
        return math.substract(max, min);
    }

    @Override
    public final void setMinMax(T min, T max)
    {
        if (!Objects.equals(this.min, min) || !Objects.equals(this.max, max))
        {
            T oldMin = this.min;
            T oldMax = this.max;

            this.min = min;
            this.max = max;

            // metadata 0: min and max changed together
            notifyObservers(oldMin, oldMax, this.min, this.max, 0);
        }
    }

    @Override
    public final void set(IRange<T> range)
    {
        setMinMax(range.getMin(), range.getMax());
    }

    @Override
    public final void setMinMaxWithLimit(double min, double max, IRange<T> limit)
    {
        // Example: min -5 and max 50 with a limit of 0..10 give 0..10, which the subclass then
        // converts back to T.
        min = Math.max(min, limit.getMinAsDouble());
        max = Math.min(max, limit.getMaxAsDouble());

        setMinMaxDouble(min, max);
    }

    @Override
    public boolean getIsDefined()
    {
        return ComparableUtil.isDefined(min) && ComparableUtil.isDefined(max);
    }

    @Override
    public boolean getIsZero()
    {
        // Compares exactly with math's zero value. DoubleRange and FloatRange override this to use
        // DoubleUtil.isZero.
        return getDiff().compareTo(math.getZeroValue()) == 0;
    }

    @Override
    public final boolean getIsMinMaxValid()
    {
        // Throws if min is null. Equal bounds count as valid.
        return min.compareTo(max) <= 0;
    }

    @Override
    public final boolean isValueWithinRange(T value)
    {
        return min.compareTo(value) <= 0 && max.compareTo(value) >= 0;
    }

    @Override
    public final void union(IRange<T> range)
    {
        union(range.getMin(), range.getMax());
    }

    @Override
    public final void union(final T min, final T max)
    {
        // Widens the range to cover both inputs, so 0..5 united with 3..8 gives 0..8. Any gap
        // between two disjoint ranges is included.
        setMinMax(ComparableUtil.min(this.min, min), ComparableUtil.max(this.max, max));
    }

    @Override
    public final void clipTo(IRange<T> otherRange)
    {
        T otherMin = otherRange.getMin();
        T otherMax = otherRange.getMax();

        clampTo(otherMin, otherMax);
    }

    @Override
    public final void clipTo(IRange<T> otherRange, RangeClipMode clipMode)
    {
        T otherMin, otherMax;

        switch (clipMode)
        {
            // Min mode clips only the lower bound by passing the current max as the limit, and Max
            // mode does the reverse.
            case Min:
                otherMin = otherRange.getMin();
                otherMax = this.max;
                break;
            case Max:
                otherMin = this.min;
                otherMax = otherRange.getMax();
                break;

            default:
                otherMin = otherRange.getMin();
                otherMax = otherRange.getMax();
                break;
        }

        clampTo(otherMin, otherMax);
    }

    /**
     * Intersects with otherMin..otherMax and falls back to the other bounds when there is no
     * overlap. Example: 0..10 with 5..20 gives 5..10, while 0..3 or 30..40 with 5..20 gives 5..20.
     */
    private void clampTo(T otherMin, T otherMax)
    {
        T newMax = ComparableUtil.min(max, otherMax);
        T newMin = ComparableUtil.max(min, otherMin);

        // A new min beyond the other max, as when this range lies wholly above the limit, is reset
        // to the other min.
        if (newMin.compareTo(otherMax) > 0)
        {
            newMin = otherMin;
        }

        if (newMax.compareTo(min) < 0)
        {
            newMax = otherMax;
        }

        // Only an ordered intersection is kept; otherwise the other bounds are applied unchanged.
        if (newMin.compareTo(newMax) <= 0)
        {
            otherMin = newMin;
            otherMax = newMax;
        }

        setMinMax(otherMin, otherMax);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Because getClass is compared, ranges of different concrete classes are unequal even when
        // their bounds match, such as an IntegerRange and an IndexRange.
        if (o == null || getClass() != o.getClass()) return false;

        RangeBase rangeBase = (RangeBase) o;

        // Both bounds must be non-null here and in hashCode, or a NullPointerException is thrown.
        return max.equals(rangeBase.max) && min.equals(rangeBase.min);
    }

    @Override
    public int hashCode()
    {
        int result = max.hashCode();
        result = 31 * result + min.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return String.format("%s (Min = %s, Max = %s)", getClass().toString(), min.toString(), max.toString());
    }

    @Override
    public final void addRangeChangeObserver(IRangeChangeObserver<T> observer)
    {
        Guard.notNull(observer, "observer");
        synchronized (this)
        {
            if (!observers.contains(observer))
            {
                observers.add(observer);
            }
        }
    }

    private synchronized void notifyObservers(final T oldMin, final T oldMax,
                                              final T newMin, final T newMax,
                                              final int metadata)
    {
        // Copying lets an observer add or remove observers during its callback, which the
        // reentrant monitor allows, without disturbing this loop. Callbacks run while this
        // object's monitor is held.
        final ArrayList<IRangeChangeObserver<T>> snapshot = new ArrayList<IRangeChangeObserver<T>>(observers);
        int size = snapshot.size();
        for (int i = 0; i < size; i++)
        {
            snapshot.get(i).onRangeChanged(oldMin, oldMax, newMin, newMax, metadata);
        }
    }

    @Override
    public final synchronized void removeRangeChangeObserver(IRangeChangeObserver<T> observer)
    {
        observers.remove(observer);
    }

    @Override
    public abstract IRange<T> clone() throws CloneNotSupportedException;
}

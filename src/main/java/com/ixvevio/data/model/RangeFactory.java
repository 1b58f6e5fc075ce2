/*
 * Creates ranges by value class and clones existing ones. A static map from Double, Float,
 * Integer, Short, Long and Date to Factory instances backs both newRange methods, and each factory
 * returns a fresh default range or a typed array. For a class with no entry, such as Byte,
 * newRange returns null, and Integer maps to IntegerRange rather than IndexRange.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.common.Factory;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RangeFactory
{
    /**
     * Delegates to the range's own clone. If that throws CloneNotSupportedException, the exception
     * is passed to IxveVioDebugLogger and null is returned, so callers must handle null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> clone(IRange<T> itemToClone)
    {
        IRange<T> clonedRange = null;
        try
        {
            clonedRange = (IRange<T>)itemToClone.clone();
        }
        catch (CloneNotSupportedException e)
        {
            IxveVioDebugLogger.instance().handleException(e);
        }

        return clonedRange;
    }

    /**
     * The lookup uses the exact class, so a subclass of a registered type finds no factory.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> valueType)
    {
        IRange<T> newRange = null;

        Factory<IRange> factory = factories.get(valueType);

        if(factory != null)
        {
            newRange = (IRange<T>)factory.create();
        }

        return newRange;
    }

    /**
     * Builds a default range and then sets its bounds, so newRange(Integer.class, 1, 5) turns an
     * IntegerRange at 0..0 into 1..5. The change notification reaches no one, because the new
     * range has no observers yet.
     */
    @SuppressWarnings("unchecked") // cast to generic type
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> type, T min, T max)
    {
        IRange<T> newRange = null;

        Factory<IRange> factory = factories.get(type);

        if(factory != null)
        {
            newRange = (IRange<T>)factory.create();
            newRange.setMinMax(min, max);
        }

        return newRange;
    }

    /**
     * Each create call returns a new DoubleRange at 0..0. createArray returns a DoubleRange[]
     * typed as IRange[], so storing any other kind of range in it throws ArrayStoreException.
     */
    public static final Factory<IRange> DOUBLE_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private DoubleRange newRange()
        {
            return new DoubleRange();
        }

        private DoubleRange[] newRangeArray(int length)
        {
            return new DoubleRange[length];
        }
    };

    /**
     * Follows the same pattern for FloatRange, starting at 0..0.
     */
    public static final Factory<IRange> FLOAT_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private FloatRange newRange()
        {
            return new FloatRange();
        }

        private FloatRange[] newRangeArray(int length)
        {
            return new FloatRange[length];
        }
    };

    /**
     * Follows the same pattern for IntegerRange; IndexRange is never produced by this factory.
     */
    public static final Factory<IRange> INTEGER_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private IntegerRange newRange()
        {
            return new IntegerRange();
        }

        private IntegerRange[] newRangeArray(int length)
        {
            return new IntegerRange[length];
        }
    };

    /**
     * Follows the same pattern for ShortRange.
     */
    public static final Factory<IRange> SHORT_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private ShortRange newRange()
        {
            return new ShortRange();
        }

        private ShortRange[] newRangeArray(int length)
        {
            return new ShortRange[length];
        }
    };

    /**
     * Follows the same pattern for LongRange.
     */
    public static final Factory<IRange> LONG_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private LongRange newRange()
        {
            return new LongRange();
        }

        private LongRange[] newRangeArray(int length)
        {
            return new LongRange[length];
        }
    };

    /**
     * Follows the same pattern for DateRange, whose default bounds are both
     * DateUtil.DATE_MAX_VALUE.
     */
    public static final Factory<IRange> DATE_RANGE_FACTORY = new Factory<IRange>()
    {
        @Override
        public IRange create()
        {
            return newRange();
        }

        @Override
        public IRange[] createArray(int length)
        {
            return newRangeArray(length);
        }

        private DateRange newRange()
        {
            return new DateRange();
        }

        private DateRange[] newRangeArray(int length)
        {
            return new DateRange[length];
        }
    };

    /**
     * Keyed by exact value class. It is written only in the static block below and read by both
     * newRange methods.
     */
    private static final Map<Class<? extends Comparable>, Factory<IRange>> factories = new HashMap<Class<? extends Comparable>, Factory<IRange>>();

    /**
     * Static initializers run in textual order, so all six factory fields are assigned before this
     * block stores them.
     */
    static
    {
        factories.put(Double.class, DOUBLE_RANGE_FACTORY);
        factories.put(Float.class, FLOAT_RANGE_FACTORY);
        factories.put(Integer.class, INTEGER_RANGE_FACTORY);
        factories.put(Short.class, SHORT_RANGE_FACTORY);
        factories.put(Long.class, LONG_RANGE_FACTORY);
        factories.put(Date.class, DATE_RANGE_FACTORY);
    }
}

// Stand-in for the charting library's GenericMathFactory (com.ixvevio, outside this tree): the
// IMath of each value type.
package com.ixvevio.data.numerics.math;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps seven boxed classes to one shared IMath each. Lookup uses the exact class, so a subclass or
 * a primitive class object throws UnsupportedOperationException.
 */
@SuppressWarnings("unchecked")
public final class GenericMathFactory {
    public static final IMath<Double> DOUBLE_MATH = new NumberMath.DoubleMath();
    public static final IMath<Float> FLOAT_MATH = new NumberMath.FloatMath();
    public static final IMath<Integer> INTEGER_MATH = new NumberMath.IntegerMath();
    public static final IMath<Long> LONG_MATH = new NumberMath.LongMath();
    public static final IMath<Short> SHORT_MATH = new NumberMath.ShortMath();
    public static final IMath<Byte> BYTE_MATH = new ByteMath();
    public static final IMath<Date> DATE_MATH = new DateMath();

    private static final Map<Class<?>, IMath<?>> MATHS = new HashMap<>();

    static {
        MATHS.put(Double.class, DOUBLE_MATH);
        MATHS.put(Float.class, FLOAT_MATH);
        MATHS.put(Integer.class, INTEGER_MATH);
        MATHS.put(Long.class, LONG_MATH);
        MATHS.put(Short.class, SHORT_MATH);
        MATHS.put(Byte.class, BYTE_MATH);
        MATHS.put(Date.class, DATE_MATH);
    }

    private GenericMathFactory() {
    }

    public static <T> IMath<T> create(Class<T> type) {
        final IMath<?> math = MATHS.get(type);
        if (math == null) {
            throw new UnsupportedOperationException("No math for " + type);
        }
        return (IMath<T>) math;
    }
}

/*
 * Argument checks that throw when a condition fails and return nothing, or the cast value for type
 * checks. False predicates, null values and NaN raise IllegalArgumentException; failed type checks
 * and values DoubleUtil does not accept as real raise UnsupportedOperationException; as returns
 * null instead of throwing.
 */
package com.ixvevio.core.utility;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Guard
{
    public static void isTrue(boolean predicate, String message)
    {
        if (!predicate)
        {
            throw new IllegalArgumentException(message);
        }
    }
    
    public static void notNull(Object value, String message)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T instanceOf(Object value, Class<T> clazz)
    {
        // isInstance is false for null, so a null value also throws here.
        if (!clazz.isInstance(value))
        {
            throw new UnsupportedOperationException(String.format("Expected instance of %s", clazz.getSimpleName()));
        }

        return clazz.cast(value);
    }

    @NonNull public static <T> T instanceOfAndNotNull(Object value, Class<T> clazz)
    {
        // The only difference from instanceOf is this clearer message for null.
        if (value == null)
        {
            throw new UnsupportedOperationException(String.format("Expected non null instance of %s", clazz.getSimpleName()));
        }

        return Guard.instanceOf(value, clazz);
    }

    @Nullable public static <T> T as(Object value, Class<T> clazz)
    {
        // Null input and a value of another type both give null, so the result alone can't tell
        // them apart.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static void argumentIsRealNumber(final double value)
    {
        if(!DoubleUtil.isRealNumber(value))
        {
            // What counts as real is decided by DoubleUtil.isRealNumber.
            throw new UnsupportedOperationException(String.format("Value %s is not a real number", Double.toString(value)));
        }
    }

    public static void argumentIsNotNan(final double value)
    {
        if(Double.isNaN(value))
        {
            throw new IllegalArgumentException("Value is Double.NaN");
        }
    }
}

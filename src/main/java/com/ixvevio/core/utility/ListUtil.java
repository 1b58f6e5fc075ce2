/*
 * Query helpers over a List that walk it by index with the size read once. Null stands for "no
 * match", so the first and single variants throw whenever the default variant returns null,
 * including when the matching element is itself null. where and select build new lists and leave
 * the input untouched.
 */
package com.ixvevio.core.utility;

import com.ixvevio.core.common.Func1;
import com.ixvevio.core.common.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ListUtil
{
    public static <T> boolean isNullOrEmpty(List<T> that)
    {
        return that == null || that.isEmpty();
    }

    public static <T> T firstOrDefault(List<T> that)
    {
        // An empty list and a list whose first element is null both give null.
        return that.isEmpty() ? null : that.get(0);
    }

    public static <T> T firstOrDefault(List<T> that, Predicate<T> predicate)
    {
        final int size = that.size();

        // Returns the earliest match in list order and stops there, so the predicate is not called
        // on later items.
        for (int i = 0; i < size; i++)
        {
            final T item = that.get(i);

            if (predicate.select(item))
            {
                return item;
            }
        }

        return null;
    }

    public static <T> T first(List<T> that)
    {
        final T result = firstOrDefault(that);

        if (result == null)
        {
            throw new UnsupportedOperationException("There is no match");
        }

        return result;
    }

    public static <T> T first(List<T> that, Predicate<T> predicate)
    {
        final T result = firstOrDefault(that, predicate);

        if (result == null)
        {
            throw new UnsupportedOperationException("There is no match");
        }

        return result;
    }

    /**
     * Scans the whole list; with [a, b, a] and a predicate matching a, the third item finds result
     * already set and throws.
     */
    public static <T> T singleOrDefault(List<T> that, Predicate<T> predicate)
    {
        T result = null;
        final int size = that.size();

        for (int i = 0; i < size; i++)
        {
            final T item = that.get(i);

            if (predicate.select(item))
            {
                if (result != null)
                {
                    // The exception is raised on the second match, before the rest of the list is
                    // checked.
                    throw new UnsupportedOperationException("There is more than on element");
                }
                else
                {
                    result = item;
                }
            }
        }

        return result;
    }

    public static <T> T single(List<T> that, Predicate<T> predicate)
    {
        final T result = singleOrDefault(that, predicate);

        if (result == null)
        {
            throw new UnsupportedOperationException("There is no match");
        }

        return result;
    }

    /**
     * Returns false for an empty list and stops at the first match.
     */
    public static <T> boolean any(List<T> that, Predicate<T> predicate)
    {
        final int size = that.size();
        for(int i = 0; i < size; i++)
        {
            if(predicate.select(that.get(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for an empty list and stops at the first element that fails.
     */
    public static <T> boolean all(List<T> that, Predicate<T> predicate)
    {
        final int size = that.size();
        for(int i = 0; i < size; i++)
        {
            if(!predicate.select(that.get(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches keep their original order.
     */
    public static <T> List<T> where(List<T> that, Predicate<T> predicate)
    {
        List<T> result = new ArrayList<>();
        final int size = that.size();
        T item;
        for (int i = 0; i < size; i++)
        {
            item = that.get(i);
            if(predicate.select(item))
            {
                result.add(item);
            }
        }
        return result;
    }

    public static <T, TResult> List<TResult> select(List<T> that, Func1<T, TResult> selector)
    {
        final int size = that.size();
        // Sized up front because exactly one result is added per input element.
        List<TResult> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++)
        {
            result.add(selector.func(that.get(i)));
        }
        return result;
    }

    /**
     * contains compares with equals and scans the list, so each call is linear in its size; an
     * item already present is not added again.
     */
    public static <T> void safeAdd(List<T> that, T item)
    {
        if(!that.contains(item))
        {
            that.add(item);
        }
    }
}

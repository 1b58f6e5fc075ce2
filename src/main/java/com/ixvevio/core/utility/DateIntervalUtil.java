/*
 * Converts interval lengths in seconds, minutes, hours, days, weeks, months or years into whole
 * milliseconds. Weeks, months and years are first turned into days with fixed average lengths, and
 * every unit ends in scaleToTicks, which rejects NaN and rounds to the nearest millisecond.
 */
package com.ixvevio.core.utility;

public class DateIntervalUtil
{
    /**
     * One twelfth of DAYS_IN_YEAR, so fromMonths(1) is 30.436875 * 86400000 = 2629746000 ms.
     */
    public static final double DAYS_IN_MONTH = 30.436875;
    public static final double DAYS_IN_YEAR = 365.2425;

    public static long fromSeconds(double interval)
    {
        return scaleToTicks(interval, 1000);
    }

    public static long fromMinutes(double interval)
    {
        return scaleToTicks(interval, 60000);
    }

    public static long fromHours(double interval)
    {
        return scaleToTicks(interval, 3600000);
    }

    public static long fromDays(double interval)
    {
        return scaleToTicks(interval, 86400000);
    }

    public static long fromWeeks(double interval)
    {
        return fromDays(interval * 7d);
    }

    public static long fromMonths(double interval)
    {
        return fromDays(interval * DAYS_IN_MONTH);
    }

    public static long fromYears(double interval)
    {
        return fromDays(interval * DAYS_IN_YEAR);
    }

    private static long scaleToTicks(final double interval, final int scale)
    {
        if (Double.isNaN(interval))
            throw new IllegalArgumentException("value can't be NULL");

        // Adding 0.5 of the sign's direction before the cast, which truncates, rounds half away
        // from zero: 0.0016 s gives 1.6 + 0.5 = 2.1, so 2; -0.0006 s gives -0.6 - 0.5 = -1.1, so
        // -1.
        return (long) ((interval >= 0 ? 0.5 : -0.5) + interval * scale);
    }
}

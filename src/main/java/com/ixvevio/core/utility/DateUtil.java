/*
 * Advances, aligns and rounds up millisecond timestamps by intervals, treating multiples of the
 * average year, half year, quarter and month from DateIntervalUtil as calendar units. Each
 * instance owns one UTC GregorianCalendar that every method shares: a call loads the timestamp
 * into it, works on its fields, reads the result and clears it in a finally block.
 * roundCalendarToInterval holds the rounding rules, and isDivisibleBy reuses them to test
 * alignment. Intervals that are not such multiples fall back to plain millisecond arithmetic.
 */
package com.ixvevio.core.utility;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil
{
    /**
     * Indexed by Calendar.MONTH, so entries 0 to 11 are January to December; true marks months
     * that begin a quarter.
     */
    private static final boolean[] quarterMonths = new boolean[]{true, false, false, true, false, false, true, false, false, true, false, false, true};
    private static final boolean[] halfYearMonths = new boolean[]{true, false, false, false, false, false, true, false, false, false, false, false, true};

    /**
     * These come to 31556952000, 15778476000, 7889238000 and 2629746000 ms, so a year is exactly
     * 12 months, two half years or four quarters.
     */
    private static final long yearTicks = DateIntervalUtil.fromYears(1);
    private static final long halfYearTicks = DateIntervalUtil.fromMonths(6);
    private static final long quarterTicks = DateIntervalUtil.fromMonths(3);
    private static final long monthTicks = DateIntervalUtil.fromMonths(1);

    public static final long DATE_MIN_TICKS_VALUE = 0; // 01/01/1970 UTC 00:00:00
    public static final long DATE_MAX_TICKS_VALUE = 315555177599999L;

    public static final Date DATE_MIN_VALUE = new Date(DATE_MIN_TICKS_VALUE);
    public static final Date DATE_MAX_VALUE = new Date(DATE_MAX_TICKS_VALUE);

    private final Calendar calendar;

    public DateUtil()
    {
        // UTC makes the day and month fields independent of the device's default zone.
        calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        calendar.clear();
    }

    public boolean isAdditionValid(final long date, final long intervalTicks)
    {
        // The result is false when the sum equals the bound exactly.
        return date + intervalTicks < DATE_MAX_TICKS_VALUE;
    }

    public long addDelta(final long date, final long intervalTicks)
    {
        // A year multiple is also a month multiple, so years are tested first; calendar addition
        // then follows real month and leap-year lengths instead of the average year.
        if (DoubleUtil.isDivisibleBy(intervalTicks, yearTicks))
        {
            try
            {
                calendar.setTimeInMillis(date);
                final int years = (int) (intervalTicks / yearTicks);
                calendar.add(Calendar.YEAR, years);
                return calendar.getTimeInMillis();
            }
            finally
            {
                // Clearing after every use leaves the shared calendar blank for the next call.
                calendar.clear();
            }
        }
        else if (DoubleUtil.isDivisibleBy(intervalTicks, monthTicks))
        {
            try
            {
                calendar.setTimeInMillis(date);
                final int months = (int) (intervalTicks / monthTicks);
                calendar.add(Calendar.MONTH, months);
                return calendar.getTimeInMillis();
            }
            finally
            {
                calendar.clear();
            }
        }
        else
        {
            return date + intervalTicks;
        }
    }

    public boolean isDivisibleBy(final long currentDataValue, final long interval)
    {
        try
        {
            calendar.setTimeInMillis(currentDataValue);

            // Years are checked with the plain remainder, and only day 1 of January is tested.
            if (interval % yearTicks == 0 && calendar.get(Calendar.DAY_OF_MONTH) == 1 && calendar.get(Calendar.MONTH) == 0)
            {
                return true;
            }
            else if (interval % monthTicks == 0 && interval % quarterTicks != 0 && calendar.get(Calendar.DAY_OF_MONTH) == 1)
            {
                return true;
            }
            else
            {
                // A timestamp is aligned exactly when rounding it up leaves it unchanged.
                roundCalendarToInterval(calendar, interval);
                return currentDataValue == calendar.getTimeInMillis();
            }
        }
        finally
        {
            calendar.clear();
        }
    }

    public long roundUp(final long currentDataValue, final long interval)
    {
        try
        {
            calendar.setTimeInMillis(currentDataValue);
            roundCalendarToInterval(calendar, interval);
            return calendar.getTimeInMillis();
        }
        finally
        {
            calendar.clear();
        }
    }

    /**
     * Moves the calendar to the next boundary of the interval, leaving it alone when its day and
     * month already sit on one.
     */
    private static void roundCalendarToInterval(final Calendar calendar, final long interval)
    {
        if (DoubleUtil.isDivisibleBy(interval, yearTicks))
        {
            long yearsInterval = interval / yearTicks;
            if (calendar.get(Calendar.DAY_OF_MONTH) != 1 || calendar.get(Calendar.MONTH) != Calendar.JANUARY || !DoubleUtil.isDivisibleBy(calendar.get(Calendar.YEAR), yearsInterval))
            {
                // The candidate year is one past the current year, rounded by DoubleUtil for the
                // year count, and the result is midnight on January 1.
                final int roundedYear = (int) DoubleUtil.roundUp(calendar.get(Calendar.YEAR) + 1, yearsInterval);
                calendar.clear();
                calendar.set(roundedYear, Calendar.JANUARY, 1);
            }
        }
        else if (DoubleUtil.isDivisibleBy(interval, halfYearTicks))
        {
            if (calendar.get(Calendar.DAY_OF_MONTH) != 1 || !halfYearMonths[calendar.get(Calendar.MONTH)])
            {
                // Month 12 is passed on purpose; setYearAndMonth turns it into January of the next
                // year, so 10 August 2023 becomes 1 January 2024.
                final int roundedMonth = (calendar.get(Calendar.MONTH) < 6) ? Calendar.JULY : (Calendar.JANUARY + 12);
                // The year is read before setYearAndMonth clears the calendar.
                setYearAndMonth(calendar, calendar.get(Calendar.YEAR), roundedMonth);
            }
        }
        else if (DoubleUtil.isDivisibleBy(interval, quarterTicks))
        {
            if (calendar.get(Calendar.DAY_OF_MONTH) != 1 || !quarterMonths[calendar.get(Calendar.MONTH)])
            {
                // For example 20 May, month 4, rounds to 1 July of the same year, and any November
                // date to 1 January of the next year.
                final int roundedMonth;

                if (calendar.get(Calendar.MONTH) < 3)
                {
                    roundedMonth = Calendar.APRIL;
                }
                else if (calendar.get(Calendar.MONTH) < 6)
                {
                    roundedMonth = Calendar.JULY;
                }
                else if (calendar.get(Calendar.MONTH) < 9)
                {
                    roundedMonth = Calendar.OCTOBER;
                }
                else
                {
                    roundedMonth = Calendar.JANUARY + 12;
                }

                setYearAndMonth(calendar, calendar.get(Calendar.YEAR), roundedMonth);
            }
        }
        else if (DoubleUtil.isDivisibleBy(interval, monthTicks))
        {
            if (calendar.get(Calendar.DAY_OF_MONTH) != 1)
            {
                long monthsInterval = (int) (interval / monthTicks);
                // Adding 1 to the zero-based month starts from the following month, so a date mid
                // March (2) moves toward April (3) or later as DoubleUtil rounds for the month
                // count.
                final int roundedMonth = (int) DoubleUtil.roundUp(calendar.get(Calendar.MONTH) + 1, monthsInterval);
                setYearAndMonth(calendar, calendar.get(Calendar.YEAR), roundedMonth);
            }
        }
        else
        {
            // Other intervals are rounded on the raw millisecond value, with no calendar fields
            // involved.
            final long roundedTime = (long) DoubleUtil.roundUp(calendar.getTimeInMillis(), interval);
            calendar.clear();
            calendar.setTimeInMillis(roundedTime);
        }
    }

    /**
     * Carries months past December into the year, so month 13 with year 2023 becomes February
     * 2024, then sets day 1 at midnight because clear drops the time fields.
     */
    private static void setYearAndMonth(final Calendar calendar, int year, int month)
    {
        while (month > Calendar.DECEMBER)
        {
            month -= 12;
            year++;
        }

        calendar.clear();
        calendar.set(year, month, 1);
    }
}

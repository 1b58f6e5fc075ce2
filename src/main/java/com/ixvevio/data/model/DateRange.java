/*
 * Range of Date values whose bounds are read as epoch milliseconds for double conversion and for
 * growth, using GenericMathFactory.DATE_MATH. The default constructor and NaN inputs to
 * setMinMaxDouble both fall back to DateUtil.DATE_MAX_VALUE. growBy changes the range only when
 * both bounds pass ComparableUtil.isDefined.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

import java.util.Date;

public class DateRange extends RangeBase<Date> {
    public DateRange() {
        this(DateUtil.DATE_MAX_VALUE, DateUtil.DATE_MAX_VALUE);
    }

    public DateRange(final Date dateMin, final Date dateMax) {
        super(dateMin, dateMax, GenericMathFactory.DATE_MATH);
    }

    public DateRange(RangeBase<Date> range) {
        super(range, GenericMathFactory.DATE_MATH);
    }

    @Override
    public double getMaxAsDouble()
    {
        return getMax().getTime();
    }

    @Override
    public double getMinAsDouble()
    {
        return getMin().getTime();
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        if(ComparableUtil.isDefined(getMin()) && ComparableUtil.isDefined(getMax()))
        {
            final long diff = getDiff().getTime();
            boolean isZero = getIsZero();
            // Example: min 1000 ms, max 3000 ms with fractions 0.1 and 0.2 give 800..3400. When
            // the bounds are equal each is scaled by itself, so 5000..5000 with 0.1 becomes
            // 4500..5500.
            long minDate = (long) (getMin().getTime() - (isZero ? getMin().getTime() : diff) * minFraction);
            long maxDate = (long) ((isZero ? getMax().getTime() : diff) * maxFraction + getMax().getTime());

            // only apply the result if it stays within the supported range of milliseconds
            if(maxDate <= 315555177599999L
                    && minDate >= 0L)
            {
                // Negative fractions can push the new min above the new max, and swapping puts min
                // first again.
                if (minDate >= maxDate) {
                    long tempMinDate = minDate;
                    minDate = maxDate;
                    maxDate = tempMinDate;
                }
                setMinMax(new Date(minDate), new Date(maxDate));
            }
        }
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        // NaN maps to DATE_MAX_VALUE rather than to the epoch that a long cast of NaN would give.
        // Other values are truncated to whole milliseconds.
        Date minDate = Double.isNaN(min) ? DateUtil.DATE_MAX_VALUE : new Date((long)(min));
        Date maxDate = Double.isNaN(max) ? DateUtil.DATE_MAX_VALUE : new Date((long)(max));

        setMinMax(minDate, maxDate);
    }

    @Override
    public IRange<Date> clone() throws CloneNotSupportedException
    {
        return new DateRange(this);
    }

    @Override
    public Class<Date> getValueType()
    {
        return Date.class;
    }
}

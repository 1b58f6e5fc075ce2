package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.ISciList;

/**
 * Base class for user dataDistribution calculator specializations
 */
public class UserDefinedDistributionCalculator<TX extends Comparable<TX>> extends BaseDataDistributionCalculator<TX> {

    /**
     * Defaults claim sorted, evenly spaced data. The empty hooks below never clear either flag, so
     * callers or subclasses must reset them when data breaks either rule.
     */
    public UserDefinedDistributionCalculator() {
        this.dataSortedAscending = true;
        this.dataEvenlySpaced = true;
    }

    /**
     * The flag changes only through this setter or a subclass; nothing in this class resets it.
     */
    public final void setDataSortedAscending(boolean isSorted) {
        this.dataSortedAscending = isSorted;
    }

    public final void setDataEvenlySpaced(boolean isEvenlySpaced) {
        this.dataEvenlySpaced = isEvenlySpaced;
    }

    /**
     * Every append, insert and update hook here does nothing, so the flags keep whatever the
     * constructor or setters gave them.
     */
    @Override
    public void onAppendValue(ISciList<TX> ordinalValues, TX value, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, Iterable<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, TX[] values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, IValues<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onInsertValue(ISciList<TX> ordinalValues, int index, TX value, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onUpdateValue(ISciList<TX> ordinalValues, int index, TX newValue, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean ordinalRandomAccess) {
        // Derived classes to override
    }

}

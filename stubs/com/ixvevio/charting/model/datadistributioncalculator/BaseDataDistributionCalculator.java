// Stand-in for the charting library's BaseDataDistributionCalculator (com.ixvevio, outside this
// tree): holds the two flags.
package com.ixvevio.charting.model.datadistributioncalculator;

public abstract class BaseDataDistributionCalculator<TX extends Comparable<TX>> implements IDataDistributionCalculator<TX> {
    protected boolean dataSortedAscending = true;
    protected boolean dataEvenlySpaced = true;

    @Override
    public final boolean isDataSortedAscending() {
        return dataSortedAscending;
    }

    @Override
    public final boolean isDataEvenlySpaced() {
        return dataEvenlySpaced;
    }

    @Override
    public void updateDataDistributionFlagsWhenRemovedValues() {
    }
}

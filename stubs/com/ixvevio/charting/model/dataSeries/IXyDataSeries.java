// Stand-in for the charting library's IXyDataSeries (com.ixvevio, outside this tree): an X/Y data
// series that can be edited.
package com.ixvevio.charting.model.dataSeries;

public interface IXyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IXyDataSeriesValues<TX, TY> {
    void append(Iterable<TX> xs, Iterable<TY> ys);

    void updateYAt(int index, TY y);

    void clear();
}

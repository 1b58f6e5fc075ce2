// Stand-in for the charting library's IOhlcDataSeries (com.ixvevio, outside this tree): an OHLC
// data series that can be edited.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;

public interface IOhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IOhlcDataSeriesValues<TX, TY> {
    IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange);

    void append(TX x, TY open, TY high, TY low, TY close);

    void append(Iterable<TX> xs, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes);

    void append(TX[] xs, TY[] opens, TY[] highs, TY[] lows, TY[] closes);

    void append(IValues<TX> xs, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes);

    void update(int index, TY open, TY high, TY low, TY close);

    void update(int startIndex, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes);

    void update(int startIndex, TY[] opens, TY[] highs, TY[] lows, TY[] closes);

    void update(int startIndex, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes);

    void insert(int index, TX x, TY open, TY high, TY low, TY close);

    void insertRange(int index, Iterable<TX> xs, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes);

    void insertRange(int index, TX[] xs, TY[] opens, TY[] highs, TY[] lows, TY[] closes);

    void insertRange(int index, IValues<TX> xs, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes);

    void removeAt(int index);

    void removeRange(int startIndex, int count);
}

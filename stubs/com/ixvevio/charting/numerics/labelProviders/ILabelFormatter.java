// Stand-in for the charting library's ILabelFormatter (com.ixvevio, outside this tree): turns
// values into label text for one axis.
package com.ixvevio.charting.numerics.labelProviders;

public interface ILabelFormatter<T> {
    void update(T axis);

    String formatLabel(Comparable dataValue);

    String formatCursorLabel(Comparable dataValue);
}

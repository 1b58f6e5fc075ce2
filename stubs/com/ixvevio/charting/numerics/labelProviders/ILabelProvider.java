// Stand-in for the charting library's ILabelProvider (com.ixvevio, outside this tree): formats an
// axis's tick and cursor labels.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.numerics.IAxisProviderBase;

import java.util.List;

public interface ILabelProvider<T> extends IAxisProviderBase<T> {
    void update();

    String formatLabel(Comparable dataValue);

    String formatCursorLabel(Comparable dataValue);

    List<String> getFormattedTickLabels();
}

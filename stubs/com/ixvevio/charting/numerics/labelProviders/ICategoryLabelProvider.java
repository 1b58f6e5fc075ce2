// Stand-in for the charting library's ICategoryLabelProvider (com.ixvevio, outside this tree):
// turns the indices of a category axis into the dates they stand for.
package com.ixvevio.charting.numerics.labelProviders;

import java.util.Date;

public interface ICategoryLabelProvider {
    double getBarTimeFrame();

    Date transformIndexToData(int index);
}

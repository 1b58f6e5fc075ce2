// Stand-in for the charting library's numeric label provider (com.ixvevio, outside this tree): the
// label provider a numeric axis starts with; it formats with the axis's text formatting.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxis;

public class NumericLabelProvider extends FormatterLabelProviderBase<IAxis> {
    public NumericLabelProvider() {
        super(new NumericLabelFormatter());
    }
}

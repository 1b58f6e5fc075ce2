// Stand-in for the charting library's ISeriesStyle (com.ixvevio, outside this tree): a style
// applied to a series while selected.
package com.ixvevio.charting.visuals.renderableSeries;

public interface ISeriesStyle {
    void applyStyle(IRenderableSeries series);

    void discardStyle(IRenderableSeries series);

    Class<? extends IRenderableSeries> getSeriesType();
}

// Stand-in for the charting library's IRenderableSeriesBase (com.ixvevio, outside this tree): what
// every renderable series shows.
package com.ixvevio.charting.visuals.renderableSeries;

public interface IRenderableSeriesBase {
    boolean getIsVisible();

    void setIsVisible(boolean isVisible);

    boolean getIsSelected();

    void setIsSelected(boolean isSelected);
}

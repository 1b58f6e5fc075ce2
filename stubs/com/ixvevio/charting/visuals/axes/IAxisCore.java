// Stand-in for the charting library's IAxisCore (com.ixvevio, outside this tree): an axis's ranges,
// ticks, labels and styles.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickCoordinatesProviders.ITickCoordinatesProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.core.IServiceProvider;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeClipMode;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

public interface IAxisCore<TSurface extends IIxveVioSurfaceBase> extends IAttachable<TSurface>, ISuspendable, IThemeable, IServiceProvider {
    IRange getVisibleRange();

    void setVisibleRange(IRange range);

    IRange getVisibleRangeLimit();

    void setVisibleRangeLimit(IRange range);

    RangeClipMode getVisibleRangeLimitMode();

    void setVisibleRangeLimitMode(RangeClipMode mode);

    IRange getDefaultNonZeroRange();

    boolean hasDefaultVisibleRange();

    boolean hasValidVisibleRange();

    boolean isValidRange(IRange range);

    void animateVisibleRangeTo(IRange range, long duration);

    IRange<Double> getGrowBy();

    void setGrowBy(IRange<Double> growBy);

    Comparable getMinimalZoomConstrain();

    void setMinimalZoomConstrain(Comparable value);

    Comparable getMaximumZoomConstrain();

    void setMaximumZoomConstrain(Comparable value);

    AutoRange getAutoRange();

    void setAutoRange(AutoRange autoRange);

    Comparable getMajorDelta();

    void setMajorDelta(Comparable value);

    Comparable getMinorDelta();

    void setMinorDelta(Comparable value);

    boolean getAutoTicks();

    void setAutoTicks(boolean value);

    int getMaxAutoTicks();

    void setMaxAutoTicks(int value);

    int getMinorsPerMajor();

    void setMinorsPerMajor(int value);

    boolean getFlipCoordinates();

    void setFlipCoordinates(boolean value);

    boolean getDrawMajorTicks();

    void setDrawMajorTicks(boolean value);

    boolean getDrawMinorTicks();

    void setDrawMinorTicks(boolean value);

    boolean getDrawMajorGridLines();

    void setDrawMajorGridLines(boolean value);

    boolean getDrawMinorGridLines();

    void setDrawMinorGridLines(boolean value);

    boolean getDrawMajorBands();

    void setDrawMajorBands(boolean value);

    boolean getDrawLabels();

    void setDrawLabels(boolean value);

    String getAxisTitle();

    void setAxisTitle(String value);

    PenStyle getMajorGridLineStyle();

    void setMajorGridLineStyle(PenStyle value);

    PenStyle getMinorGridLineStyle();

    void setMinorGridLineStyle(PenStyle value);

    PenStyle getMajorTickLineStyle();

    void setMajorTickLineStyle(PenStyle value);

    PenStyle getMinorTickLineStyle();

    void setMinorTickLineStyle(PenStyle value);

    float getMajorTickLineLength();

    void setMajorTickLineLength(float value);

    float getMinorTickLineLength();

    void setMinorTickLineLength(float value);

    BrushStyle getAxisBandsStyle();

    void setAxisBandsStyle(BrushStyle value);

    FontStyle getTickLabelStyle();

    void setTickLabelStyle(FontStyle value);

    FontStyle getTitleStyle();

    void setTitleStyle(FontStyle value);

    ITickProvider getTickProvider();

    void setTickProvider(ITickProvider tickProvider);

    ITickCoordinatesProvider getTickCoordinatesProvider();

    void setTickCoordinatesProvider(ITickCoordinatesProvider provider);

    ILabelProvider getLabelProvider();

    void setLabelProvider(ILabelProvider labelProvider);

    String getTextFormatting();

    void setTextFormatting(String value);

    String getCursorTextFormatting();

    void setCursorTextFormatting(String value);

    ICoordinateCalculator getCurrentCoordinateCalculator();

    float getCoordinate(Comparable dataValue);

    Comparable getDataValue(float coordinate);

    void invalidateElement();

    void onDataRangeChanged();

    void setDataRangeChangeListener(DataRangeChangeListener listener);

    void setVisibleRangeChangeListener(VisibleRangeChangeListener listener);
}

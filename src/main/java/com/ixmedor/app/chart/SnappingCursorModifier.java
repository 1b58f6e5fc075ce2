/*
 * Snaps the crosshair onto the series line: after the base class places the point, the touched x
 * becomes a whole category index and y moves to that index's value. Nothing extra happens until
 * xAxis, yAxis and series are all assigned.
 */
package com.ixmedor.app.chart;

import android.graphics.PointF;

import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.modifiers.CursorModifier;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * 自动吸附指令
 */
public class SnappingCursorModifier extends CursorModifier {
    public IAxis xAxis;
    public IAxis yAxis;
    public IRenderableSeries series;
    public SnappingCursorModifier() {
        super();
    }
    @Override
    protected void updateCurrentPoint(PointF point, ModifierTouchEventArgs args) {
        super.updateCurrentPoint(point, args);
        if (xAxis!=null&&yAxis!=null&&series!=null) {
            Double fitx = xAxis.getCurrentCoordinateCalculator().getDataValue(point.x);
            // Truncates toward zero, so 57.8 gives 57 and -0.4 gives 0.
            int x = fitx.intValue();
            // Covers the 241 slots from 0 to 240, and the series needs at least x + 1 values or
            // get throws.
            if (x>=0 && x<241) {
                XyDataSeries data = (XyDataSeries) series.getDataSeries();
                Double y = (Double) data.getYValues().get(x);
                float fity = yAxis.getCurrentCoordinateCalculator().getCoordinate(y);
                if (Float.isNaN(fity)) {
                    // 当前位置无数据时吸附到最后一个有效点
                    int index = data.getYValues().size()-1;
                    while (index>0) {
                        Double temp = (Double) data.getYValues().get(index);
                        if (!Double.isNaN(temp)) {
                            point.set(xAxis.getCurrentCoordinateCalculator().getCoordinate(index),
                                    yAxis.getCurrentCoordinateCalculator().getCoordinate((Double) data.getYValues().get(index)));
                            return;
                        }
                        index--;
                    }
                }
                point.set(point.x, fity);
            }
        }
    }
}

// Stand-in for the charting library's PointMarkerStyleAdapter (com.ixvevio, outside this tree): the
// colour of point markers drawn in their own fill and stroke.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.PenStyle;

class PointMarkerStyleAdapter implements IPathColor {
    final BrushStyle fillStyle;
    final PenStyle strokeStyle;

    PointMarkerStyleAdapter(BrushStyle fillStyle, PenStyle strokeStyle) {
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
    }

    @Override
    public int getColorCode() {
        return strokeStyle != null ? strokeStyle.color : 0;
    }

    @Override
    public boolean isTransparent() {
        return (strokeStyle == null || !strokeStyle.isVisible()) && (fillStyle == null || !fillStyle.isVisible());
    }
}

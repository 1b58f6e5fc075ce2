// Stand-in for the charting library's PointMarkerPaletteAdapter (com.ixvevio, outside this tree):
// point marker colours when a palette provider colours the markers.
package com.ixvevio.charting.visuals.renderableSeries;

class PointMarkerPaletteAdapter implements IDynamicPathColorProvider {
    final PointMarkerStyleAdapter defaultStyle;

    PointMarkerPaletteAdapter(PointMarkerStyleAdapter defaultStyle) {
        this.defaultStyle = defaultStyle;
    }
}

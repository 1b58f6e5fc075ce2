// Stand-in for the charting library's IPointMarkerPaletteProvider (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IPointMarkerPaletteProvider extends IPaletteProvider {
}

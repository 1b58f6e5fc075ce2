// Stand-in for the charting library's IFillPaletteProvider (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IFillPaletteProvider extends IPaletteProvider {
}

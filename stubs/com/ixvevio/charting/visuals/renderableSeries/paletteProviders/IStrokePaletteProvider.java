// Stand-in for the charting library's IStrokePaletteProvider (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IStrokePaletteProvider extends IPaletteProvider {
}

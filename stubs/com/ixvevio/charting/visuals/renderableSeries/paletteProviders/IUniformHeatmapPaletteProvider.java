// Stand-in for the charting library's IUniformHeatmapPaletteProvider (com.ixvevio, outside this
// tree).
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IUniformHeatmapPaletteProvider extends IPaletteProvider {
    boolean shouldSetColors();
}

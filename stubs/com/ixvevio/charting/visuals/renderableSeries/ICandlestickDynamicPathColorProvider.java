// Stand-in for the charting library's ICandlestickDynamicPathColorProvider (com.ixvevio, outside
// this tree): gives the drawing manager the up and down colours of candles.
package com.ixvevio.charting.visuals.renderableSeries;

public interface ICandlestickDynamicPathColorProvider {
}

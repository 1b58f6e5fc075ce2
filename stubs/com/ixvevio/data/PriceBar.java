// Stand-in for the charting library's PriceBar (com.ixvevio, outside this tree): one OHLC bar of
// market data; no caller reads its members.
package com.ixvevio.data;

public class PriceBar {
}

// Stand-in for the charting library's PriceSeries (com.ixvevio, outside this tree): a list of price
// bars; no caller reads its members.
package com.ixvevio.data;

import java.util.ArrayList;

public class PriceSeries extends ArrayList<PriceBar> {
}

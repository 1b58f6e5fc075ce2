// Stand-in for the charting library's CategoryTickProvider (com.ixvevio, outside this tree): ticks
// of a category axis, at multiples of the deltas of its index range.
package com.ixvevio.charting.numerics.tickProviders;

public class CategoryTickProvider extends NumericTickProvider {
}

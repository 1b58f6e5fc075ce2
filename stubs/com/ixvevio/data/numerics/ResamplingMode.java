// Stand-in for the charting library's ResamplingMode (com.ixvevio, outside this tree).
package com.ixvevio.data.numerics;

public enum ResamplingMode {
    None, Auto, Max, Min
}

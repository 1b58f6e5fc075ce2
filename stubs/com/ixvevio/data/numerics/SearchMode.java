// Stand-in for the charting library's SearchMode (com.ixvevio, outside this tree): how a value is
// looked up in a list.
package com.ixvevio.data.numerics;

public enum SearchMode {
    Exact, Nearest, RoundDown, RoundUp
}

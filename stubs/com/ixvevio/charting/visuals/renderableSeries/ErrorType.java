// Stand-in for the charting library's ErrorType (com.ixvevio, outside this tree): whether an error
// bar value is absolute or a fraction.
package com.ixvevio.charting.visuals.renderableSeries;

public enum ErrorType {
    Absolute, Relative
}

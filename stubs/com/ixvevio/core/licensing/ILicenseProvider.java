// Stand-in for the charting library's ILicenseProvider (com.ixvevio, outside this tree): checks the
// licence of a chart element.
package com.ixvevio.core.licensing;

public interface ILicenseProvider {
    void validate(Object target);
}

// Stand-in for the charting library's Credentials (com.ixvevio, outside this tree): the licence
// state. No licence key exists for this app and none is made here, so the check always refuses; the
// surfaces, axes and series that ask it then draw nothing.
package com.ixvevio.core.licensing;

public class Credentials {
    protected boolean isLicenseValid() {
        return false;
    }
}

// Stand-in for the charting library's IServiceProvider (com.ixvevio, outside this tree): an element
// that hands out its surface's services.
package com.ixvevio.core;

public interface IServiceProvider {
    IServiceContainer getServices();
}

// Stand-in for the charting library's IServiceContainer (com.ixvevio, outside this tree): services
// by type.
package com.ixvevio.core;

public interface IServiceContainer {
    <T> void registerService(Class<T> serviceType, T service);

    <T> boolean hasService(Class<T> serviceType);

    <T> T getService(Class<T> serviceType);

    <T> void deregisterService(Class<T> serviceType);
}

/*
 * Maps a service's class object to one instance. Registering again under the same class replaces
 * the previous instance, and getService returns null when nothing is registered for that class.
 */
package com.ixvevio.core;

import java.util.HashMap;

public final class ServiceContainer implements IServiceContainer {
    private final HashMap<Class<?>, Object> services = new HashMap<>();

    @Override
    public <T> void registerService(Class<T> serviceType, T service) {
        services.put(serviceType, service);
    }

    @Override
    public <T> boolean hasService(Class<T> serviceType) {
        return services.containsKey(serviceType);
    }

    @Override
    public <T> T getService(Class<T> serviceType) {
        return (T) services.get(serviceType);
    }

    @Override
    public <T> void deregisterService(Class<T> serviceType) {
        services.remove(serviceType);
    }
}

// Stand-in for Wilddog Sync (realtime tree SDK, not served): the entry point to the one in-JVM tree, which the
// app reads and listens to and the server stand-in writes the game rooms' state into.
package com.wilddog.client;

public class WilddogSync {

    private static final WilddogSync INSTANCE = new WilddogSync();

    private WilddogSync() {
    }

    public static WilddogSync getInstance() {
        return INSTANCE;
    }

    public SyncReference getReference() {
        return new SyncReference(java.util.Collections.<String>emptyList());
    }

    public SyncReference getReference(String path) {
        return new SyncReference(SyncTree.join(java.util.Collections.<String>emptyList(), path));
    }
}

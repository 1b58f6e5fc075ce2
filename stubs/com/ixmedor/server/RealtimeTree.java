// Part of the stand-in for the app's own server (see StubServer): how it writes into the realtime tree of
// the Wilddog stand-in (com.wilddog.client), the in-JVM tree that the app's rooms listen to.
package com.ixmedor.server;

import com.wilddog.client.WilddogSync;

import java.util.Map;

final class RealtimeTree {

    private RealtimeTree() {
    }

    /** The tree, or null where the Wilddog stand-in cannot run. */
    static RealtimeTree find() {
        try {
            WilddogSync.getInstance().getReference();
            return new RealtimeTree();
        } catch (Throwable noTree) {
            return null;
        }
    }

    void set(String path, Object value) {
        WilddogSync.getInstance().getReference(path).setValue(value);
    }

    void update(String path, Map<String, Object> values) {
        WilddogSync.getInstance().getReference(path).updateChildren(values);
    }

    void push(String path, Object value) {
        WilddogSync.getInstance().getReference(path).push().setValue(value);
    }
}

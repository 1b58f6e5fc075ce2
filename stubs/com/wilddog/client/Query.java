// Stand-in for Wilddog Sync's Query (realtime tree SDK, not served): listens to a path of the in-JVM tree,
// optionally to its last N children only.
package com.wilddog.client;

import java.util.List;

public class Query {

    final List<String> path;
    private final int limit;

    Query(List<String> path, int limit) {
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        SyncTree.INSTANCE.add(new SyncTree.Registration(path, limit, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        SyncTree.INSTANCE.add(new SyncTree.Registration(path, limit, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        SyncTree.INSTANCE.add(new SyncTree.Registration(path, limit, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        SyncTree.INSTANCE.remove(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        SyncTree.INSTANCE.remove(path, listener);
    }
}

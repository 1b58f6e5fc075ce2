// Stand-in for Wilddog Sync's DataSnapshot (realtime tree SDK, not served): the value at a path of the
// in-JVM tree at one moment.
package com.wilddog.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return key;
    }

    /** String, Long, Double, Boolean, a Map of the children (its text form is JSON), or null. */
    public Object getValue() {
        return SyncTree.toPlain(node);
    }

    /** The value read into the given class, field by field. */
    public <T> T getValue(Class<T> type) {
        if (node == null) {
            return null;
        }
        return SyncTree.GSON.fromJson(SyncTree.GSON.toJsonTree(getValue()), type);
    }

    public DataSnapshot child(String path) {
        List<String> segments = SyncTree.parsePath(path);
        return new DataSnapshot(segments.isEmpty() ? key : SyncTree.key(segments), SyncTree.at(node, segments));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        }
        return children;
    }
}

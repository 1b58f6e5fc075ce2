// Stand-in for Wilddog Sync's SyncReference (realtime tree SDK, not served): a path of the in-JVM tree,
// to read, listen to and write (set, push, update, remove).
package com.wilddog.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyncReference extends Query {

    SyncReference(List<String> path) {
        super(path, 0);
    }

    public SyncReference child(String path) {
        return new SyncReference(SyncTree.join(this.path, path));
    }

    public SyncReference getRoot() {
        return new SyncReference(Collections.<String>emptyList());
    }

    public String getKey() {
        return SyncTree.key(path);
    }

    /** A new child under a key that sorts after every key pushed before it. */
    public SyncReference push() {
        return child(SyncTree.INSTANCE.nextPushKey());
    }

    /**
     * Only this JVM's tree is written; Wilddog Sync also sends the value to its server for other
     * clients.
     */
    public void setValue(Object value) {
        SyncTree.INSTANCE.write(Collections.singletonMap(path, SyncTree.toNode(value)));
    }

    /** Sets each child path of the map at once (a null value removes it). */
    public void updateChildren(Map<String, Object> values) {
        Map<List<String>, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            changes.put(SyncTree.join(path, e.getKey()), SyncTree.toNode(e.getValue()));
        }
        SyncTree.INSTANCE.write(changes);
    }

    public void removeValue() {
        setValue(null);
    }
}

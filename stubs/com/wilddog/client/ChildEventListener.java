// Stand-in for Wilddog Sync's ChildEventListener (realtime tree SDK, not served): told of each child of a path.
package com.wilddog.client;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(SyncError error);
}

// Stand-in for Wilddog Sync's ValueEventListener (realtime tree SDK, not served): told the whole value at a path.
package com.wilddog.client;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(SyncError error);
}

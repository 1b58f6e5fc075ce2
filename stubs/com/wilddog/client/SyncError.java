// Stand-in for Wilddog Sync's SyncError (realtime tree SDK, not served). The in-JVM tree has no access rules,
// so it never cancels a listener and never makes one of these; the type is here for the listeners' signatures.
package com.wilddog.client;

public class SyncError {

    private SyncError() {
    }
}

// Stand-in for Wilddog Auth's WilddogUser (sign-in SDK, not served): who is signed in to the in-JVM tree.
package com.wilddog.wilddogauth;

public class WilddogUser {

    private final String uid;

    WilddogUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}

// Stands in for the Facebook SDK's gaming context (short name r): the id of the context the player
// is in; b is the current one.
package com.facebook.gamingservices;

public class r {
    public static r b;

    public final String a;

    public r(String contextId) {
        this.a = contextId;
    }
}

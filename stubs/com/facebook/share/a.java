// Stands in for the Facebook SDK's share result (short name a): the id of the post, if any.
package com.facebook.share;

public class a {
    public final String a;

    public a(String postId) {
        this.a = postId;
    }
}

// Stands in for the Facebook SDK's share hashtag: b the hashtag's text.
package com.facebook.share.model;

public final class ShareHashtag {
    public final String b;

    public ShareHashtag(String hashtag) {
        this.b = hashtag;
    }
}

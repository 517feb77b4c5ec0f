// Stands in for the Facebook SDK's share content: what a share dialog shares (its link, the people
// and place tagged, and the referral text); under their short names b the link, c the people, d_3 the
// place, e the page, f the referral and g the hashtag.
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public abstract class ShareContent<P extends ShareContent<P, E>, E> {
    protected ShareContent() {
        this(null, null, null, null);
    }

    public final Uri b;
    public final List<String> c;
    public final String d_3;
    public final String e;
    public final String f;
    public final ShareHashtag g;

    protected ShareContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        this(contentUrl, peopleIds, placeId, null, ref, null);
    }

    protected ShareContent(Uri contentUrl, List<String> peopleIds, String placeId, String pageId, String ref, ShareHashtag hashtag) {
        this.b = contentUrl;
        this.c = peopleIds;
        this.d_3 = placeId;
        this.e = pageId;
        this.f = ref;
        this.g = hashtag;
    }

    public Uri getContentUrl() {
        return b;
    }

    public List<String> getPeopleIds() {
        return c;
    }

    public String getPlaceId() {
        return d_3;
    }

    public String getRef() {
        return f;
    }
}

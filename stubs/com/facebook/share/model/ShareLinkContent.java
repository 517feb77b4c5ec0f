// Stands in for the Facebook SDK's link share content: a link with the tagged people, place and referral, and
// (h) the quote shared with it.
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, Object> {
    public final String h;

    public ShareLinkContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        this(contentUrl, peopleIds, placeId, ref, null, null);
    }

    public ShareLinkContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref, ShareHashtag hashtag, String quote) {
        super(contentUrl, peopleIds, placeId, null, ref, hashtag);
        this.h = quote;
    }
}

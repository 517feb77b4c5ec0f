// Stands in for the Facebook SDK's link share content: a link with the tagged people, place and referral.
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, Object> {
    public ShareLinkContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        super(contentUrl, peopleIds, placeId, ref);
    }
}

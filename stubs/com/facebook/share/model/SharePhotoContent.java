// Stands in for the Facebook SDK's photo share content: photos with the tagged people, place and referral.
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public final class SharePhotoContent extends ShareContent<SharePhotoContent, Object> {
    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        super(contentUrl, peopleIds, placeId, ref);
    }
}

// Stands in for the Facebook SDK's photo share content: photos (their image URIs) with the tagged people, place and
// referral.
package com.facebook.share.model;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent<SharePhotoContent, Object> {
    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        this(contentUrl, peopleIds, placeId, ref, Collections.emptyList());
    }

    private final List<Uri> photos;

    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref, List<Uri> photos) {
        super(contentUrl, peopleIds, placeId, ref);
        this.photos = photos;
    }

    public List<Uri> getPhotos() {
        return photos;
    }
}

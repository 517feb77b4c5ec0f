// Stands in for the Facebook SDK's photo share content: photos (their image URIs) with the tagged people, place and
// referral; h is the photos themselves, each with its bitmap or image URL, as the content builder gives them.
package com.facebook.share.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SharePhotoContentBuilder;

public final class SharePhotoContent extends ShareContent<SharePhotoContent, Object> {
    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref) {
        this(contentUrl, peopleIds, placeId, ref, Collections.emptyList());
    }

    private final List<Uri> photos;
    public final List<SharePhoto> h;

    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref, List<Uri> photos) {
        super(contentUrl, peopleIds, placeId, ref);
        this.photos = photos;
        ArrayList<SharePhoto> shared = new ArrayList<>();
        for (Uri photo : photos) {
            shared.add(new SharePhoto(null, photo));
        }
        this.h = Collections.unmodifiableList(shared);
    }

    public SharePhotoContent(SharePhotoContentBuilder builder) {
        super(builder.contentUrl, builder.peopleIds, builder.placeId, builder.pageId, builder.ref, builder.shareHashtag);
        this.h = Collections.unmodifiableList(new ArrayList<>(builder.photos));
        ArrayList<Uri> urls = new ArrayList<>();
        for (SharePhoto photo : h) {
            if (photo.d != null) {
                urls.add(photo.d);
            }
        }
        this.photos = urls;
    }

    public List<Uri> getPhotos() {
        return photos;
    }
}

// Stands in for the Facebook SDK's photo share content: the tagged people, place and referral; h is the photos, each
// with its bitmap or image URL, as the content builder gives them; getPhotos is the image URLs of those that have one.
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

    public final List<SharePhoto> h;

    public SharePhotoContent(Uri contentUrl, List<String> peopleIds, String placeId, String ref, List<Uri> photos) {
        super(contentUrl, peopleIds, placeId, ref);
        ArrayList<SharePhoto> shared = new ArrayList<>();
        for (Uri photo : photos) {
            shared.add(new SharePhoto(null, photo));
        }
        this.h = Collections.unmodifiableList(shared);
    }

    public SharePhotoContent(SharePhotoContentBuilder builder) {
        super(builder.contentUrl, builder.peopleIds, builder.placeId, builder.pageId, builder.ref, builder.shareHashtag);
        this.h = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    /**
     * Gives only the image URLs and skips photos that hold just a bitmap; the SDK's getPhotos
     * returns the SharePhoto list itself.
     */
    public List<Uri> getPhotos() {
        ArrayList<Uri> urls = new ArrayList<>();
        for (SharePhoto photo : h) {
            if (photo.d != null) {
                urls.add(photo.d);
            }
        }
        return urls;
    }
}

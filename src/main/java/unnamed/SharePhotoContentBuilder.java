/*
 * Public mutable fields for a photo share's URL, people, place, page, ref and hashtag, plus a
 * photo list that addPhotos appends to.
 */
package unnamed;

import android.net.Uri;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.List;

/** The fields of photo share content while it is built, with its photos in order. */
public final class SharePhotoContentBuilder {
    public Uri contentUrl;
    public List peopleIds;
    public String placeId;
    public String pageId;
    public String ref;
    public ShareHashtag shareHashtag;
    public final ArrayList<SharePhoto> photos = new ArrayList<>();

    /** Adds the photos in order, skipping null entries. */
    public void addPhotos(List photos) {
        // A null list is ignored; a second call appends after the earlier photos rather than
        // replacing them.
        if (photos == null) {
            return;
        }
        for (Object photo : photos) {
            if (photo != null) {
                // Each non-null entry must be a SharePhoto, or the cast throws ClassCastException
                // partway through the list.
                this.photos.add((SharePhoto) photo);
            }
        }
    }
}

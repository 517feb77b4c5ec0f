/*
 * Validates share content by type before sharing, throwing FacebookException on the first problem.
 * Link content is checked for its URL scheme, and photo content for a non-empty list whose every
 * photo passes validatePhoto. Content of any other type passes unchecked.
 */
package unnamed;

import android.net.Uri;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

/**
 * Checks share content before a dialog shares it: a link must be a web (http or https) URL, and
 * photo content needs at least one photo, each with a bitmap or an image URL.
 */
public class NativeShareValidator {
    public void validate(ShareContent content) {
        if (content instanceof ShareLinkContent) {
            Uri url = ((ShareLinkContent) content).b;
            // A null URL passes. The scheme check ignores case, so HTTPS is accepted, while a URL
            // with no scheme gets null from getScheme and is rejected.
            if (url != null && !"http".equalsIgnoreCase(url.getScheme()) && !"https".equalsIgnoreCase(url.getScheme())) {
                throw new FacebookException("Content Url must be an http:// or https:// url");
            }
        } else if (content instanceof SharePhotoContent) {
            java.util.List<SharePhoto> photos = ((SharePhotoContent) content).h;
            if (photos == null || photos.isEmpty()) {
                throw new FacebookException("Must specify at least one Photo in SharePhotoContent.");
            }
            // Photos are checked in list order, and the first bad one ends the loop with its
            // exception.
            for (SharePhoto photo : photos) {
                validatePhoto(photo);
            }
        }
    }

    public void validatePhoto(SharePhoto photo) {
        // A photo is rejected only when both fields are null; either one being set is enough.
        if (photo.c == null && photo.d == null) {
            throw new FacebookException("SharePhoto does not have a Bitmap or ImageUrl specified");
        }
    }
}

/*
 * Decides whether share content fits one dialog mode, builds the app call for it, and names that
 * mode; the mode is fixed by an integer at construction. a checks the content type and, for modes
 * 0, 2 and 3, a feature lookup for the content class. b validates and logs as the mode requires,
 * asks dialog for a fresh base call, and passes it with a bundle or a delegate to a u0 method. c
 * returns FEED for 1, NATIVE for 0, 2 and 3, and WEB for anything else.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ShareModeHandler extends com.facebook.internal.n
{
    /**
     * Chooses the branch in a, b and c; any value outside 0 to 3 takes the web branch.
     */
    public final int mode;
    /**
     * Supplies the base app call and the activity passed to share logging.
     */
    public final FacebookShareDialog dialog;
    
    public ShareModeHandler(FacebookShareDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }
    
    /**
     * Returns whether value, a ShareContent, can go through this mode; null fails at getClass
     * before any check.
     */
    @Override
    public final boolean a(final Object value) {
        final int mode = this.mode;
        final int flag = 1;
        boolean result = true;
        switch (mode) {
            default: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                final int requestCode = FacebookShareDialog.requestCode;
                // isAssignableFrom means subclasses of ShareLinkContent are accepted too, with no
                // further condition.
                if (ShareLinkContent.class.isAssignableFrom(shareContent.getClass())) {
                    return result;
                }
                // Photo content passes only while com.facebook.appevents.h.x() is true; other
                // content, or photos when it is false, gives false.
                if (SharePhotoContent.class.isAssignableFrom(shareContent.getClass())) {
                    final Date tokenDate = AccessToken.m;
                    if (com.facebook.appevents.h.x()) {
                        return result;
                    }
                }
                result = false;
                return result;
            }
            case 3: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Story mode accepts only story content, and only when a feature is found for its
                // class and u0.w(feature).c is not -1.
                if (shareContent instanceof ShareStoryContent) {
                    final int requestCode = FacebookShareDialog.requestCode;
                    final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                    boolean canShow = flag != 0;
                    if (feature == null || com.facebook.internal.u0.w(feature).c == -1) {
                        canShow = false;
                    }
                    return canShow;
                }
                return false;
            }
            case 2: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Camera effect and story content are turned away here, as modes 0 and 3 take
                // them; e.g. link content passes only if its class has a feature whose c is not
                // -1.
                if (shareContent instanceof ShareCameraEffectContent) {
                    return false;
                }
                if (shareContent instanceof ShareStoryContent) {
                    return false;
                }
                final int requestCode = FacebookShareDialog.requestCode;
                final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                boolean canShow = flag != 0;
                if (feature == null || com.facebook.internal.u0.w(feature).c == -1) {
                    canShow = false;
                }
                return canShow;
            }
            case 1: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Feed mode does no feature lookup: link and feed content pass, anything else
                // fails.
                if (shareContent instanceof ShareLinkContent) {
                    return true;
                }
                if (shareContent instanceof ShareFeedContent) {
                    return true;
                }
                return false;
            }
            case 0: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Only camera effect content with a usable feature gives true; a failed feature
                // test falls through to false.
                if (shareContent instanceof ShareCameraEffectContent) {
                    final int requestCode = FacebookShareDialog.requestCode;
                    final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                    boolean canShow = flag != 0;
                    if (feature == null || com.facebook.internal.u0.w(feature).c == -1) {
                        canShow = false;
                    }
                    if (canShow) {
                        return result;
                    }
                }
                result = false;
                return result;
            }
        }
    }
    
    /**
     * Builds the app call for value in this mode; returns null when the content type or feature
     * lookup does not fit, even if a base call was already made and the share logged.
     */
    @Override
    public final com.facebook.internal.a b(final Object value) {
        final int mode = this.mode;
        final ShareMode nativeMode = ShareMode.NATIVE;
        final NativeShareValidator nativeValidator = ShareContentValidator.nativeValidator;
        final WebShareValidator webValidator = ShareContentValidator.webValidator;
        final FacebookShareDialog dialog = this.dialog;
        com.facebook.internal.a appCall = null;
        switch (mode) {
            case 1: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                final Activity activity = dialog.activity;
                // The share is logged as FEED before the type check, so unsupported content is
                // logged and still gets null.
                FacebookShareDialog.logDialogShare(dialog, (activity == null) ? null : activity, shareContent, ShareMode.FEED);
                final com.facebook.internal.a feedCall = dialog.createBaseAppCall();
                final Bundle bundle;
                if (shareContent instanceof ShareLinkContent) {
                    // Only link content is validated here; feed content goes into the bundle
                    // without validation.
                    ShareContentValidator.validate(shareContent, webValidator);
                    final ShareLinkContent linkContent = (ShareLinkContent)shareContent;
                    bundle = new Bundle();
                    final Uri contentUrl = linkContent.b;
                    // A missing content URL goes in as null under link, and a missing hashtag as
                    // null under hashtag.
                    com.facebook.internal.u0.M(bundle, "link", (contentUrl == null) ? null : contentUrl.toString());
                    com.facebook.internal.u0.M(bundle, "quote", linkContent.h);
                    final ShareHashtag hashtag = linkContent.g;
                    com.facebook.internal.u0.M(bundle, "hashtag", (hashtag == null) ? null : hashtag.b);
                }
                else {
                    if (!(shareContent instanceof ShareFeedContent)) {
                        return appCall;
                    }
                    final ShareFeedContent shareFeedContent = (ShareFeedContent)shareContent;
                    bundle = new Bundle();
                    // Feed content supplies seven values under to, link, picture, source, name,
                    // caption and description.
                    com.facebook.internal.u0.M(bundle, "to", shareFeedContent.h);
                    com.facebook.internal.u0.M(bundle, "link", shareFeedContent.i);
                    com.facebook.internal.u0.M(bundle, "picture", shareFeedContent.m);
                    com.facebook.internal.u0.M(bundle, "source", shareFeedContent.n);
                    com.facebook.internal.u0.M(bundle, "name", shareFeedContent.j);
                    com.facebook.internal.u0.M(bundle, "caption", shareFeedContent.k);
                    com.facebook.internal.u0.M(bundle, "description", shareFeedContent.l);
                }
                // Both branches meet here, so the returned call is the base call given the feed
                // action and its bundle.
                com.facebook.internal.u0.U(feedCall, "feed", bundle);
                return feedCall;
            }
            case 3: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Story mode validates with the story validator and, like camera mode, does not
                // log the share.
                ShareContentValidator.validate(shareContent, ShareContentValidator.storyValidator);
                final com.facebook.internal.a storyCall = dialog.createBaseAppCall();
                final int requestCode = FacebookShareDialog.requestCode;
                final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                // Without a feature for the content class, the created call is dropped and null
                // returned; with one, u0.S gets the call, a MultiRoleDelegate over call and
                // content, and the feature.
                if (feature != null) {
                    com.facebook.internal.u0.S(storyCall, new MultiRoleDelegate(storyCall, false, shareContent, 22), feature);
                    appCall = storyCall;
                }
                return appCall;
            }
            case 2: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                final Activity activity = dialog.activity;
                // Logging comes before validation, so content is logged before the native
                // validator sees it.
                FacebookShareDialog.logDialogShare(dialog, (activity == null) ? null : activity, shareContent, nativeMode);
                ShareContentValidator.validate(shareContent, nativeValidator);
                final com.facebook.internal.a nativeCall = dialog.createBaseAppCall();
                final int requestCode = FacebookShareDialog.requestCode;
                final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                if (feature != null) {
                    // Same pattern as story mode, with an IndexedDelegate tagged 20.
                    com.facebook.internal.u0.S(nativeCall, new IndexedDelegate(20, nativeCall, shareContent), feature);
                    appCall = nativeCall;
                }
                return appCall;
            }
            default: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                final Activity activity = dialog.activity;
                // Logs as WEB and creates the call before validating with the web validator.
                FacebookShareDialog.logDialogShare(dialog, (activity == null) ? null : activity, shareContent, ShareMode.WEB);
                final com.facebook.internal.a webCall = dialog.createBaseAppCall();
                ShareContentValidator.validate(shareContent, webValidator);
                Bundle bundle;
                if (shareContent instanceof ShareLinkContent) {
                    final ShareLinkContent linkContent = (ShareLinkContent)shareContent;
                    bundle = new Bundle();
                    final ShareHashtag hashtag = linkContent.g;
                    com.facebook.internal.u0.M(bundle, "hashtag", (hashtag == null) ? null : hashtag.b);
                    final Uri contentUrl = linkContent.b;
                    // Unlike feed mode, href is passed only when a URL exists; hashtag and quote
                    // always go in, hashtag as null when absent.
                    if (contentUrl != null) {
                        com.facebook.internal.u0.M(bundle, "href", contentUrl.toString());
                    }
                    com.facebook.internal.u0.M(bundle, "quote", linkContent.h);
                }
                else {
                    if (!(shareContent instanceof SharePhotoContent)) {
                        return appCall;
                    }
                    final SharePhotoContent sharePhotoContent = (SharePhotoContent)shareContent;
                    final List photos = sharePhotoContent.h;
                    // Each attachment below is created with this call's id.
                    final UUID callId = webCall.a();
                    // Photo content is copied field by field into a new builder so its photo list
                    // can be replaced without touching the caller's content.
                    final SharePhotoContentBuilder builder = new SharePhotoContentBuilder();
                    builder.contentUrl = sharePhotoContent.b;
                    final List peopleIds = sharePhotoContent.c;
                    List unmodifiableList;
                    if (peopleIds == null) {
                        unmodifiableList = null;
                    }
                    else {
                        // People ids are passed on as a read-only view, or null when there are
                        // none.
                        unmodifiableList = Collections.unmodifiableList((List<?>)peopleIds);
                    }
                    builder.peopleIds = unmodifiableList;
                    builder.placeId = sharePhotoContent.d_3;
                    builder.pageId = sharePhotoContent.e;
                    builder.ref = sharePhotoContent.f;
                    builder.shareHashtag = sharePhotoContent.g;
                    builder.addPhotos(photos);
                    final ArrayList sharedPhotos = new ArrayList();
                    final ArrayList attachments = new ArrayList();
                    // Order is kept: with three photos where only the second has a bitmap, one
                    // attachment is made, and only the second entry is replaced by a copy with
                    // image URL attachment.d and no bitmap.
                    for (int size = photos.size(), i = 0; i < size; ++i) {
                        final SharePhoto sharePhoto = (SharePhoto)photos.get(i);
                        SharePhoto photo = sharePhoto;
                        // Photos given as bitmaps are stored as attachments and shared by their URL
                        if (sharePhoto.c != null) {
                            final com.facebook.internal.j0 attachment = com.facebook.internal.k0.b(callId, sharePhoto.c);
                            final SharePhotoBuilder photoBuilder = new SharePhotoBuilder(4);
                            photoBuilder.readFrom(sharePhoto);
                            photoBuilder.imageUrl = Uri.parse(attachment.d);
                            photoBuilder.bitmap = null;
                            photo = new SharePhoto(photoBuilder);
                            attachments.add(attachment);
                        }
                        sharedPhotos.add(photo);
                    }
                    // The originals added above are cleared first; otherwise the rewritten photos
                    // would follow them and each photo would appear twice.
                    builder.photos.clear();
                    builder.addPhotos(sharedPhotos);
                    // Attachments go to k0.a in one batch after the loop, before the rebuilt
                    // content is created.
                    com.facebook.internal.k0.a(attachments);
                    final SharePhotoContent uploadedContent = new SharePhotoContent(builder);
                    bundle = new Bundle();
                    final ShareHashtag photoHashtag = uploadedContent.g;
                    com.facebook.internal.u0.M(bundle, "hashtag", (photoHashtag == null) ? null : photoHashtag.b);
                    final List uploadedPhotos = uploadedContent.h;
                    // A null photo list gives an empty media array; otherwise each photo's d value
                    // becomes one string, in photo order.
                    final Iterable iterable = (uploadedPhotos == null) ? kotlin.collections.d.emptyList() : uploadedPhotos;
                    final ArrayList mediaUrls = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                    final Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        mediaUrls.add(String.valueOf(((SharePhoto)iterator.next()).d));
                    }
                    bundle.putStringArray("media", (String[])mediaUrls.toArray(new String[0]));
                }
                String action;
                if (shareContent instanceof ShareLinkContent) {
                    action = "share";
                }
                else if (shareContent instanceof SharePhotoContent) {
                    action = "share";
                }
                else {
                    action = null;
                }
                // The returned call is the base call created above, now given the action and
                // bundle.
                com.facebook.internal.u0.U(webCall, action, bundle);
                return webCall;
            }
            case 0: {
                final ShareContent shareContent = (ShareContent)value;
                shareContent.getClass();
                // Camera mode validates with the native validator, skips logging, then follows the
                // story pattern with a Canvas2 delegate tagged 22.
                ShareContentValidator.validate(shareContent, nativeValidator);
                final com.facebook.internal.a cameraCall = dialog.createBaseAppCall();
                final int requestCode = FacebookShareDialog.requestCode;
                final com.facebook.internal.l feature = ConfigKeys.getFeature(shareContent.getClass());
                if (feature != null) {
                    com.facebook.internal.u0.S(cameraCall, new Canvas2(22, cameraCall, shareContent), feature);
                    appCall = cameraCall;
                }
                return appCall;
            }
        }
    }
    
    /**
     * Maps mode to the ShareMode this handler reports; the three feature-driven modes share
     * NATIVE.
     */
    @Override
    public final Object c() {
        switch (this.mode) {
            case 3:
            case 2:
            case 0:
                return ShareMode.NATIVE;
            case 1:
                return ShareMode.FEED;
            default:
                return ShareMode.WEB;
        }
    }
}

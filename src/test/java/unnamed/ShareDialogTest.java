/*
 * Drives ShareModeHandler, built over a FacebookShareDialog with no host, for several mode
 * numbers. It checks the dialog calls produced for link, feed, photo and camera-effect content.
 * Results are read through the action, parameters and feature fields of the returned
 * com.facebook.internal.a objects. The photo test changes the process-wide current access token
 * and restores it in a finally block, so later tests see no token.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookException;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share dialog's mode handlers (ShareModeHandler): web, feed and native modes. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Test
    public void webAndFeedModesFillTheirDialogParameters() {
        FacebookShareDialog dialog = new FacebookShareDialog(null);
        ShareLinkContent link = new ShareLinkContent(Uri.parse("https://a.test/page"), null, null, null, new ShareHashtag("#game"), "Look");
        com.facebook.internal.a web = new ShareModeHandler(dialog, 4).b(link);
        assertEquals("share", web.action);
        assertEquals("https://a.test/page", web.parameters.getString("href"));
        assertEquals("#game", web.parameters.getString("hashtag"));
        assertEquals("Look", web.parameters.getString("quote"));

        ShareModeHandler feed = new ShareModeHandler(dialog, 1);
        ShareFeedContent post = new ShareFeedContent("friend", "https://a.test/", "Name", null, null, null, null);
        // The feed handler accepts this content, and the call built from it has action feed, with
        // the first constructor argument mapped to the to parameter.
        assertTrue(feed.a(post));
        com.facebook.internal.a feedCall = feed.b(post);
        assertEquals("feed", feedCall.action);
        assertEquals("friend", feedCall.parameters.getString("to"));
        // Fields left null in the content are left out of the parameters rather than stored as
        // empty values.
        assertFalse(feedCall.parameters.containsKey("caption"));
        assertEquals(ShareMode.FEED, feed.c());

        try {
            // A link whose scheme is ftp is rejected with FacebookException instead of being
            // turned into a call.
            new ShareModeHandler(dialog, 4).b(new ShareLinkContent(Uri.parse("ftp://a.test/"), null, null, null));
            fail();
        } catch (FacebookException expected) {
        }
    }

    @Test
    public void webPhotosNeedAnActiveTokenAndShareTheirBitmapsAsAttachments() {
        com.facebook.y.applicationContext = org.robolectric.RuntimeEnvironment.getApplication();
        FacebookShareDialog dialog = new FacebookShareDialog(null);
        ShareModeHandler web = new ShareModeHandler(dialog, 4);
        SharePhotoContentBuilder builder = new SharePhotoContentBuilder();
        // One photo carries an in-memory bitmap and the other only a remote address, so both kinds
        // of attachment appear in media.
        SharePhotoBuilder photo = new SharePhotoBuilder(4);
        photo.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        builder.addPhotos(Arrays.asList(new SharePhoto(photo), new SharePhoto(null, Uri.parse("https://a.test/b.png"))));
        SharePhotoContent photos = new SharePhotoContent(builder);
        // With no current access token the check returns false for this content; setting a token
        // turns the answer to true.
        assertFalse(web.a(photos));
        AccessTokenManager.getInstance().setCurrentAccessToken(new AccessToken("user"));
        try {
            assertTrue(web.a(photos));
        } finally {
            // Clearing the token in finally keeps the shared AccessTokenManager state from
            // reaching other tests, even when the assertion fails.
            AccessTokenManager.getInstance().setCurrentAccessToken(null);
        }
        // Entries follow the order of the photos: media[0] stands for the bitmap, and media[1] is
        // the second photo's address unchanged.
        String[] media = web.b(photos).parameters.getStringArray("media");
        assertEquals("https://a.test/b.png", media[1]);
        // The bitmap entry is a URI of a local file with a length above zero, so the bitmap was
        // written out before the call was built.
        assertTrue(new File(Uri.parse(media[0]).getPath()).length() > 0);
        try {
            // Photo content with no photos fails with FacebookException.
            web.b(new SharePhotoContent(new SharePhotoContentBuilder()));
            fail();
        } catch (FacebookException expected) {
        }
    }

    @Test
    public void nativeModesBuildCallsForContentWithAFeatureButShowNoneWithoutTheApp() {
        FacebookShareDialog dialog = new FacebookShareDialog(null);
        // The link carries people and a place, so the native parameters below include the place
        // extra.
        ShareLinkContent link = new ShareLinkContent(Uri.parse("https://a.test/"), Collections.singletonList("p1"), "place", null);
        ShareModeHandler nativeMode = new ShareModeHandler(dialog, 2);
        // Under Robolectric both checks are false, yet a call is still built for the link, so
        // building a call does not depend on whether it can be shown.
        assertFalse(nativeMode.a(link));
        assertFalse(nativeMode.a(new ShareCameraEffectContent(null)));
        com.facebook.internal.a call = nativeMode.b(link);
        assertEquals(ConfigKeys.ShareFeature.LINK, call.feature);
        // The place arrives under the platform extra key, not under a plain place parameter.
        assertEquals("place", call.parameters.getString("com.facebook.platform.extra.PLACE"));
        ShareModeHandler camera = new ShareModeHandler(dialog, 0);
        assertNotNull(camera.b(new ShareCameraEffectContent(null)).feature);
        // Mode 0 builds a call with a feature for camera-effect content but returns null for feed
        // content.
        assertNull(camera.b(new ShareFeedContent(null, null, null, null, null, null, null)));
        assertEquals(ShareMode.NATIVE, camera.c());
    }
}

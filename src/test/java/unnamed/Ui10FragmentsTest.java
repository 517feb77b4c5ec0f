package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;

import androidx.media3.extractor.metadata.id3.GeobFrame;

import coil.memory.MemoryCache;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookException;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * UI and share fragments: the one parcelable creator of many types (ParcelableFactory), each kind reading its own
 * type's parcel, and the share dialog's mode handlers (ShareModeHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class Ui10FragmentsTest {
    private static Parcel rewound(Parcel parcel) {
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void metadataListsReadTheirEntriesThroughTheEntryCreators() {
        Parcel exo = Parcel.obtain();
        new Metadata(new TextInformationFrame("TIT2", null, Arrays.asList("A song"))).writeToParcel(exo, 0);
        Metadata read = (Metadata) new ParcelableFactory(18).createFromParcel(rewound(exo));
        assertEquals("A song", ((TextInformationFrame) read.get(0)).values.get(0));

        Parcel media3 = Parcel.obtain();
        media3.writeInt(1);
        media3.writeString(GeobFrame.class.getName());
        media3.writeString("image/png");
        media3.writeString("a.png");
        media3.writeString("cover");
        media3.writeByteArray(new byte[] {7, 8});
        media3.writeLong(1500L);
        androidx.media3.common.Metadata list = (androidx.media3.common.Metadata) new ParcelableFactory(19).createFromParcel(rewound(media3));
        assertEquals(1500L, list.c);
        assertArrayEquals(new byte[] {7, 8}, ((GeobFrame) list.b[0]).data);
        assertEquals(GeobFrame[].class, new ParcelableFactory(2).newArray(1).getClass());
    }

    @Test
    public void descriptionsDropTheCarriedMediaUriFromTheirExtras() {
        Bundle carried = new Bundle();
        carried.putParcelable("android.support.v4.media.description.MEDIA_URI", Uri.parse("https://a.test/song"));
        carried.putBoolean("android.support.v4.media.description.NULL_BUNDLE_FLAG", true);
        Parcel parcel = Parcel.obtain();
        new MediaDescription.Builder().setMediaId("id1").setTitle("Song").setExtras(carried).build().writeToParcel(parcel, 0);
        parcel.writeLong(42L);
        MediaSessionCompat$QueueItem item = (MediaSessionCompat$QueueItem) new ParcelableFactory(15).createFromParcel(rewound(parcel));
        assertEquals(42L, item.id);
        MediaDescriptionCompat description = item.description;
        assertEquals("id1", description.mediaId);
        assertEquals(Uri.parse("https://a.test/song"), description.mediaUri);
        assertNull(description.extras);

        Bundle extra = new Bundle(carried);
        extra.putString("artist", "someone");
        Parcel other = Parcel.obtain();
        new MediaDescription.Builder().setMediaId("id2").setExtras(extra).build().writeToParcel(other, 0);
        MediaDescriptionCompat kept = (MediaDescriptionCompat) new ParcelableFactory(13).createFromParcel(rewound(other));
        assertEquals("someone", kept.extras.getString("artist"));
        assertEquals(1, kept.extras.size());
    }

    @Test
    public void cacheKeysKeepTheirExtrasInOrderAndVolumeInfoReadsItsOwnOrder() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("image-key");
        parcel.writeInt(2);
        parcel.writeString("size");
        parcel.writeString("64");
        parcel.writeString("crop");
        parcel.writeString("center");
        MemoryCache.Key key = (MemoryCache.Key) new ParcelableFactory(17).createFromParcel(rewound(parcel));
        assertEquals("image-key", key.key);
        assertEquals(Arrays.asList("size", "crop"), new ArrayList<>(key.extras.keySet()));

        Parcel volume = Parcel.obtain();
        volume.writeInt(1);
        volume.writeInt(2);
        volume.writeInt(15);
        volume.writeInt(7);
        volume.writeInt(3);
        ParcelableVolumeInfo read = (ParcelableVolumeInfo) new ParcelableFactory(27).createFromParcel(rewound(volume));
        assertEquals(Arrays.asList(1, 3, 2, 15, 7), Arrays.asList(read.b, read.c, read.d, read.e, read.f));
        assertTrue(new ParcelableFactory(99).newArray(0) instanceof androidx.media3.extractor.metadata.flac.PictureFrame[]);
    }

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
        assertTrue(feed.a(post));
        com.facebook.internal.a feedCall = feed.b(post);
        assertEquals("feed", feedCall.action);
        assertEquals("friend", feedCall.parameters.getString("to"));
        assertFalse(feedCall.parameters.containsKey("caption"));
        assertEquals(ShareMode.FEED, feed.c());

        try {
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
        SharePhotoBuilder photo = new SharePhotoBuilder(4);
        photo.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        builder.addPhotos(Arrays.asList(new SharePhoto(photo), new SharePhoto(null, Uri.parse("https://a.test/b.png"))));
        SharePhotoContent photos = new SharePhotoContent(builder);
        assertFalse(web.a(photos));
        AccessTokenManager.getInstance().setCurrentAccessToken(new AccessToken("user"));
        try {
            assertTrue(web.a(photos));
        } finally {
            AccessTokenManager.getInstance().setCurrentAccessToken(null);
        }
        String[] media = web.b(photos).parameters.getStringArray("media");
        assertEquals("https://a.test/b.png", media[1]);
        assertTrue(new File(Uri.parse(media[0]).getPath()).length() > 0);
        try {
            web.b(new SharePhotoContent(new SharePhotoContentBuilder()));
            fail();
        } catch (FacebookException expected) {
        }
    }

    @Test
    public void nativeModesBuildCallsForContentWithAFeatureButShowNoneWithoutTheApp() {
        FacebookShareDialog dialog = new FacebookShareDialog(null);
        ShareLinkContent link = new ShareLinkContent(Uri.parse("https://a.test/"), Collections.singletonList("p1"), "place", null);
        ShareModeHandler nativeMode = new ShareModeHandler(dialog, 2);
        assertFalse(nativeMode.a(link));
        assertFalse(nativeMode.a(new ShareCameraEffectContent(null)));
        com.facebook.internal.a call = nativeMode.b(link);
        assertEquals(ConfigKeys.ShareFeature.LINK, call.feature);
        assertEquals("place", call.parameters.getString("com.facebook.platform.extra.PLACE"));
        ShareModeHandler camera = new ShareModeHandler(dialog, 0);
        assertNotNull(camera.b(new ShareCameraEffectContent(null)).feature);
        assertNull(camera.b(new ShareFeedContent(null, null, null, null, null, null, null)));
        assertEquals(ShareMode.NATIVE, camera.c());
    }
}

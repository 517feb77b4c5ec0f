/*
 * One Parcelable.Creator serves thirty target classes, and the kind given at construction chooses
 * which. createFromParcel and newArray switch on the same kind numbers, so a creator built with
 * kind k reads objects of one class and allocates arrays of that same class. Most cases hand the
 * parcel to the class's own CREATOR or Parcel constructor. Kinds 7, 13, 16, 17 and 27 read fields
 * inline, so their read order must match how those objects were written. ExoPlayer 2 metadata
 * classes sit next to their Media3 counterparts.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;

import androidx.activity.result.IntentSenderRequest;
import androidx.media3.container.Mp4LocationData;
import androidx.media3.container.Mp4TimestampData;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache;

import com.facebook.share.model.GameRequestContent;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Any kind outside 0..28, negatives included, falls to the default branch in both switches and
 * yields the Media3 flac PictureFrame; a new type needs the same case number in both methods.
 */
public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Reads from the parcel's current position; the kind, not the parcel contents, decides which
     * type is built.
     */
    @Override  // android.os.Parcelable$Creator
    public Object createFromParcel(Parcel source) {
        switch(this.kind) {
            case 0: {
                return new GameRequestContent(source);
            }
            // Kinds 1, 3, 5, 8, 10, 18, 20, 22 and 28 delegate to the ExoPlayer 2 class's CREATOR,
            // and the case after each builds the Media3 counterpart from its Parcel constructor;
            // 28's counterpart is the default branch.
            case 1: {
                return GeobFrame.CREATOR.createFromParcel(source);
            }
            case 2: {
                return new androidx.media3.extractor.metadata.id3.GeobFrame(source);
            }
            case 3: {
                return IcyHeaders.CREATOR.createFromParcel(source);
            }
            case 4: {
                return new androidx.media3.extractor.metadata.icy.IcyHeaders(source);
            }
            case 5: {
                return IcyInfo.CREATOR.createFromParcel(source);
            }
            case 6: {
                return new androidx.media3.extractor.metadata.icy.IcyInfo(source);
            }
            case 7: {
                // Arguments are evaluated left to right, so the parcel is read as IntentSender,
                // Intent, then two ints; a missing IntentSender throws NullPointerException, while
                // the Intent may be null.
                Object object = source.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(object);
                return new IntentSenderRequest(((IntentSender)object), ((Intent)source.readParcelable(Intent.class.getClassLoader())), source.readInt(), source.readInt());
            }
            case 8: {
                return InternalFrame.CREATOR.createFromParcel(source);
            }
            case 9: {
                return new androidx.media3.extractor.metadata.id3.InternalFrame(source);
            }
            case 10: {
                return MdtaMetadataEntry.CREATOR.createFromParcel(source);
            }
            case 11: {
                return new androidx.media3.container.MdtaMetadataEntry(source);
            }
            case 12: {
                return new MediaBrowserCompat$MediaItem(source);
            }
            case 13: {
                // The framework MediaDescription is read first and then converted; a null result
                // yields null instead of a compat object.
                Object object1 = MediaDescription.CREATOR.createFromParcel(source);
                if(object1 == null) {
                    return null;
                }
                MediaDescription description = (MediaDescription) object1;
                String mediaId = DescriptionGetters.getMediaId(description);
                CharSequence title = DescriptionGetters.getTitle(description);
                CharSequence subtitle = DescriptionGetters.getSubtitle(description);
                CharSequence text = DescriptionGetters.getDescription(description);
                Bitmap iconBitmap = DescriptionGetters.getIconBitmap(description);
                Uri iconUri = DescriptionGetters.getIconUri(description);
                Bundle extras = DescriptionGetters.getExtras(description);
                if(extras != null) {
                    extras = BundleHelper.unparcel(extras);
                }
                Uri mediaUri;
                if(extras == null) {
                    mediaUri = null;
                }
                else {
                    // The media URI may travel inside extras under this key; when it is absent
                    // here, the URI is taken from the description itself further down.
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                // Extras that only carried the media URI and the null-bundle flag are dropped
                Bundle compatExtras = null;
                // With no URI in extras, the bundle is passed on unchanged, and it may be null.
                if(mediaUri == null) {
                    compatExtras = extras;
                }
                else if(!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                    // Reached only with a non-null URI, so extras is non-null; e.g. {MEDIA_URI,
                    // NULL_BUNDLE_FLAG} has size 2 and skips this branch, leaving compatExtras
                    // null, while {MEDIA_URI, NULL_BUNDLE_FLAG, "k"} loses both keys and keeps
                    // {"k"}.
                    extras.remove("android.support.v4.media.description.MEDIA_URI");
                    extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    compatExtras = extras;
                }
                // Falls back to the description's own media URI only when extras did not carry
                // one.
                Uri compatMediaUri = mediaUri == null ? DescriptionUriGetter.getMediaUri(description) : mediaUri;
                // Every field except extras and media URI is copied straight from the framework
                // description.
                MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, text, iconBitmap, iconUri, compatExtras, compatMediaUri);
                compat.j = description;
                return compat;
            }
            case 14: {
                return new MediaMetadataCompat(source);
            }
            case 15: {
                return new MediaSessionCompat$QueueItem(source);
            }
            case 16: {
                // A null class loader makes Parcel use its default loader; whatever readParcelable
                // returns is passed straight to the Token constructor.
                Parcelable token = source.readParcelable(null);
                return new MediaSessionCompat$Token(token);
            }
            case 17: {
                // Layout is a non-null key string, a count, then count key/value string pairs, and
                // any null string throws NullPointerException. LinkedHashMap keeps pair order, so
                // count 2 with (w,100),(h,50) gives {w=100, h=50}; count 0 gives an empty map, and
                // a negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                String cacheKey = source.readString();
                Objects.requireNonNull(cacheKey);
                int count = source.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap(count);
                for(int index = 0; index < count; ++index) {
                    String key = source.readString();
                    Objects.requireNonNull(key);
                    String value = source.readString();
                    Objects.requireNonNull(value);
                    linkedHashMap.put(key, value);
                }
                return new MemoryCache.Key(cacheKey, linkedHashMap);
            }
            case 18: {
                return Metadata.CREATOR.createFromParcel(source);
            }
            case 19: {
                return new androidx.media3.common.Metadata(source);
            }
            case 20: {
                return MlltFrame.CREATOR.createFromParcel(source);
            }
            case 21: {
                return new androidx.media3.extractor.metadata.id3.MlltFrame(source);
            }
            case 22: {
                return MotionPhotoMetadata.CREATOR.createFromParcel(source);
            }
            case 23: {
                return new androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata(source);
            }
            case 24: {
                return new Mp4LocationData(source);
            }
            case 25: {
                return new Mp4TimestampData(source);
            }
            case 26: {
                return new ParcelImpl(source);
            }
            case 27: {
                // Five ints are read into b, d, e, f and c in that order, which must match how the
                // object was written.
                ParcelableVolumeInfo info = new ParcelableVolumeInfo();
                info.b = source.readInt();
                info.d = source.readInt();
                info.e = source.readInt();
                info.f = source.readInt();
                info.c = source.readInt();
                return info;
            }
            case 28: {
                return PictureFrame.CREATOR.createFromParcel(source);
            }
            default: {
                return new androidx.media3.extractor.metadata.flac.PictureFrame(source);
            }
        }
    }

    /**
     * Allocates an array of exactly the class createFromParcel builds for the same kind, e.g. kind
     * 13 gives MediaDescriptionCompat[], not MediaDescription[]; a negative size throws
     * NegativeArraySizeException.
     */
    @Override  // android.os.Parcelable$Creator
    public Object[] newArray(int size) {
        switch(this.kind) {
            case 0: {
                return new GameRequestContent[size];
            }
            case 1: {
                return new GeobFrame[size];
            }
            case 2: {
                return new androidx.media3.extractor.metadata.id3.GeobFrame[size];
            }
            case 3: {
                return new IcyHeaders[size];
            }
            case 4: {
                return new androidx.media3.extractor.metadata.icy.IcyHeaders[size];
            }
            case 5: {
                return new IcyInfo[size];
            }
            case 6: {
                return new androidx.media3.extractor.metadata.icy.IcyInfo[size];
            }
            case 7: {
                return new IntentSenderRequest[size];
            }
            case 8: {
                return new InternalFrame[size];
            }
            case 9: {
                return new androidx.media3.extractor.metadata.id3.InternalFrame[size];
            }
            case 10: {
                return new MdtaMetadataEntry[size];
            }
            case 11: {
                return new androidx.media3.container.MdtaMetadataEntry[size];
            }
            case 12: {
                return new MediaBrowserCompat$MediaItem[size];
            }
            case 13: {
                return new MediaDescriptionCompat[size];
            }
            case 14: {
                return new MediaMetadataCompat[size];
            }
            case 15: {
                return new MediaSessionCompat$QueueItem[size];
            }
            case 16: {
                return new MediaSessionCompat$Token[size];
            }
            case 17: {
                return new MemoryCache.Key[size];
            }
            case 18: {
                return new Metadata[size];
            }
            case 19: {
                return new androidx.media3.common.Metadata[size];
            }
            case 20: {
                return new MlltFrame[size];
            }
            case 21: {
                return new androidx.media3.extractor.metadata.id3.MlltFrame[size];
            }
            case 22: {
                return new MotionPhotoMetadata[size];
            }
            case 23: {
                return new androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata[size];
            }
            case 24: {
                return new Mp4LocationData[size];
            }
            case 25: {
                return new Mp4TimestampData[size];
            }
            case 26: {
                return new ParcelImpl[size];
            }
            case 27: {
                return new ParcelableVolumeInfo[size];
            }
            case 28: {
                return new PictureFrame[size];
            }
            default: {
                return new androidx.media3.extractor.metadata.flac.PictureFrame[size];
            }
        }
    }
}

/*
 * Serves many small callback interfaces from one class, picking its behaviour in each method by
 * the mode fixed at construction. It ranks codecs and decodes media items, clipping, live, request
 * and metadata records and ratings from Bundles keyed by base-36 field indexes. It also encodes
 * transport messages to bytes, creates extractor arrays, matches four-part frame ids and picks a
 * purchase data handler. Each method handles only the modes it knows and sends any other to a
 * default branch, so an instance built for one interface gives default results, or failing casts,
 * when called through another. The static helpers build exception messages from parts and always
 * throw.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.api.PurchaseClient;
import com.appsflyer.unity.PurchaseRevenueBridge;
import com.google.firebase.inject.Provider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MultiModeDispatcher implements ScoreProvider, RankProvider, ConditionEvaluator, BundleReader, TokenReadyListener, ResponseCallback, ExtractorsProvider, FramePredicate, PurchaseClient.InAppPurchaseEventDataSource, PurchaseClient.SubscriptionPurchaseEventDataSource {
    /**
     * Selects the branch in every method: 0–2 and others for getCodecSupport; 4–8, 20 and others
     * for fromBundle; 11 for evaluate; 13 and 15 for createExtractors; 17 for handleProvider; 22
     * for onNewPurchases.
     */
    public final int mode;

    public MultiModeDispatcher(int multiMode) {
        this.mode = multiMode;
    }

    private final void ignoreProvider(Provider p) {
    }

    /**
     * Always throws; for example, (3, x) gives the message "Source subfield 3 is present but null:
     * " followed by x's string form.
     */
    public static void throwSubfieldNull(int exceptionSubject2, Object exceptionSubject) {
        String string;
        string = "Source subfield " + exceptionSubject2 + " is present but null: " + exceptionSubject;
        throw new IllegalStateException(string);
    }

    /**
     * The message is exceptionSubject, then exceptionSubject3, then exceptionSubject2 appended as
     * a single char rather than as digits, so 46 adds '.' and not "46".
     */
    public static void throwIllegalArgumentWithChar(int exceptionSubject2, String exceptionSubject, Object exceptionSubject3) {
        throw new IllegalArgumentException(new StringBuilder(exceptionSubject).append(exceptionSubject3).append((char)exceptionSubject2).toString());
    }

    /**
     * The prefix comparedTo comes first in the message even though it is the last parameter; the
     * four objects follow in order.
     */
    public static void throwIllegalStateOfFour(Object exceptionSubject, Object exceptionSubject2, Object exceptionSubject3, Object exceptionSubject4, String comparedTo) {
        final String string;
        string = new StringBuilder(comparedTo).append(exceptionSubject).append(exceptionSubject2).append(exceptionSubject3).append(exceptionSubject4).toString();
        throw new IllegalStateException(string.toString());
    }

    /**
     * Joins the three objects with no separator, with null printing as "null", and keeps
     * exceptionSubject4 as the cause.
     */
    public static void throwIllegalStateWithCause(Object exceptionSubject, Object exceptionSubject2, Object exceptionSubject3, Throwable exceptionSubject4) {
        final String string;
        string = "" + exceptionSubject + exceptionSubject2 + exceptionSubject3;
        throw new IllegalStateException(string, exceptionSubject4);
    }

    /**
     * The String parameter, last here, is the message prefix; the two objects follow it.
     */
    public static void throwIllegalStateOfTwo(Object exceptionSubject, Object exceptionSubject2, String exceptionSubject3) {
        throw new IllegalStateException(new StringBuilder(exceptionSubject3).append(exceptionSubject).append(exceptionSubject2).toString().toString());
    }

    /**
     * errorResponse is the prefix, followed by the object's string form.
     */
    public static void throwIllegalStateOfOne(Object exceptionSubject, String errorResponse) {
        final String string;
        string = new StringBuilder(errorResponse).append(exceptionSubject).toString();
        throw new IllegalStateException(string.toString());
    }

    /**
     * Like throwIllegalStateOfThree, but throws IllegalArgumentException.
     */
    public static void throwIllegalArgumentOfThree(String comparedTo, Object exceptionSubject, Object exceptionSubject2, Object exceptionSubject3) {
        final String string;
        string = new StringBuilder(comparedTo).append(exceptionSubject).append(exceptionSubject2).append(exceptionSubject3).toString();
        throw new IllegalArgumentException(string.toString());
    }

    /**
     * Appends ", " and the object to the caller's own builder before throwing, so that builder is
     * left changed.
     */
    public static void throwIllegalStateAfterComma(StringBuilder comparedTo, Object exceptionSubject) {
        final String string;
        comparedTo.append((Object)", ");
        comparedTo.append(exceptionSubject);
        string = comparedTo.toString();
        throw new IllegalStateException(string.toString());
    }

    /**
     * comparedTo, then the three objects, concatenated without separators.
     */
    public static void throwIllegalStateOfThree(String comparedTo, Object exceptionSubject, Object exceptionSubject2, Object exceptionSubject3) {
        final String string;
        string = new StringBuilder(comparedTo).append(exceptionSubject).append(exceptionSubject2).append(exceptionSubject3).toString();
        throw new IllegalStateException(string.toString());
    }

    /**
     * Casts to TransportMessage, so other types throw ClassCastException, and a null event fails
     * at getClass. An IOException from the encoder is swallowed, and whatever bytes were written
     * before it are returned, possibly none.
     */
    @Override
    public final Object apply(final Object transportEvent) {
        final TransportMessage message;
        message = (TransportMessage)transportEvent;
        message.getClass();
        MessageEncoders.ENCODER.getClass();
        final ByteArrayOutputStream byteArrayOutputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            MessageEncoders.ENCODER.encode(message, byteArrayOutputStream);
        }
        catch (IOException ex) {}
        return byteArrayOutputStream.toByteArray();
    }

    // Software codecs rank first; before API 26 the raw MTK audio decoder ranks last.
    @Override
    public final int getCodecSupport(final Object arg) {
        final int i;
        i = this.mode;
        // support starts at 1, the result for names with either software prefix; only the other
        // path lowers it.
        int support = 1;
        switch (i) {
            case 0: {
                final String name;
                name = ((LegacyCodecInfo)arg).name;
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    // Example: "c2.android.x" keeps 1. "OMX.MTK.AUDIO.DECODER.RAW" gives -1 below
                    // API 26 and 0 from 26 on. Any other name gives 0.
                    if (PlatformVersion.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                        support = -1;
                    }
                    else {
                        support = 0;
                    }
                }
                return support;
            }
            // Only the "OMX.google" prefix scores here, so "c2.android" names get 0 in this mode
            // and in the default one.
            case 1: {
                return ((LegacyCodecInfo)arg).name.startsWith("OMX.google") ? 1 : 0;
            }
            // Same rule as mode 0, but on CodecInfo and with BuildVersion.SDK_INT as the API
            // level.
            case 2: {
                final String name;
                name = ((CodecInfo)arg).name;
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    if (BuildVersion.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                        support = -1;
                    }
                    else {
                        support = 0;
                    }
                }
                return support;
            }
            // Every mode other than 0, 1 and 2 lands here and casts to CodecInfo.
            default: {
                return ((CodecInfo)arg).name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    /**
     * Every key is a field index written in base 36 by Integer.toString(n, 36), so index 10 is
     * "a", 29 is "t" and 1000 is "rs".
     */
    @Override
    public final MediaInfoProvider fromBundle(final Bundle bundle) {
        final int i;
        i = this.mode;
        switch (i) {
            case 4: {
                final MultiModeDispatcher creator;
                creator = MediaItem.h;
                final String mediaId;
                // With "" as the default, getString does not return null, so mediaId is empty when
                // the key is missing.
                mediaId = bundle.getString(Integer.toString(0, 36), "");
                mediaId.getClass();
                final Bundle liveBundle;
                liveBundle = bundle.getBundle(Integer.toString(1, 36));
                LegacyLiveConfiguration liveConfiguration;
                // An absent nested bundle becomes that type's shared unset or empty constant
                // instead of null; the same holds for the three bundles below.
                if (liveBundle == null) {
                    liveConfiguration = LegacyLiveConfiguration.UNSET;
                }
                else {
                    // Missing live fields default to Long.MIN_VALUE + 1 for the three offsets and
                    // -Float.MAX_VALUE for the two speeds, matching LiveConfigurationBuilder's
                    // defaults.
                    liveConfiguration = new LegacyLiveConfiguration(liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L), liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L), liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L), liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
                }
                final Bundle metadataBundle;
                metadataBundle = bundle.getBundle(Integer.toString(2, 36));
                LegacyMediaMetadata metadata;
                if (metadataBundle == null) {
                    metadata = LegacyMediaMetadata.EMPTY;
                }
                else {
                    metadata = (LegacyMediaMetadata)LegacyMediaMetadata.CREATOR.fromBundle(metadataBundle);
                }
                final Bundle clippingBundle;
                clippingBundle = bundle.getBundle(Integer.toString(3, 36));
                ClippingProperties clipping;
                if (clippingBundle == null) {
                    clipping = ClippingProperties.UNSET;
                }
                else {
                    clipping = (ClippingProperties)ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                }
                final Bundle requestBundle;
                requestBundle = bundle.getBundle(Integer.toString(4, 36));
                LegacyRequestMetadata requestMetadata;
                if (requestBundle == null) {
                    requestMetadata = LegacyRequestMetadata.EMPTY;
                }
                else {
                    requestMetadata = (LegacyRequestMetadata)LegacyRequestMetadata.CREATOR.fromBundle(requestBundle);
                }
                // No bundle key feeds the third argument, which is always null here.
                return new MediaItem(mediaId, clipping, null, liveConfiguration, metadata, requestMetadata);
            }
            case 5: {
                final ClippingBuilder clippingBuilder;
                clippingBuilder = new ClippingBuilder();
                final long startPositionMs;
                startPositionMs = bundle.getLong(Integer.toString(0, 36), 0L);
                Preconditions.checkArgument(startPositionMs >= 0L);
                clippingBuilder.startPositionMs = startPositionMs;
                final long endPositionMs;
                endPositionMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                boolean validEnd;
                // A negative start fails the check above. A stored end that is negative but not
                // Long.MIN_VALUE also fails; Long.MIN_VALUE is the default for an absent end and
                // is accepted. For example, end -5 fails and end 0 passes.
                if (endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L) {
                    validEnd = true;
                }
                else {
                    validEnd = false;
                }
                Preconditions.checkArgument(validEnd);
                clippingBuilder.endPositionMs = endPositionMs;
                // Absent flags read as false.
                clippingBuilder.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
                clippingBuilder.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
                clippingBuilder.startsAtKeyFrame = bundle.getBoolean(Integer.toString(4, 36), false);
                return new ClippingProperties(clippingBuilder);
            }
            case 6: {
                // Same five keys and defaults as the nested live bundle in mode 4.
                return new LegacyLiveConfiguration(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            }
            case 7: {
                final SharedBuilder builder;
                // A missing Uri, query or extras stays null in the built request metadata.
                builder = new SharedBuilder(20, false);
                builder.mediaUri = (Uri)bundle.getParcelable(Integer.toString(0, 36));
                builder.searchQuery = bundle.getString(Integer.toString(1, 36));
                builder.extras = bundle.getBundle(Integer.toString(2, 36));
                return new LegacyRequestMetadata(builder);
            }
            case 8: {
                final MultiModeDispatcher ratingCreator;
                // Ratings inside the metadata are decoded by EncoderUtils.CREATOR, another
                // instance of this class whose own mode picks the rating branch.
                ratingCreator = EncoderUtils.CREATOR;
                final MetadataBuilder builder;
                builder = new MetadataBuilder();
                builder.title = bundle.getCharSequence(Integer.toString(0, 36));
                builder.artist = bundle.getCharSequence(Integer.toString(1, 36));
                builder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                builder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                builder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                builder.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                builder.description = bundle.getCharSequence(Integer.toString(6, 36));
                final byte[] byteArray;
                byteArray = bundle.getByteArray(Integer.toString(10, 36));
                Integer artworkDataType;
                if (bundle.containsKey(Integer.toString(29, 36))) {
                    artworkDataType = bundle.getInt(Integer.toString(29, 36));
                }
                else {
                    artworkDataType = null;
                }
                // The artwork array is cloned so the builder never shares the bundle's array;
                // artworkDataType stays null when key 29 is absent.
                builder.artworkData = ((byteArray == null) ? null : byteArray.clone());
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri)bundle.getParcelable(Integer.toString(11, 36));
                builder.writer = bundle.getCharSequence(Integer.toString(22, 36));
                builder.composer = bundle.getCharSequence(Integer.toString(23, 36));
                builder.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                builder.genre = bundle.getCharSequence(Integer.toString(27, 36));
                builder.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                builder.station = bundle.getCharSequence(Integer.toString(30, 36));
                builder.extras = bundle.getBundle(Integer.toString(1000, 36));
                // Rating, number and flag fields are set only when their key is present, and
                // ratings only for a non-null bundle. An absent key therefore leaves the builder's
                // own default instead of 0 or false.
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    final Bundle userRatingBundle;
                    userRatingBundle = bundle.getBundle(Integer.toString(8, 36));
                    if (userRatingBundle != null) {
                        builder.userRating = (EncoderUtils)ratingCreator.fromBundle(userRatingBundle);
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    final Bundle overallRatingBundle;
                    overallRatingBundle = bundle.getBundle(Integer.toString(9, 36));
                    if (overallRatingBundle != null) {
                        builder.overallRating = (EncoderUtils)ratingCreator.fromBundle(overallRatingBundle);
                    }
                }
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder.trackNumber = bundle.getInt(Integer.toString(12, 36));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder.totalTrackCount = bundle.getInt(Integer.toString(13, 36));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder.folderType = bundle.getInt(Integer.toString(14, 36));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder.isPlayable = bundle.getBoolean(Integer.toString(15, 36));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder.recordingYear = bundle.getInt(Integer.toString(16, 36));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder.recordingMonth = bundle.getInt(Integer.toString(17, 36));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder.recordingDay = bundle.getInt(Integer.toString(18, 36));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder.releaseYear = bundle.getInt(Integer.toString(19, 36));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder.releaseMonth = bundle.getInt(Integer.toString(20, 36));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder.releaseDay = bundle.getInt(Integer.toString(21, 36));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder.discNumber = bundle.getInt(Integer.toString(25, 36));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder.totalDiscCount = bundle.getInt(Integer.toString(26, 36));
                }
                return new LegacyMediaMetadata(builder);
            }
            case 20: {
                // Mode 20 decodes only percentage ratings: the stored type must be 1, and a
                // percent of -1, stored or defaulted, yields an unrated rating.
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                final float percent;
                percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                if (percent == -1.0f) {
                    return new PercentageRating();
                }
                return new PercentageRating(percent);
            }
            default: {
                final int ratingType;
                // Reads the type from key 0 and dispatches on it; each branch checks key 0 again
                // against its own type. Unknown types reach Assertions2.fail and, if that returns,
                // yield null.
                ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                switch (ratingType) {
                    default: {
                        Assertions2.fail(EffectsUtils.concatInt(ratingType, "Unknown RatingType: "));
                        return null;
                    }
                    case 3: {
                        Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                        // Key 1 says whether a thumb value is present and key 2 holds it; an
                        // unrated ThumbRating results when key 1 is false or missing.
                        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                            return new ThumbRating(bundle.getBoolean(Integer.toString(2, 36), false));
                        }
                        return new ThumbRating();
                    }
                    case 2: {
                        Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
                        final int maxStars;
                        // maxStars defaults to 5; a missing or -1 star value builds an unrated
                        // StarRating with that maximum.
                        maxStars = bundle.getInt(Integer.toString(1, 36), 5);
                        final float starRating;
                        starRating = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                        if (starRating == -1.0f) {
                            return new StarRating(maxStars);
                        }
                        return new StarRating(maxStars, starRating);
                    }
                    case 1: {
                        Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                        final float percent;
                        percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                        if (percent == -1.0f) {
                            return new PercentageRating();
                        }
                        return new PercentageRating(percent);
                    }
                    case 0: {
                        Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                        // Same rated-flag pattern as the thumb case.
                        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                            return new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false));
                        }
                        return new HeartRating();
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new one-element array with a freshly made extractor, so no instance is
     * shared between callers.
     */
    @Override
    public final ExtractorInstance[] createExtractors() {
        final int mode;
        mode = this.mode;
        if (mode == 13) {
            return new ExtractorInstance[] { new ConfiguredExtractor(SharedConstants.DEFAULT_CONFIG, 16) };
        }
        if (mode != 15) {
            return new ExtractorInstance[] { new FallbackExtractor() };
        }
        return new ExtractorInstance[] { new StreamExtractor() };
    }

    /**
     * Mode 17 ignores the provider. Every other mode calls get(), throws NullPointerException if
     * that yields null and otherwise throws ClassCastException, so it never returns normally.
     */
    @Override
    public final void handleProvider(final Provider provider) {
        switch (this.mode) {
            default: {
                provider.get().getClass();
                throw new ClassCastException();
            }
            case 17: {}
        }
    }

    /**
     * Mode 22 passes the purchases to PurchaseRevenueBridge.b and every other mode to a; the
     * returned map comes straight from that call.
     */
    @Override
    public final Map onNewPurchases(final List list) {
        switch (this.mode) {
            default: {
                return PurchaseRevenueBridge.a(list);
            }
            case 22: {
                return PurchaseRevenueBridge.b(list);
            }
        }
    }

    // Accepts COMM and MLLT frames; in version 2 tags the fourth id character is not checked.
    @Override
    public final boolean evaluate(final int majorVersion, final int id0, final int id1, final int id2, final int id3) {
        final boolean b = true;
        // Mode 11 and every other mode return the same result for the same arguments; majorVersion
        // is read only where the fourth id is compared.
        switch (this.mode) {
            default: {
                if (id0 == 67) {
                    boolean b2;
                    if (id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) {
                        b2 = true;
                    }
                    else {
                        b2 = false;
                    }
                    if (b2) {
                        return true;
                    }
                }
                if (id0 != 77) {
                    return false;
                }
                boolean b3;
                if (id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                    b3 = b;
                }
                else {
                    b3 = false;
                }
                if (b3) {
                    return true;
                }
                return false;
            }
            case 11: {
                if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) {
                    return true;
                }
                if (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                    return true;
                }
                return false;
            }
        }
    }
}

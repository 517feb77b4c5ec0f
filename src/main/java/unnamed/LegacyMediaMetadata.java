/*
 * An immutable snapshot of a media item's descriptive fields: text as CharSequence, numbers and
 * flags boxed so they can be null, artwork as bytes or a URI, and an extras Bundle. Every field is
 * taken from the builder in one constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * The metadata of a media item, copied from a MetadataBuilder. EMPTY has every field unset;
 * CREATOR rebuilds one from a Bundle.
 */
public final class LegacyMediaMetadata implements MediaInfoProvider {
    /**
     * Made once when the class initializes, from a fresh builder, so its fields are whatever that
     * builder starts with.
     */
    public static final LegacyMediaMetadata EMPTY = new LegacyMediaMetadata(new MetadataBuilder());
    /**
     * CREATOR shares MultiModeDispatcher with other types, which are told apart by the number the
     * dispatcher is built with.
     */
    public static final MultiModeDispatcher CREATOR = new MultiModeDispatcher(8);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final EncoderUtils userRating;
    public final EncoderUtils overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final Bundle extras;

    /**
     * Takes every builder field once, in declaration order. Nothing is validated, so values such
     * as month, day, or track number against total are kept as given.
     */
    public LegacyMediaMetadata(MetadataBuilder builder) {
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        // The artwork array and the extras Bundle are the builder's own objects, not copies, so
        // later changes made through the builder show here too.
        this.artworkData = builder.artworkData;
        this.artworkDataType = builder.artworkDataType;
        this.artworkUri = builder.artworkUri;
        this.trackNumber = builder.trackNumber;
        this.totalTrackCount = builder.totalTrackCount;
        this.folderType = builder.folderType;
        this.isPlayable = builder.isPlayable;
        this.recordingYear = builder.recordingYear;
        this.recordingMonth = builder.recordingMonth;
        this.recordingDay = builder.recordingDay;
        this.releaseYear = builder.releaseYear;
        this.releaseMonth = builder.releaseMonth;
        this.releaseDay = builder.releaseDay;
        this.writer = builder.writer;
        this.composer = builder.composer;
        this.conductor = builder.conductor;
        this.discNumber = builder.discNumber;
        this.totalDiscCount = builder.totalDiscCount;
        this.genre = builder.genre;
        this.compilation = builder.compilation;
        this.station = builder.station;
        this.extras = builder.extras;
    }
}

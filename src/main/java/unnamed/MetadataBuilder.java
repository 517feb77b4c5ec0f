/*
 * Holds fields only, with no logic. Boxed Integer and Boolean let null mean unset, so a track
 * number of 0 or an isPlayable of false stays distinct from one never given.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the metadata of a media item; every field is null (unset) until the caller sets it.
 */
public final class MetadataBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public EncoderUtils userRating;
    public EncoderUtils overallRating;
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    /**
     * Recording and release dates are split into year, month and day, each nullable. A year can
     * therefore be set without a month or day.
     */
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer discNumber;
    public Integer totalDiscCount;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    public Bundle extras;
}

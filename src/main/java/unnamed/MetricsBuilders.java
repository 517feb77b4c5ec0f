/*
 * Static helpers that write fields on android.media.metrics builders: PlaybackMetrics.Builder for
 * player name, version and DRM type, and TrackChangeEvent.Builder for track details such as size,
 * bitrate, codec and MIME types. The PlaybackMetrics helpers return the builder so calls can be
 * chained, while the TrackChangeEvent helpers return nothing. The ExoPlayer and Media3 name and
 * version helpers write the same two builder fields, so a caller uses one pair or the other.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsBuilders {
    public static PlaybackMetrics.Builder applyExoPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.2");
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int n) {
        builder.setHeight(n);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int n) {
        builder.setChannelCount(n);
    }

    public static PlaybackMetrics.Builder applyExoPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static void applyDrmType(PlaybackMetrics.Builder builder, int n) {
        builder.setDrmType(n);
    }

    /**
     * Takes no state argument and always writes track state 1.
     */
    public static void applyTrackSelected(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int n) {
        builder.setTrackChangeReason(n);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String string) {
        builder.setContainerMimeType(string);
    }

    /**
     * True only when the id equals the platform's LOG_SESSION_ID_NONE; a null argument throws
     * NullPointerException.
     */
    public static boolean isNoLogSession(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static PlaybackMetrics.Builder applyMedia3PlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.1");
    }

    /**
     * Each remaining setter passes its argument to the builder unchanged, with no range check.
     */
    public static void applyBitrate(TrackChangeEvent.Builder builder, int n) {
        builder.setBitrate(n);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String string) {
        builder.setSampleMimeType(string);
    }

    public static PlaybackMetrics.Builder applyMedia3PlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int n) {
        builder.setWidth(n);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String string) {
        builder.setCodecName(string);
    }
}

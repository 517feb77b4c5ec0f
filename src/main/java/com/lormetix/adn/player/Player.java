/*
 * Declares the control and query surface of a media player, plus a Listener whose callbacks mostly
 * default to empty bodies. The nested value types wrap command flags and describe a playback
 * position. FlagSetHolder and Commands compare equal exactly when their wrapped
 * FlagSetHolderHolder does. PositionInfo compares every positional field along with its two uids.
 */
package com.lormetix.adn.player;

import android.view.TextureView;

import com.lormetix.adn.caption.Cues;
import com.lormetix.adn.util.Util;

import java.util.List;
import java.util.Objects;

public interface Player {
    boolean isLoading();

    void setVolume(float volume);

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    int getCurrentAdIndexInGroup();

    void play();

    void setMediaSource(MediaSource mediaSource);

    int getPlaybackState();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    boolean isPlayingAd();

    Timeline getCurrentTimeline();

    boolean isShuffleModeEnabled();

    boolean hasPreviousMediaItem();

    boolean hasNextMediaItem();

    long getDuration();

    boolean isReady();

    boolean isCurrentMediaItemLive();

    TrackSelectionParameters getTrackSelectionParameters();

    void setPlaybackSpeed(float speed);

    long getContentPosition();

    long getCurrentPosition();

    long getBufferedPosition();

    int getCurrentMediaItemIndex();

    boolean isPlaying();

    void setVideoTextureView(TextureView textureView);

    void setPlayWhenReady(boolean playWhenReady);

    void seekToPosition(long positionMs);

    void seekTo(int index, int position);

    void setMediaSources(List mediaSources, boolean reset);

    MediaItem2 getCurrentMediaItem();

    void prepare();

    void stop();

    PlaybackParameters getPlaybackParameters();

    int getAudioSessionId();

    boolean isPlayWhenReady();

    void pause();

    int getCurrentAdGroupIndex();

    int getPlaybackSuppressionReason();

    PlaybackException getPlayerError();

    /**
     * addListener is the only listener method declared; this interface offers no way to remove
     * one.
     */
    void addListener(Listener listener);

    /**
     * Implementers must supply the four abstract callbacks below; every other callback has an
     * empty default, so only events of interest need overriding.
     */
    public interface Listener {
        default void onVolumeChanged(float volume) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onSeekProcessed() {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        }

        default void onPlayWhenReadyStateChanged(boolean playWhenReady, int state) {
        }

        default void onShuffleModeChanged(boolean enabled) {
        }

        default void onMediaItemTransition(MediaItem2 mediaItem, int reason) {
        }

        default void onTimelineChanged(Timeline timeline) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaSourceChanged(MediaSource mediaSource, int reason) {
        }

        default void onMetadataChanged(Metadata2 metadata) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onPlayerError(PlaybackException playbackException) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /**
         * One of the four callbacks without a default, so even a listener that ignores video size
         * must implement it.
         */
        void onVideoSizeChanged(int width, int height);

        void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters);

        void onPlayerErrorChanged(PlaybackException playbackException);

        void onSeekForwardIncrementChanged(int increment);

        default void onAvailableCommandsChanged(Commands commands) {
        }

        default void onPositionDiscontinuityInfo(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onEvents(Player player, FlagSetHolder flagSetHolder) {
        }

        default void onCuesChanged(Cues cues) {
        }

        default void onCueListChanged(List list) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayWhenReadyChangedReason(boolean playWhenReady, int reason) {
        }
    }

    /**
     * equals and hashCode both delegate to the wrapped flags, which keeps them consistent for
     * hashed collections.
     */
    public static final class FlagSetHolder {
        public final FlagSetHolderHolder flags;

        public FlagSetHolder(FlagSetHolderHolder flagSetHolderHolder) {
            this.flags = flagSetHolderHolder;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FlagSetHolder)) {
                return false;
            }
            return this.flags.equals(((FlagSetHolder) obj).flags);
        }

        public int hashCode() {
            return this.flags.hashCode();
        }
    }

    /**
     * Command flags built through Builder or the constructor; two instances are equal when their
     * wrapped flags are equal.
     */
    public static final class Commands {
        public static final String FIELD_COMMANDS = Util.fieldKey(0);
        /**
         * Built from a fresh Builder with no command added.
         */
        public static final Commands EMPTY = new Builder().build();
        public final FlagSetHolderHolder flags;

        public static final class Builder {
            public static final int[] DEFAULT_COMMANDS = {};
            /**
             * Each Builder owns one inner FlagSetHolderHolder builder; every add method mutates it
             * and returns this for chaining.
             */
            public final FlagSetHolderHolder.FlagSetHolderHolderBuilder builder = new FlagSetHolderHolder.FlagSetHolderHolderBuilder();

            public Builder addCommands(Commands commands) {
                this.builder.addAll(commands.flags);
                return this;
            }

            public Builder add(int command) {
                this.builder.add(command);
                return this;
            }

            /**
             * Passes both values to the inner builder's addIf, which decides whether command is
             * added.
             */
            public Builder addIf(int command, boolean condition) {
                this.builder.addIf(command, condition);
                return this;
            }

            public Builder addAll(int... commands) {
                this.builder.addAll(commands);
                return this;
            }

            /**
             * Each call wraps the inner builder's current result in a new Commands.
             */
            public Commands build() {
                return new Commands(this.builder.build());
            }
        }

        public Commands(FlagSetHolderHolder flagSetHolderHolder) {
            this.flags = flagSetHolderHolder;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Commands)) {
                return false;
            }
            return this.flags.equals(((Commands) obj).flags);
        }

        public int hashCode() {
            return this.flags.hashCode();
        }
    }

    /**
     * Describes a playback position: item and period indices, positions in milliseconds, ad group
     * and index, plus uids used for identity.
     */
    public static final class PositionInfo {
        public static final String FIELD_AD_GROUP_INDEX = Util.fieldKey(4);
        public static final String FIELD_AD_INDEX_IN_GROUP = Util.fieldKey(5);
        public static final String FIELD_CONTENT_POSITION_MS = Util.fieldKey(3);
        public static final String FIELD_MEDIA_ITEM = Util.fieldKey(6);
        public static final String FIELD_PERIOD_INDEX = Util.fieldKey(1);
        public static final String FIELD_POSITION_MS = Util.fieldKey(2);
        /**
         * The seven FIELD_* keys come from Util.fieldKey with indices 0 to 6, one each;
         * declaration order differs from index order.
         */
        public static final String FIELD_WINDOW_INDEX = Util.fieldKey(0);
        public final int adGroupIndex;
        public final int adIndexInAdGroup;
        public final long contentPositionMs;
        public final MediaSource mediaSource;
        public final int mediaItemIndex;
        public final int periodIndex;
        public final Object periodUid;
        public final long positionMs;
        public final int windowIndex;
        public final Object uid;

        public PositionInfo(Object uid, int windowIndex, MediaSource mediaSource, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
            this.uid = uid;
            this.windowIndex = windowIndex;
            // windowIndex is stored twice, so mediaItemIndex always equals windowIndex.
            this.mediaItemIndex = windowIndex;
            this.mediaSource = mediaSource;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        /**
         * Compares indices, positions, ad fields and mediaSource but not uid or periodUid, so
         * infos that differ only in those uids count as equivalent.
         */
        public boolean isEquivalentPosition(PositionInfo positionInfo) {
            // mediaSource goes through Objects.equals, so two null sources match.
            return this.mediaItemIndex == positionInfo.mediaItemIndex && this.periodIndex == positionInfo.periodIndex && this.positionMs == positionInfo.positionMs && this.contentPositionMs == positionInfo.contentPositionMs && this.adGroupIndex == positionInfo.adGroupIndex && this.adIndexInAdGroup == positionInfo.adIndexInAdGroup && Objects.equals(this.mediaSource, positionInfo.mediaSource);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // null and other types give false; otherwise equality needs an equivalent position
            // plus matching uid and periodUid.
            if (obj != null && PositionInfo.class == obj.getClass()) {
                PositionInfo positionInfo = (PositionInfo) obj;
                if (!isEquivalentPosition(positionInfo) || !Objects.equals(this.uid, positionInfo.uid) || !Objects.equals(this.periodUid, positionInfo.periodUid)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * Hashes the same fields equals compares, with mediaItemIndex standing in for windowIndex
         * since the two are always equal.
         */
        public int hashCode() {
            return Objects.hash(this.uid, this.mediaItemIndex, this.mediaSource, this.periodUid, this.periodIndex, this.positionMs, this.contentPositionMs, this.adGroupIndex, this.adIndexInAdGroup);
        }

        /**
         * Example: mediaItemIndex 2, periodIndex 0, positionMs 1500 and adGroupIndex -1 give
         * "mediaItem=2, period=0, pos=1500"; contentPositionMs is printed only together with the
         * ad details.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder("mediaItem=").append(this.mediaItemIndex).append(", period=").append(this.periodIndex).append(", pos=");
            sb.append(this.positionMs);
            // ad details are only present while an ad group is active
            if (this.adGroupIndex != -1) {
                sb.append(", contentPos=");
                sb.append(this.contentPositionMs);
                sb.append(", adGroup=");
                sb.append(this.adGroupIndex);
                sb.append("");
                sb.append(this.adIndexInAdGroup);
            }
            return sb.toString();
        }
    }
}

/*
 * Mutable record describing one window of a playback timeline: its media item, timing values, seek
 * and live flags, and the range of period indexes it spans. Callers reuse an instance by calling
 * set or setWindow, which overwrite its fields in place; set returns this for chaining. equals and
 * hashCode cover the same fields, and both leave out uid and elapsedRealtimeEpochOffsetMs, so
 * windows that differ only there compare equal. A static block builds one shared placeholder media
 * item, used whenever no item is given.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Collections;
import java.util.List;

public final class TimelineWindow
{

    /**
     * Plain Object that the constructor and both setters store in manifest; it equals only itself.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    /** The uid of the window of a timeline that has only one. */
    public static final Object SINGLE_WINDOW_UID = new Object();
    /**
     * Built once in the static block and stored in mediaItem whenever no item is supplied, so
     * mediaItem stays non-null.
     */
    public static final MediaItem PLACEHOLDER_MEDIA_ITEM;
    public Object manifest;
    public Object uid;
    public long elapsedRealtimeEpochOffsetMs;
    public MediaItem mediaItem;
    public long presentationStartTimeMs;
    public long windowStartUnixTimeMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;
    public LiveConfiguration liveConfiguration;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long defaultPositionUs;
    public long windowDurationUs;
    public long positionInFirstPeriodUs;
    /**
     * durationUs and windowDurationUs are separate: both setters write durationUs from a parameter
     * and always reset windowDurationUs.
     */
    public long durationUs;

    public TimelineWindow() {
        this.manifest = PLACEHOLDER_UID;
        this.mediaItem = PLACEHOLDER_MEDIA_ITEM;
    }

    /**
     * True for any non-null liveConfiguration, whatever isDynamic holds.
     */
    public final boolean isLive() {
        final boolean b;
        b = (this.liveConfiguration != null);
        return b;
    }

    /** Overwrites every field with the given values, without a manifest; a null item stores the shared placeholder. */
    public final TimelineWindow set(final Object uid, final MediaItem item, final long presentationStartTimeMs, final long windowStartUnixTimeMs,
            final long elapsedRealtimeEpochOffsetMs, final boolean isSeekable, final boolean isDynamic, final LiveConfiguration liveConfiguration,
            final long defaultPositionUs, final long durationUs, final int firstPeriodIndex, final int lastPeriodIndex, final long positionInFirstPeriodUs) {
        this.uid = uid;
        this.manifest = PLACEHOLDER_UID;
        this.mediaItem = (item != null) ? item : TimelineWindow.PLACEHOLDER_MEDIA_ITEM;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartUnixTimeMs = windowStartUnixTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        // windowDurationUs is reset to Long.MIN_VALUE + 1 rather than taken from a parameter, the
        // same value setWindow writes.
        this.windowDurationUs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isPlaceholder = false;
        return this;
    }

    /**
     * Unlike set, this leaves uid and elapsedRealtimeEpochOffsetMs at whatever they held before.
     * It also forces a single-period window: both period indexes 0 and a default position of 0.
     */
    public final void setWindow(final MediaItem item, final boolean isSeekable, final boolean isDynamic, final LiveConfiguration liveConfiguration, final long positionInFirstPeriodUs, final long durationUs) {
        this.manifest = PLACEHOLDER_UID;
        this.mediaItem = (item != null) ? item : TimelineWindow.PLACEHOLDER_MEDIA_ITEM;
        if (item != null) {
            LocalConfiguration localConfiguration = item.b;
        }
        // Both timestamps get Long.MIN_VALUE + 1, the same value the builder uses for absent
        // fields.
        this.presentationStartTimeMs = -9223372036854775807L;
        this.windowStartUnixTimeMs = -9223372036854775807L;
        this.windowDurationUs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.defaultPositionUs = 0L;
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this == o) {
            return true;
        }
        // Requires the exact class; null and other types are unequal.
        if (o == null || !TimelineWindow.class.equals(o.getClass())) {
            return false;
        }
        final TimelineWindow timelineWindow = (TimelineWindow)o;
        if (!BuildVersion.areEqual(this.manifest, timelineWindow.manifest) || !BuildVersion.areEqual(this.mediaItem, timelineWindow.mediaItem) || !BuildVersion.areEqual(this.liveConfiguration, timelineWindow.liveConfiguration) || this.presentationStartTimeMs != timelineWindow.presentationStartTimeMs || this.windowStartUnixTimeMs != timelineWindow.windowStartUnixTimeMs || this.windowDurationUs != timelineWindow.windowDurationUs || this.isSeekable != timelineWindow.isSeekable || this.isDynamic != timelineWindow.isDynamic || this.isPlaceholder != timelineWindow.isPlaceholder || this.positionInFirstPeriodUs != timelineWindow.positionInFirstPeriodUs || this.durationUs != timelineWindow.durationUs || this.firstPeriodIndex != timelineWindow.firstPeriodIndex || this.lastPeriodIndex != timelineWindow.lastPeriodIndex || this.defaultPositionUs != timelineWindow.defaultPositionUs) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 * 31 and 961 is 31 * 31, so one step between mediaItem and liveConfiguration
        // adds zero. The code requires manifest and mediaItem to be non-null, which the
        // constructor and both setters keep true.
        int result = ((this.manifest.hashCode() + 217) * 31 + this.mediaItem.hashCode()) * 961;
        final LiveConfiguration liveConfiguration = this.liveConfiguration;
        int hashCode;
        if (liveConfiguration == null) {
            hashCode = 0;
        }
        else {
            hashCode = liveConfiguration.hashCode();
        }
        // Each long is folded to an int by xor of its high and low halves, as Long.hashCode does;
        // for example, 1L << 32 folds to 1.
        final int withSeekable = ((((result + hashCode) * 31 + (int)(this.presentationStartTimeMs ^ this.presentationStartTimeMs >>> 32)) * 31 + (int)(this.windowStartUnixTimeMs ^ this.windowStartUnixTimeMs >>> 32)) * 31 + (int)(this.windowDurationUs ^ this.windowDurationUs >>> 32)) * 31 + (this.isSeekable ? 1 : 0);
        int dynamicHash;
        if (this.isDynamic) {
            dynamicHash = 1;
        }
        else {
            dynamicHash = 0;
        }
        final int withDynamic = (withSeekable * 31 + dynamicHash) * 31;
        int isPlaceholder;
        if (this.isPlaceholder) {
            isPlaceholder = 1;
        }
        else {
            isPlaceholder = 0;
        }
        return ((((((withDynamic + isPlaceholder) * 31 + (int)(this.positionInFirstPeriodUs ^ this.positionInFirstPeriodUs >>> 32)) * 31 + (int)(this.durationUs ^ this.durationUs >>> 32)) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31) + (int)(this.defaultPositionUs ^ this.defaultPositionUs >>> 32);
    }

    static {
        final ModuleInitializer bundleableUtil = new ModuleInitializer();
        final UnmodifiableListIterator emptyIterator = BufferFactory.EMPTY_ITERATOR;
        final RegularList emptyImmutable = RegularList.EMPTY;
        final List emptyList = Collections.EMPTY_LIST;
        final RegularList emptyImmutableCopy = RegularList.EMPTY;
        // A fresh builder whose fields are all at their sentinels supplies the placeholder's live
        // configuration.
        final LiveConfigurationBuilder liveConfigurationBuilder = new LiveConfigurationBuilder();
        final RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        final Uri uri = Uri.EMPTY;
        // Uri.EMPTY is non-null, so this always builds a LocalConfiguration around the empty Uri,
        // with Long.MIN_VALUE + 1 as its last value.
        final LocalConfiguration localConfiguration = (uri != null) ? new LocalConfiguration(uri, null, null, emptyList, emptyImmutableCopy, -9223372036854775807L) : null;
        PLACEHOLDER_MEDIA_ITEM = new MediaItem("androidx.media3.common.Timeline", new SharedBootstrap(bundleableUtil), localConfiguration, new LiveConfiguration(liveConfigurationBuilder), PlayerMetadata.EMPTY, requestMetadata);
        BarcodeFormats.listOf(1, 2, 3, 4, 5);
        BarcodeFormats.listOf(6, 7, 8, 9, 10);
        BuildVersion.toKey(11);
        BuildVersion.toKey(12);
        BuildVersion.toKey(13);
    }
}

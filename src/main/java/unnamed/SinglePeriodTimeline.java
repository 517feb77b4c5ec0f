/*
 * Timeline holding exactly one window and one period, both covering the whole duration of one
 * media item. getWindow and getPeriod fill the caller's objects in place and return them, and
 * index 0 is the only index either accepts. UID is the single period uid: getPeriod attaches it
 * when setIds is true, getUidOfPeriod returns it, and getIndexOfPeriod maps it to 0 and any other
 * object to -1.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Collections;
import java.util.List;

public final class SinglePeriodTimeline extends TrackDescriptor {

    /**
     * Shared by all instances, so periods from different timelines report equal uids.
     */
    public static final Object UID = new Object();

    public final long durationUs;
    public final long defaultPositionUs;
    public final boolean isDynamic;

    public final MediaItem mediaItem;

    public final LiveConfiguration liveConfiguration;

    static {
        // Builds a default media item; the result is not kept
        ModuleInitializer builder = new ModuleInitializer();
        UnmodifiableListIterator emptyList = BufferFactory.EMPTY_ITERATOR;
        RegularList emptyEntries = RegularList.EMPTY;
        List list = Collections.EMPTY_LIST;
        RegularList localEntries = RegularList.EMPTY;
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        Uri uri = Uri.EMPTY;
        if (uri != null) {
            new LocalConfiguration(uri, null, list, localEntries);
        }
        Object unsetValue = unnamed.MediaItem.h;
        builder.build();
        PlayerMetadata metadata = PlayerMetadata.EMPTY;
    }

    public SinglePeriodTimeline(
            long durationUs,
            boolean isDynamic,
            boolean useMediaItem,
            MediaItem mediaItem) {
        super();
        // liveConfiguration comes from mediaItem.d only when useMediaItem is true, else stays
        // null.
        LiveConfiguration localConfig = useMediaItem ? mediaItem.d : null;
        this.durationUs = durationUs;
        this.defaultPositionUs = durationUs;
        this.isDynamic = isDynamic;
        // mediaItem must not be null; getClass throws NullPointerException for null.
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = localConfig;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return UID.equals(uid) ? 0 : -1;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // Only window index 0 is accepted; any other index fails the check before the window is
        // touched.
        Preconditions.checkIndex(windowIndex, 1);
        window.set(TimelineWindow.SINGLE_WINDOW_UID, mediaItem, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                isDynamic, false, liveConfiguration, 0L, defaultPositionUs, 0, 0, 0L);
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        Preconditions.checkIndex(periodIndex, 1);
        // With setIds false the period carries no uid, e.g. getPeriod(0, p, false) leaves the id
        // null while the duration is still durationUs.
        Object id = setIds ? UID : null;
        period.getClass();
        period.set(null, id, 0, durationUs, 0L, AdState.NONE, false);
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Preconditions.checkIndex(periodIndex, 1);
        return UID;
    }
}

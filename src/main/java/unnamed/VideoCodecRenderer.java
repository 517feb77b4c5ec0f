/*
 * All state is public and updated by the renderer's callbacks. Formats wait in a time-sorted queue
 * until a processed time reaches them, and the one chosen becomes outputFormat. A size is added to
 * reportedSizes only when it differs from the last one, and the drop counters only accumulate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The renderer side of tunneled video playback: output formats queued by presentation time, the
 * frame counters, and what the renderer reports (video sizes, the first frame).
 */
public class VideoCodecRenderer {

    /** Counts of what the renderer has done. */
    public static final class Counters {
        public int renderedBufferCount;
        public int droppedInputBufferCount;
        public int droppedOutputBufferCount;
    }

    /** The size of a queued output format. */
    public static final class VideoSize {
        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final Counters counters = new Counters();
    /**
     * Sorted by presentation time in microseconds, so a floor lookup finds the format in force at
     * a given time.
     */
    public final TreeMap<Long, VideoSize> formatQueue = new TreeMap<>();
    public final List<VideoSize> reportedSizes = new ArrayList<>();
    public TunnelingFrameListener tunnelingListener;
    public boolean pendingEndOfStream;
    public RendererException pendingError;
    public VideoSize outputFormat;
    public boolean renderedFirstFrame;
    /** The surface that frames are rendered to; null until there is one. */
    public android.view.Surface outputSurface;
    /** Hands the renderer's events to its listener. */
    public DataMigrationRepository eventDispatcher;
    /**
     * Long.MIN_VALUE means that no buffer has been processed yet.
     */
    public long lastProcessedTimeUs = Long.MIN_VALUE;

    /** Makes the latest format queued at or before the time the output format. */
    public void updateFormatForTime(long presentationTimeUs) throws RendererException {
        // floorEntry picks the greatest queued time that is not after the given one. If the queue
        // is empty or every queued time is later, outputFormat stays as it was.
        Map.Entry<Long, VideoSize> entry = formatQueue.floorEntry(presentationTimeUs);
        if (entry == null) {
            return;
        }
        outputFormat = entry.getValue();
        // Only entries strictly before the chosen one are dropped: with formats at 0, 100 and 200
        // and a time of 150, 0 goes, and 100 stays so that a later time of 160 still finds it.
        formatQueue.headMap(entry.getKey(), false).clear();
    }

    /** Reports the output size when it differs from the last one reported. */
    public void notifyVideoSizeIfChanged() {
        VideoSize last = reportedSizes.isEmpty() ? null : reportedSizes.get(reportedSizes.size() - 1);
        // A null format is never reported. For example, if the last size was 1920x1080 and the
        // output is 1920x1080, nothing is added, while 1280x720 would be appended.
        if (outputFormat != null && (last == null || last.width != outputFormat.width || last.height != outputFormat.height)) {
            reportedSizes.add(outputFormat);
        }
    }

    public void notifyFirstFrameIfNeeded() {
        renderedFirstFrame = true;
    }

    /** Counts input buffers dropped before decoding and output buffers (frames) dropped after it. */
    public void updateDroppedFrameCounters(int droppedInputBufferCount, int droppedOutputBufferCount) {
        counters.droppedInputBufferCount += droppedInputBufferCount;
        counters.droppedOutputBufferCount += droppedOutputBufferCount;
    }

    public void onBufferProcessed(long presentationTimeUs) {
        lastProcessedTimeUs = presentationTimeUs;
    }
}

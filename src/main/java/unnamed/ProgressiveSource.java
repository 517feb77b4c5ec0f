/*
 * Media source for one progressive URI, built from a MediaItem that must carry a local
 * configuration. createPeriod wires a fresh data source, an extractor holder and two event
 * dispatchers into a ProgressiveMediaPeriod. releasePeriod tears that period down. Timeline state
 * starts as a placeholder with unknown duration. prepareSourceInternal publishes that placeholder,
 * and updateTimeline replaces it once the real duration, seekable flag or dynamic flag arrives.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource$Factory;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public final class ProgressiveSource extends BaseMediaSource {
    public final int continueLoadingCheckIntervalBytes;
    public boolean isPlaceholderTimeline;

    public final ExtractorsFactoryHolder extractorHolder;
    public final LocalConfiguration localConfig;
    public final ExtractorSettings extractorsFactory;
    public final MediaItem mediaItem;
    public boolean isDynamic;
    public boolean isSeekable;
    public long timelineDurationUs;

    public final DataSource$Factory dataSourceFactory;

    public final ErrorHandlingPolicy loadErrorHandlingPolicy;

    public TransferListener transferListener;

    public ProgressiveSource(MediaItem mediaItem, DataSource$Factory dataSourceFactory, ExtractorsFactoryHolder extractorHolder, ErrorHandlingPolicy loadErrorHandlingPolicy, ExtractorSettings extractorsFactory, int continueLoadingCheckIntervalBytes) {
        LocalConfiguration localConfig = mediaItem.c;
        // getClass is used as a null check, so a MediaItem with no local configuration fails here
        // with NullPointerException.
        localConfig.getClass();
        this.localConfig = localConfig;
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorHolder = extractorHolder;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.extractorsFactory = extractorsFactory;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.isPlaceholderTimeline = true;
        // -9223372036854775807 is Long.MIN_VALUE + 1. updateTimeline treats this value as "no new
        // duration" and keeps the stored one.
        this.timelineDurationUs = -9223372036854775807L;
    }

    @Override
    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // The cast assumes the period came from createPeriod; any other MediaPeriod throws
        // ClassCastException.
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Queues are only reset once the period has prepared. Each queue hands its canvasHolder
        // the dispatcher, then drops that holder together with the current format.
        if (period.prepared) {
            for (SampleQueue sampleQueue : period.sampleQueues) {
                sampleQueue.reset();
                CanvasHolder canvasHolder = sampleQueue.canvasHolder;
                if (canvasHolder != null) {
                    canvasHolder.onEvent(sampleQueue.dispatcher);
                    sampleQueue.canvasHolder = null;
                    sampleQueue.currentFormat = null;
                }
            }
        }
        ValueHolder loader = period.loader;
        ExecutorService executorService = (ExecutorService) loader.primary;
        LoadTask loadTask = (LoadTask) loader.secondary;
        // A running load is cancelled first. The DispatchRunnable with code 14 is then queued
        // before shutdown, because shutdown still runs tasks already queued but refuses new ones.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        executorService.execute(new DispatchRunnable(period, 14));
        executorService.shutdown();
        // A null token removes every pending callback and message on the period's handler.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Each period gets its own data source. The transfer listener stored by
        // prepareSourceInternal is attached when one was given.
        UpstreamDataSource dataSource = this.dataSourceFactory.createDataSource_2();
        TransferListener transferListener = this.transferListener;
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        Object sharedFormat = ProgressiveMediaPeriod.sharedFormat;
        Uri uri = this.localConfig.uri;
        // Periods can only be created once playerId is non-null.
        Preconditions.checkNotNull(this.playerId);
        ExtractorFactory extractorFactory = (ExtractorFactory) this.extractorHolder.factory;
        ValueHolder extractor = new ValueHolder(extractorFactory);
        CopyOnWriteArrayList drmListeners = this.drmEventDispatcher.listeners;
        // Both dispatchers are built from this source's listener lists and tagged with the period
        // id.
        MediaSourceEventDispatcher drmDispatcher = new MediaSourceEventDispatcher(drmListeners, 0, id);
        CopyOnWriteArrayList eventListeners = this.eventDispatcher.listeners;
        MediaSourceEventDispatcher mediaSourceDispatcher = new MediaSourceEventDispatcher(eventListeners, 0, id);
        return new ProgressiveMediaPeriod(uri, dataSource, extractor, this.loadErrorHandlingPolicy, drmDispatcher, this.extractorsFactory, mediaSourceDispatcher, this, allocator, this.continueLoadingCheckIntervalBytes);
    }

    @Override
    public final void releaseSourceInternal() {
        this.loadErrorHandlingPolicy.getClass();
    }

    /**
     * While isPlaceholderTimeline is set, the real timeline is wrapped in PlaceholderTimeline, so
     * the first publish from prepare is marked as provisional.
     */
    public final void refreshSourceInfo() {
        TrackDescriptor singlePeriodTimeline = new SinglePeriodTimeline(this.timelineDurationUs, this.isSeekable, this.isDynamic, this.mediaItem);
        publishTimeline(this.isPlaceholderTimeline ? new PlaceholderTimeline(singlePeriodTimeline) : singlePeriodTimeline);
    }

    public final void updateTimeline(long timelineDurationUs, boolean isSeekable, boolean isDynamic) {
        // An unknown duration keeps the stored one. For example, a call with the unset value after
        // 5000000 still publishes 5000000.
        if (timelineDurationUs == -9223372036854775807L) {
            timelineDurationUs = this.timelineDurationUs;
        }
        // The timeline is republished only when a value really changes, or once to leave
        // placeholder mode; repeating the same call does nothing.
        if (this.isPlaceholderTimeline || this.timelineDurationUs != timelineDurationUs || this.isSeekable != isSeekable || this.isDynamic != isDynamic) {
            this.timelineDurationUs = timelineDurationUs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.isPlaceholderTimeline = false;
            refreshSourceInfo();
        }
    }

    @Override
    public final void prepareSourceInternal(TransferListener transferListener) {
        // Stored so that createPeriod can attach it to every data source it creates later.
        this.transferListener = transferListener;
        ErrorHandlingPolicy loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
        loadErrorHandlingPolicy.getClass();
        // Looper.myLooper returns null on a thread without a looper, so preparing from such a
        // thread throws here.
        Looper.myLooper().getClass();
        Preconditions.checkNotNull(this.playerId);
        refreshSourceInfo();
    }
}

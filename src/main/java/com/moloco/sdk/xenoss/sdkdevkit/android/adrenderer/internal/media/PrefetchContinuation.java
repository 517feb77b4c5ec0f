/*
 * Holds the saved state of a suspended MediaDownloader.prefetch call (outer downloader, source,
 * file, downloader, last result and label) so that resuming re-enters prefetch with this object.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

import unnamed.BaseContinuation;
import unnamed.MediaDownloader;
import unnamed.MediaSource;

/**
 * Continuation of {@link MediaDownloader#prefetch}.
 */
public final class PrefetchContinuation extends BaseContinuation {
    public final MediaDownloader outer;

    public MediaSource source;

    public File file;

    public MediaDownloader downloader;

    public Object result;

    public int label;

    public PrefetchContinuation(MediaDownloader outer, BaseContinuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label without touching its lower bits, then re-enters prefetch with
        // null for both other arguments.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.prefetch(this.outer, null, null, this);
    }
}

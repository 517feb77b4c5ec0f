/*
 * Holds the saved state of a suspended MediaDownloader.download call (outer downloader, source,
 * file, downloader, last result and label), so that resuming the call re-enters download with this
 * object as its continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;
import java.io.IOException;

import unnamed.BaseContinuation;
import unnamed.DownloadSource;
import unnamed.MediaDownloader;

/**
 * Continuation of {@link MediaDownloader#download}.
 */
public final class DownloadContinuation extends BaseContinuation {
    public final MediaDownloader outer;

    public DownloadSource source;

    public File file;

    public MediaDownloader downloader;

    public Object result;

    public int label;

    public DownloadContinuation(MediaDownloader outer, BaseContinuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its other bits as they were, then re-enters
        // download with null for both other arguments.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.download(this.outer, null, null, this);
    }
}

/*
 * An immutable wrapper around the fetched local file; it does not check that the file exists.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

/**
 * A fetched media file: the local file that holds it.
 */
public final class MediaFetchSuccess {
    public final File file;

    public MediaFetchSuccess(File file) {
        this.file = file;
    }
}

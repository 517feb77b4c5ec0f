/*
 * Maps an exception to a failure kind: any IOException, subclasses included, becomes IO_ERROR, and
 * everything else becomes UNKNOWN.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;

/**
 * The failure that an error thrown during a media fetch stands for.
 */
public final class MediaFetchErrorMapper {
    private MediaFetchErrorMapper() {
    }

    public static MediaFetchFailure fromException(Exception e) {
        return e instanceof IOException ? MediaFetchFailure.IO_ERROR : MediaFetchFailure.UNKNOWN;
    }
}

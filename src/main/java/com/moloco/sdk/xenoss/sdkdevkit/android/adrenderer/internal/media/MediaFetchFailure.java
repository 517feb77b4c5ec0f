package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/**
 * Why a media file could not be fetched.
 */
public enum MediaFetchFailure {
    /** No network came up while the fetch waited for one. */
    NO_NETWORK,
    /** The server answered with a 4xx status. */
    HTTP_CLIENT_ERROR,
    /** The server answered with a 5xx status. */
    HTTP_SERVER_ERROR,
    /** Reading the answer or writing the file failed. */
    IO_ERROR,
    /** Any other error. */
    UNKNOWN
}

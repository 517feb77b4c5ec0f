package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/**
 * The ad renderer's store of fetched media, by the type the locators hand it out under; the media
 * service (j) is the one that fetches and keeps it.
 */
public interface MediaRepository {
}

package com.moloco.sdk.internal.publisher.nativead.model;

/**
 * A native ad's asset that is fetched as it is: the image asset, whose media o.u fetches.
 */
public interface NativeAdModel {
}

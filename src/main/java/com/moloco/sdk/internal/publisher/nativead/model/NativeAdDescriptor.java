package com.moloco.sdk.internal.publisher.nativead.model;

/**
 * A native ad's asset that is described by a document to fetch and parse first: the video asset,
 * whose VAST document o.v loads.
 */
public interface NativeAdDescriptor {
}

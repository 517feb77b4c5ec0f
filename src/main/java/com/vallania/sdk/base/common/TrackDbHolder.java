/*
 * A static holder for the one event-database provider, shared by the whole SDK.
 */
package com.vallania.sdk.base.common;

/** The SDK's one event database provider. */
public final class TrackDbHolder {
    public static final TrackDbProvider holder = new TrackDbProvider();

    private TrackDbHolder() {
    }
}

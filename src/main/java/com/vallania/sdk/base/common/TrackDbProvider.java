/*
 * Holds the event database and its context, both written at init; the volatile fields make them
 * visible across threads.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.track.db.TrackDatabase;

/** Holds the event database opened at init; null before. */
public final class TrackDbProvider {
    public volatile Context context;
    public volatile TrackDatabase trackDb;
}

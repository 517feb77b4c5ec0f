/*
 * An immutable in-progress download state that serves as both a StreamSource and a StreamEvent,
 * with value equality over the file and the progress.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import java.io.File;

/**
 * The file is being downloaded: where it is written and how many of its bytes have arrived.
 */
public final class e implements StreamSource, StreamEvent {
    public final File a;
    public final Progress b;

    public e(File file, Progress progress) {
        this.a = file;
        this.b = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof e)) {
            return false;
        }
        e state = (e) other;
        // equals and hashCode call methods on a and b, so both must be non-null; equal states hash
        // alike.
        return a.equals(state.a) && b.equals(state.b);
    }

    @Override
    public final int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }

    @Override
    public final String toString() {
        return "InProgress(file=" + a + ", progress=" + b + ')';
    }
}

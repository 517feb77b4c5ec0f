package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import java.io.File;

/**
 * The file is downloaded whole.
 */
public final class c implements StreamUpdate {
    public final File a;

    public c(File file) {
        this.a = file;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof c && a.equals(((c) other).a));
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        return "Complete(file=" + a + ')';
    }
}

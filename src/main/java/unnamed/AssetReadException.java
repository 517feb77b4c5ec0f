/*
 * An IOException that carries a numeric reason beside its cause, so catchers can tell the kinds of
 * failure apart.
 */
package unnamed;

import java.io.IOException;

/**
 * A failed asset read; reason is the playback error code (2000 io, 2005 file not found, 2008
 * position out of range).
 */
public final class AssetReadException extends IOException {
    public final int reason;

    public AssetReadException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}

/*
 * Fills the renderer fields with fixed values: no renderer name or format, index -1, format
 * support 4, and not recoverable. It also keeps type in its own field, because the base class does
 * not store it.
 */
package unnamed;

/**
 * The older player's playback failure: its type (2, unexpected), the cause and the error code
 * (1003, a timeout); no renderer is involved.
 */
public final class PlaybackError extends PlaybackException {
    public final int type;

    public PlaybackError(int type, Exception cause, int errorCode) {
        super(type, cause, errorCode, null, -1, null, 4, false);
        this.type = type;
    }
}
